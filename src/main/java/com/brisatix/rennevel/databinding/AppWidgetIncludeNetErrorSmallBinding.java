/*
 * Provides a typed handle on a layout made of a FrameLayout root and one LinearLayout child, both
 * held in final fields. inflate creates the views from the layout resource and delegates to bind,
 * which also accepts a tree inflated elsewhere. bind succeeds only when the child id is found
 * beneath the root; otherwise it throws a NullPointerException that names the id.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;

public final class AppWidgetIncludeNetErrorSmallBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llNetErrorWidgetLayout;

  private AppWidgetIncludeNetErrorSmallBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llNetErrorWidgetLayout) {
    this.rootView = rootView;
    this.llNetErrorWidgetLayout = llNetErrorWidgetLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppWidgetIncludeNetErrorSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no parent layout params and remains detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppWidgetIncludeNetErrorSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is always false, and the parent only provides layout
    // params. The separate addView step keeps bind working on this layout's own root.
    View root = inflater.inflate(R.layout.app_widget_include_net_error_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppWidgetIncludeNetErrorSmallBinding bind(@NonNull View rootView) {
    int id;
    // If the lookup returns null, the break reaches the throw with id unchanged, so the message
    // ends with "id/ll_net_error_widget_layout".
    missingId: {
      id = R.id.ll_net_error_widget_layout;
      LinearLayout llNetErrorWidgetLayout = ViewBindings.findChildViewById(rootView, id);
      if (llNetErrorWidgetLayout == null) {
        break missingId;
      }

      // The root element must be a FrameLayout for this cast; any other type throws
      // ClassCastException.
      return new AppWidgetIncludeNetErrorSmallBinding((FrameLayout) rootView, llNetErrorWidgetLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
