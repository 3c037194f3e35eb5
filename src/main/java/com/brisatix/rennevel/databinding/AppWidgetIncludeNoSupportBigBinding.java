/*
 * Binds the big no-support widget layout to typed fields. inflate builds the view tree and passes
 * its root to bind, which finds one container and two text views by id and stores them with the
 * root. Callers may also bind a tree that is already inflated. Either way the result is an
 * immutable holder whose fields are never null, because bind throws before building the object if
 * any child is absent.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;

public final class AppWidgetIncludeNoSupportBigBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llNoSupportWidgetLayout;

  @NonNull
  public final TextView tvNoSupportBtn;

  @NonNull
  public final TextView tvNoSupportDesc;

  private AppWidgetIncludeNoSupportBigBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llNoSupportWidgetLayout, @NonNull TextView tvNoSupportBtn,
      @NonNull TextView tvNoSupportDesc) {
    this.rootView = rootView;
    this.llNoSupportWidgetLayout = llNoSupportWidgetLayout;
    this.tvNoSupportBtn = tvNoSupportBtn;
    this.tvNoSupportDesc = tvNoSupportDesc;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppWidgetIncludeNoSupportBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppWidgetIncludeNoSupportBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for the root
    // from parent without adding it. The addView below attaches it only on request, and in that
    // case parent must be non-null.
    View root = inflater.inflate(R.layout.app_widget_include_no_support_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches the views below rootView, not rootView itself. A null result jumps past
   * the return, so a half-filled binding is never built.
   */
  @NonNull
  public static AppWidgetIncludeNoSupportBigBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; id then names that child.
    int id;
    missingId: {
      id = R.id.ll_no_support_widget_layout;
      LinearLayout llNoSupportWidgetLayout = ViewBindings.findChildViewById(rootView, id);
      if (llNoSupportWidgetLayout == null) {
        break missingId;
      }

      id = R.id.tv_no_support_btn;
      TextView tvNoSupportBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvNoSupportBtn == null) {
        break missingId;
      }

      id = R.id.tv_no_support_desc;
      TextView tvNoSupportDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvNoSupportDesc == null) {
        break missingId;
      }

      // This cast runs only after all three children were found. A root that is not a FrameLayout
      // fails here with a ClassCastException.
      return new AppWidgetIncludeNoSupportBigBinding((FrameLayout) rootView,
          llNoSupportWidgetLayout, tvNoSupportBtn, tvNoSupportDesc);
    }
    // getResourceName turns the id of the first missing child into its full resource name. For
    // example, a layout that has the container and the button but no description yields a message
    // ending in id/tv_no_support_desc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
