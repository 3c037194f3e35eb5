/*
 * Binds the top notice widget layout, whose root is itself the notice container, to typed fields.
 * bind treats the root as that container and looks up only the two text views below it. inflate
 * creates the tree and routes it through bind, so both entry points share the same checks. getRoot
 * and llTopNoticeLayout return the same LinearLayout.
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

public final class AppWidgetIncludeTopNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, because bind assigns the root to this field instead of searching
   * for it.
   */
  @NonNull
  public final LinearLayout llTopNoticeLayout;

  @NonNull
  public final TextView tvNoticeDesc;

  @NonNull
  public final TextView tvNoticeRedPoint;

  private AppWidgetIncludeTopNoticeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llTopNoticeLayout, @NonNull TextView tvNoticeDesc,
      @NonNull TextView tvNoticeRedPoint) {
    this.rootView = rootView;
    this.llTopNoticeLayout = llTopNoticeLayout;
    this.tvNoticeDesc = tvNoticeDesc;
    this.tvNoticeRedPoint = tvNoticeRedPoint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppWidgetIncludeTopNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppWidgetIncludeTopNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attaching waits for the explicit addView. That call
    // runs only when attachToParent is true and needs a non-null parent then.
    View root = inflater.inflate(R.layout.app_widget_include_top_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppWidgetIncludeTopNoticeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; id then names that child.
    int id;
    missingId: {
      // The root is cast rather than searched for, because the lookups below do not examine
      // rootView itself. A root that is not a LinearLayout throws a ClassCastException here,
      // before any id check.
      LinearLayout llTopNoticeLayout = (LinearLayout) rootView;

      // Only two ids are checked. Since the container is the root, it can never be reported as
      // missing.
      id = R.id.tv_notice_desc;
      TextView tvNoticeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeDesc == null) {
        break missingId;
      }

      id = R.id.tv_notice_red_point;
      TextView tvNoticeRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeRedPoint == null) {
        break missingId;
      }

      return new AppWidgetIncludeTopNoticeBinding((LinearLayout) rootView, llTopNoticeLayout,
          tvNoticeDesc, tvNoticeRedPoint);
    }
    // id is the text view that was not found, so the message ends with its resource entry, such as
    // id/tv_notice_red_point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
