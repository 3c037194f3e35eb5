/*
 * Binds the widget_time_item layout: a LinearLayout root with three TextViews for a date, a time
 * and a label. inflate creates the views and passes the root to bind. bind resolves each TextView
 * by id and returns the binding only if all three are found; a missing one throws
 * NullPointerException with its resource name.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;

/**
 * A view binding class for the layout {@code widget_time_item}.
 */
public final class WidgetTimeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView widgetItemItemDate;

  @NonNull
  public final TextView widgetItemItemTime;

  @NonNull
  public final TextView widgetTimeItemLabel;

  /**
   * Invoked solely from bind, after all three TextViews have been found.
   */
  private WidgetTimeItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView widgetItemItemDate, @NonNull TextView widgetItemItemTime,
      @NonNull TextView widgetTimeItemLabel) {
    this.rootView = rootView;
    this.widgetItemItemDate = widgetItemItemDate;
    this.widgetItemItemTime = widgetItemItemTime;
    this.widgetTimeItemLabel = widgetTimeItemLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetTimeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetTimeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the layout root as the return value for bind. If
    // attachToParent is true, parent must be non-null, or the addView below fails.
    View root = inflater.inflate(R.layout.widget_time_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetTimeItemBinding bind(@NonNull View rootView) {
    int id;
    // The date view is checked first, then the time, then the label. With both date and label
    // missing, the date's id is the one reported.
    missingId: {
      id = R.id.widget_item_item_date;
      TextView widgetItemItemDate = ViewBindings.findChildViewById(rootView, id);
      if (widgetItemItemDate == null) {
        break missingId;
      }

      id = R.id.widget_item_item_time;
      TextView widgetItemItemTime = ViewBindings.findChildViewById(rootView, id);
      if (widgetItemItemTime == null) {
        break missingId;
      }

      id = R.id.widget_time_item_label;
      TextView widgetTimeItemLabel = ViewBindings.findChildViewById(rootView, id);
      if (widgetTimeItemLabel == null) {
        break missingId;
      }

      // The cast holds only if the layout's root is a LinearLayout, matching getRoot's return
      // type.
      return new WidgetTimeItemBinding((LinearLayout) rootView, widgetItemItemDate,
          widgetItemItemTime, widgetTimeItemLabel);
    }
    // id is the value set just before the failed search, since nothing reassigns it after the
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
