/*
 * Binds layout_home_permission_lock: a ConstraintLayout root holding an AppCompatTextView with id
 * home_permission_lock_tip and a SUIIcon with id ic_lock. The inflate overloads build the tree and
 * pass it to bind, which looks up both children in that order and builds the binding only when
 * both exist.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltanix.ui.widget.SUIIcon;
import com.brisatix.rennevel.R;

/**
 * A view binding class for the layout layout/layout_home_permission_lock.xml
 */
public final class LayoutHomePermissionLockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as AppCompatTextView rather than TextView, so the view under this id must be that class
   * or a subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final AppCompatTextView homePermissionLockTip;

  @NonNull
  public final SUIIcon icLock;

  private LayoutHomePermissionLockBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView homePermissionLockTip, @NonNull SUIIcon icLock) {
    this.rootView = rootView;
    this.homePermissionLockTip = homePermissionLockTip;
    this.icLock = icLock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the root is neither attached nor given
   * layout parameters from a parent.
   */
  @NonNull
  public static LayoutHomePermissionLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomePermissionLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_home_permission_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomePermissionLockBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.home_permission_lock_tip;
      AppCompatTextView homePermissionLockTip = ViewBindings.findChildViewById(rootView, id);
      if (homePermissionLockTip == null) {
        break missingId;
      }

      // Checked second, so if both children are missing, the tip's id is the one reported.
      id = R.id.ic_lock;
      SUIIcon icLock = ViewBindings.findChildViewById(rootView, id);
      if (icLock == null) {
        break missingId;
      }

      return new LayoutHomePermissionLockBinding((ConstraintLayout) rootView, homePermissionLockTip,
          icLock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
