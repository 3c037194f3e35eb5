/*
 * Binds the activity_richtext layout by finding a BrisatixToolbar and a RecyclerView under a
 * LinearLayout root, with the root also exposed through the public rootView field. inflate and
 * bind share the same checks.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;
import com.brisatix.ui.widget.BrisatixToolbar;

public final class ActivityRichtextBinding implements ViewBinding {
  /**
   * Returned by getRoot, and holds the same object as rootView.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final BrisatixToolbar incToolbar;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvContent;

  private ActivityRichtextBinding(@NonNull LinearLayout rootLayout,
      @NonNull BrisatixToolbar incToolbar, @NonNull LinearLayout rootView,
      @NonNull RecyclerView rvContent) {
    this.rootLayout = rootLayout;
    this.incToolbar = incToolbar;
    this.rootView = rootView;
    this.rvContent = rvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityRichtextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRichtextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The root is added to it below when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_richtext, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRichtextBinding bind(@NonNull View rootView) {
    int id;
    // If inc_toolbar is missing, break leaves id at inc_toolbar, so the message names it even when
    // rv_content is also absent.
    missingId: {
      id = R.id.inc_toolbar;
      BrisatixToolbar incToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incToolbar == null) {
        break missingId;
      }

      // The root is cast before rv_content is looked up, so a root that is not a LinearLayout
      // throws ClassCastException even if the recycler view exists.
      LinearLayout rootView1 = (LinearLayout) rootView;

      id = R.id.rv_content;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      return new ActivityRichtextBinding((LinearLayout) rootView, incToolbar, rootView1, rvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
