/*
 * Binds the activity_permission_tips layout by inflating it or taking an already inflated root,
 * then finds the two image views by id and holds them with the RelativeLayout root in one
 * immutable object. Both inflate overloads end in bind, so a missing view fails the same way
 * however the binding is made.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;

public final class ActivityPermissionTipsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView activityPermissionTipsBottom;

  @NonNull
  public final ImageView activityPermissionTipsCenter;

  private ActivityPermissionTipsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView activityPermissionTipsBottom,
      @NonNull ImageView activityPermissionTipsCenter) {
    this.rootView = rootView;
    this.activityPermissionTipsBottom = activityPermissionTipsBottom;
    this.activityPermissionTipsCenter = activityPermissionTipsCenter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermissionTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left to the next lines, so the root is added to the parent at most once.
    View root = inflater.inflate(R.layout.activity_permission_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionTipsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the id that failed, so the
    // exception below names only the first missing view. With both views absent, it names
    // activity_permission_tips_bottom.
    missingId: {
      id = R.id.activity_permission_tips_bottom;
      ImageView activityPermissionTipsBottom = ViewBindings.findChildViewById(rootView, id);
      if (activityPermissionTipsBottom == null) {
        break missingId;
      }

      id = R.id.activity_permission_tips_center;
      ImageView activityPermissionTipsCenter = ViewBindings.findChildViewById(rootView, id);
      if (activityPermissionTipsCenter == null) {
        break missingId;
      }

      return new ActivityPermissionTipsBinding((RelativeLayout) rootView,
          activityPermissionTipsBottom, activityPermissionTipsCenter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
