/*
 * Binds the sui_swipe layout to typed fields. inflate builds the view tree and hands its root to
 * bind, which looks up the point-group LinearLayout and the SwipeViewPager by id and keeps them
 * with the root. The root must be a RelativeLayout, and it is stored both as the private root and
 * as rlSwipe, so those two refer to one view.
 */
package com.weltanix.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weltanix.ui.R;
import com.weltanix.ui.widget.swipe.SwipeViewPager;

public final class SuiSwipeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llSwipePointGroup;

  @NonNull
  public final SwipeViewPager pagerSwipe;

  @NonNull
  public final RelativeLayout rlSwipe;

  private SuiSwipeBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llSwipePointGroup,
      @NonNull SwipeViewPager pagerSwipe, @NonNull RelativeLayout rlSwipe) {
    this.rootView = rootView;
    this.llSwipePointGroup = llSwipePointGroup;
    this.pagerSwipe = pagerSwipe;
    this.rlSwipe = rlSwipe;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuiSwipeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout root gets no layout params from a container and is attached
    // nowhere, so the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuiSwipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built for it, and attaching
    // happens separately below. This means parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.sui_swipe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuiSwipeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.ll_swipe_point_group;
      LinearLayout llSwipePointGroup = rootView.findViewById(id);
      if (llSwipePointGroup == null) {
        break missingId;
      }

      id = R.id.pager_swipe;
      SwipeViewPager pagerSwipe = rootView.findViewById(id);
      if (pagerSwipe == null) {
        break missingId;
      }

      // rlSwipe is not looked up: it is the root itself. A root of another type therefore fails
      // here with ClassCastException rather than with the missing-view error.
      RelativeLayout rlSwipe = (RelativeLayout) rootView;

      return new SuiSwipeBinding((RelativeLayout) rootView, llSwipePointGroup, pagerSwipe, rlSwipe);
    }
    // Reached only through a break, with id still holding the lookup that failed. If both views
    // are absent, the message names ll_swipe_point_group because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
