/*
 * Wraps a view tree with a FrameLayout root and one required LinearLayout child, keeping both as
 * final fields for the binding's life. Either inflate overload builds the tree from its layout
 * resource and hands the root to bind. bind looks up the single child id and either constructs the
 * binding or throws a NullPointerException naming that id.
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

/**
 * 首页中卡片中的，网络中断
 */
public final class AppWidgetIncludeNetErrorMiddleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llNetErrorWidgetLayout;

  private AppWidgetIncludeNetErrorMiddleBinding(@NonNull FrameLayout rootView,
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
  public static AppWidgetIncludeNetErrorMiddleBinding inflate(@NonNull LayoutInflater inflater) {
    // The parentless overload gives the root no parent layout params and never attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppWidgetIncludeNetErrorMiddleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the returned view is this layout's root. The parent
    // only shapes its layout params, and addView attaches it when requested.
    View root = inflater.inflate(R.layout.app_widget_include_net_error_middle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppWidgetIncludeNetErrorMiddleBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks to the throw below with id still set to the searched id, so the message
    // always ends with "id/ll_net_error_widget_layout".
    missingId: {
      id = R.id.ll_net_error_widget_layout;
      LinearLayout llNetErrorWidgetLayout = ViewBindings.findChildViewById(rootView, id);
      if (llNetErrorWidgetLayout == null) {
        break missingId;
      }

      // This cast requires a FrameLayout root element; any other root type throws
      // ClassCastException.
      return new AppWidgetIncludeNetErrorMiddleBinding((FrameLayout) rootView,
          llNetErrorWidgetLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
