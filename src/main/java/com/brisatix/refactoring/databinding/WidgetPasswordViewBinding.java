/*
 * Binds the widget_password_view layout, whose LinearLayout root holds a close ImageView, a
 * SUIIcon, a label TextView and an EditText for the value. The inflate methods create the view
 * tree and hand it to bind. bind finds the four children by id, failing on the first that is
 * absent, and stores them in final public fields. The fields and the root stay fixed for the life
 * of the binding.
 */
package com.brisatix.refactoring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltanix.ui.widget.SUIIcon;
import com.brisatix.refactoring.R;

public final class WidgetPasswordViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView widgetPasswordViewClose;

  @NonNull
  public final SUIIcon widgetPasswordViewDisplay;

  @NonNull
  public final TextView widgetPasswordViewLabel;

  @NonNull
  public final EditText widgetPasswordViewValue;

  /**
   * Private; bind is the only caller and passes only views it found.
   */
  private WidgetPasswordViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView widgetPasswordViewClose, @NonNull SUIIcon widgetPasswordViewDisplay,
      @NonNull TextView widgetPasswordViewLabel, @NonNull EditText widgetPasswordViewValue) {
    this.rootView = rootView;
    this.widgetPasswordViewClose = widgetPasswordViewClose;
    this.widgetPasswordViewDisplay = widgetPasswordViewDisplay;
    this.widgetPasswordViewLabel = widgetPasswordViewLabel;
    this.widgetPasswordViewValue = widgetPasswordViewValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetPasswordViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, leaving the root unattached and its layout
    // parameters unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetPasswordViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attaching so root is the inflated LinearLayout, not the parent;
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.widget_password_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups go close, display, label, value, and stop at the first absent id. The root cast throws
   * ClassCastException if the view is not a LinearLayout.
   */
  @NonNull
  public static WidgetPasswordViewBinding bind(@NonNull View rootView) {
    // On a missing view, break out with id holding that view's id.
    int id;
    missingId: {
      id = R.id.widget_password_view_close;
      ImageView widgetPasswordViewClose = ViewBindings.findChildViewById(rootView, id);
      if (widgetPasswordViewClose == null) {
        break missingId;
      }

      id = R.id.widget_password_view_display;
      // The SUIIcon lookup has no type check beyond the assignment, so a view of another class
      // under this id fails with ClassCastException, not the missing-view exception.
      SUIIcon widgetPasswordViewDisplay = ViewBindings.findChildViewById(rootView, id);
      if (widgetPasswordViewDisplay == null) {
        break missingId;
      }

      id = R.id.widget_password_view_label;
      TextView widgetPasswordViewLabel = ViewBindings.findChildViewById(rootView, id);
      if (widgetPasswordViewLabel == null) {
        break missingId;
      }

      id = R.id.widget_password_view_value;
      EditText widgetPasswordViewValue = ViewBindings.findChildViewById(rootView, id);
      if (widgetPasswordViewValue == null) {
        break missingId;
      }

      return new WidgetPasswordViewBinding((LinearLayout) rootView, widgetPasswordViewClose,
          widgetPasswordViewDisplay, widgetPasswordViewLabel, widgetPasswordViewValue);
    }
    // The resource name of the failed id goes into the exception message, so a missing EditText is
    // reported as id/widget_password_view_value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
