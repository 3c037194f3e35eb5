/*
 * Binds the widget_icon_text_view layout: a RelativeLayout root whose children include an
 * ImageView, a LinearLayout and a TextView, each addressed by id. inflate builds the hierarchy and
 * passes its root to bind, which can also be called on its own. bind fetches the icon, then the
 * layout, then the text. It creates a binding only when every lookup succeeds and otherwise throws
 * NullPointerException for the first id it cannot find.
 */
package com.brisatix.rennevel.databinding;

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

import com.brisatix.rennevel.R;

/**
 * A view binding class for the layout {@code widget_icon_text_view}.
 */
public final class WidgetIconTextViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView widgetIconTextViewIcon;

  @NonNull
  public final LinearLayout widgetIconTextViewLayout;

  @NonNull
  public final TextView widgetIconTextViewText;

  /**
   * Private so that instances come only from bind, which passes in views already confirmed
   * non-null.
   */
  private WidgetIconTextViewBinding(@NonNull RelativeLayout rootView,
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
  public static WidgetIconTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with a null parent, so the root starts detached and
    // without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetIconTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root rather than the container.
    // When attachToParent is true the root is added by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_icon_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetIconTextViewBinding bind(@NonNull View rootView) {
    int id;
    // The ids are tried in a fixed sequence. Because id is overwritten just before each search,
    // the value left after a break identifies the failed lookup.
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

      // This cast matches the rootView field type; a different root element would throw
      // ClassCastException.
      return new WidgetIconTextViewBinding((RelativeLayout) rootView, widgetIconTextViewIcon,
          widgetIconTextViewLayout, widgetIconTextViewText);
    }
    // The message uses the full resource name rather than the raw int, so the missing view can be
    // told apart from others.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
