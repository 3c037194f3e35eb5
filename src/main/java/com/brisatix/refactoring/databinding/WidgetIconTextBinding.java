/*
 * Binds the widget_icon_text layout, a RelativeLayout root holding an icon, a LinearLayout and a
 * text view. Inflation always passes through bind, which resolves the three children by id and
 * throws on the first one that is absent. Because of that check, the public fields are never null.
 */
package com.brisatix.refactoring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.refactoring.R;

public final class WidgetIconTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView widgetIconTextViewIcon;

  @NonNull
  public final LinearLayout widgetIconTextViewLayout;

  @NonNull
  public final TextView widgetIconTextViewText;

  /**
   * Reachable only from bind, after all three views have been found.
   */
  private WidgetIconTextBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView widgetIconTextViewIcon, @NonNull LinearLayout widgetIconTextViewLayout,
      @NonNull TextView widgetIconTextViewText) {
    this.rootView = rootView;
    this.widgetIconTextViewIcon = widgetIconTextViewIcon;
    this.widgetIconTextViewLayout = widgetIconTextViewLayout;
    this.widgetIconTextViewText = widgetIconTextViewText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetIconTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetIconTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root as the layout root itself, which bind expects;
    // attaching with attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_icon_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetIconTextBinding bind(@NonNull View rootView) {
    // On a missing view, break out with id holding that view's id.
    int id;
    // Order of lookups is icon, layout, text; if both icon and text are missing, only the icon's
    // id is reported.
    missingId: {
      id = R.id.widget_icon_text_view_icon;
      ImageView widgetIconTextViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (widgetIconTextViewIcon == null) {
        break missingId;
      }

      id = R.id.widget_icon_text_view_layout;
      LinearLayout widgetIconTextViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (widgetIconTextViewLayout == null) {
        break missingId;
      }

      id = R.id.widget_icon_text_view_text;
      TextView widgetIconTextViewText = ViewBindings.findChildViewById(rootView, id);
      if (widgetIconTextViewText == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a RelativeLayout, even when all
      // children exist.
      return new WidgetIconTextBinding((RelativeLayout) rootView, widgetIconTextViewIcon,
          widgetIconTextViewLayout, widgetIconTextViewText);
    }
    // Turns the stored id into a readable resource name so the message states which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
