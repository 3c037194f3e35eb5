/*
 * Binds the widget_update_body_item layout, a LinearLayout root with one required TextView. Both
 * inflate methods lead to bind, which either finds the text view and builds the binding or throws.
 */
package com.brisatix.refactoring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.refactoring.R;

public final class WidgetUpdateBodyItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView widgetUpdateBodyItemText;

  /**
   * Only bind calls this, and only once the text view has been found.
   */
  private WidgetUpdateBodyItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView widgetUpdateBodyItemText) {
    this.rootView = rootView;
    this.widgetUpdateBodyItemText = widgetUpdateBodyItemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetUpdateBodyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetUpdateBodyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind receives the layout root; attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.widget_update_body_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetUpdateBodyItemBinding bind(@NonNull View rootView) {
    // On a missing view, break out with id holding that view's id.
    int id;
    // With a single lookup, any exit from this block means the text view is missing.
    missingId: {
      id = R.id.widget_update_body_item_text;
      TextView widgetUpdateBodyItemText = ViewBindings.findChildViewById(rootView, id);
      if (widgetUpdateBodyItemText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new WidgetUpdateBodyItemBinding((LinearLayout) rootView, widgetUpdateBodyItemText);
    }
    // Builds a message naming the missing id, of the form package:id/widget_update_body_item_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
