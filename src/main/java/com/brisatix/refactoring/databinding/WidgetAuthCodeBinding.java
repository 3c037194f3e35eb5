/*
 * Binds the widget_auth_code layout to four typed fields, an ImageView, two TextViews and an
 * EditText, next to the LinearLayout root. inflate loads the resource and defers to bind. bind
 * does every lookup and either returns a complete binding or throws, so no partially filled
 * instance exists.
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

import com.brisatix.refactoring.R;

public final class WidgetAuthCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView widgetAuthCodeClear;

  @NonNull
  public final TextView widgetAuthCodeLabel;

  @NonNull
  public final TextView widgetAuthCodeSent;

  @NonNull
  public final EditText widgetAuthCodeValue;

  /**
   * Private; the four views come from bind in lookup order and are never reassigned.
   */
  private WidgetAuthCodeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView widgetAuthCodeClear, @NonNull TextView widgetAuthCodeLabel,
      @NonNull TextView widgetAuthCodeSent, @NonNull EditText widgetAuthCodeValue) {
    this.rootView = rootView;
    this.widgetAuthCodeClear = widgetAuthCodeClear;
    this.widgetAuthCodeLabel = widgetAuthCodeLabel;
    this.widgetAuthCodeSent = widgetAuthCodeSent;
    this.widgetAuthCodeValue = widgetAuthCodeValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetAuthCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching; the caller places the returned root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetAuthCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the root, not parent, is returned and bound. A requested
    // attach follows as an explicit addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_auth_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetAuthCodeBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; its ID is reported in the exception below.
    int id;
    // id changes before each of the four lookups. For instance, with widget_auth_code_clear and
    // widget_auth_code_label present and widget_auth_code_sent absent, the break leaves id at
    // widget_auth_code_sent and widget_auth_code_value is never searched.
    missingId: {
      id = R.id.widget_auth_code_clear;
      ImageView widgetAuthCodeClear = ViewBindings.findChildViewById(rootView, id);
      if (widgetAuthCodeClear == null) {
        break missingId;
      }

      id = R.id.widget_auth_code_label;
      TextView widgetAuthCodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (widgetAuthCodeLabel == null) {
        break missingId;
      }

      id = R.id.widget_auth_code_sent;
      TextView widgetAuthCodeSent = ViewBindings.findChildViewById(rootView, id);
      if (widgetAuthCodeSent == null) {
        break missingId;
      }

      id = R.id.widget_auth_code_value;
      EditText widgetAuthCodeValue = ViewBindings.findChildViewById(rootView, id);
      if (widgetAuthCodeValue == null) {
        break missingId;
      }

      // Only reached when all four lookups found views; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new WidgetAuthCodeBinding((LinearLayout) rootView, widgetAuthCodeClear,
          widgetAuthCodeLabel, widgetAuthCodeSent, widgetAuthCodeValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
