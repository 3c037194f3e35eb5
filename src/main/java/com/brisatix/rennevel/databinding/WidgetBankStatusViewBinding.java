/*
 * Binds the widget_bank_status_view layout: a RelativeLayout root containing an ImageView, a
 * LinearLayout and a TextView. inflate creates the views and defers to bind. bind resolves the
 * three children in order and returns a binding only when all exist; otherwise it throws
 * NullPointerException naming the first missing id.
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
 * A view binding class for the layout {@code widget_bank_status_view}.
 */
public final class WidgetBankStatusViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView widgetIcon;

  @NonNull
  public final LinearLayout widgetLayout;

  @NonNull
  public final TextView widgetText;

  /**
   * bind is the only caller, and it has already checked all three children for null.
   */
  private WidgetBankStatusViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView widgetIcon, @NonNull LinearLayout widgetLayout,
      @NonNull TextView widgetText) {
    this.rootView = rootView;
    this.widgetIcon = widgetIcon;
    this.widgetLayout = widgetLayout;
    this.widgetText = widgetText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetBankStatusViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor sized by a container's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetBankStatusViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params while attachToRoot stays false, so the result is the
    // layout root. addView then attaches it by hand, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.widget_bank_status_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetBankStatusViewBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of the block skips the constructor and lands on the throw. id still holds the
    // id that was just searched for.
    missingId: {
      id = R.id.widget_icon;
      ImageView widgetIcon = ViewBindings.findChildViewById(rootView, id);
      if (widgetIcon == null) {
        break missingId;
      }

      id = R.id.widget_layout;
      LinearLayout widgetLayout = ViewBindings.findChildViewById(rootView, id);
      if (widgetLayout == null) {
        break missingId;
      }

      id = R.id.widget_text;
      TextView widgetText = ViewBindings.findChildViewById(rootView, id);
      if (widgetText == null) {
        break missingId;
      }

      // The layout root must be a RelativeLayout for this cast to succeed.
      return new WidgetBankStatusViewBinding((RelativeLayout) rootView, widgetIcon, widgetLayout,
          widgetText);
    }
    // For example, with the icon present and widget_layout absent, the message carries the
    // resource name of R.id.widget_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
