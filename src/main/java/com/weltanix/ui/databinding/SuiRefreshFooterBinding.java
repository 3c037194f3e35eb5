/*
 * Binds the animated logo view and status text of a refresh-footer layout whose root is a
 * ConstraintLayout. bind finds iv_logo and then status, and throws a NullPointerException naming
 * the first one that is absent. inflate builds the layout, optionally adds it to a parent, and
 * then binds its root.
 */
package com.weltanix.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.weltanix.ui.R;

public final class SuiRefreshFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView ivLogo;

  @NonNull
  public final TextView status;

  private SuiRefreshFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView ivLogo, @NonNull TextView status) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.status = status;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuiRefreshFooterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The logo is a LottieAnimationView, so the view under iv_logo must be of that class for the
      // assignment to hold.
      id = R.id.iv_logo;
      LottieAnimationView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after both children are found, so a missing
      // child is reported first.
      return new SuiRefreshFooterBinding((ConstraintLayout) rootView, ivLogo, status);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SuiRefreshFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuiRefreshFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The root is added to parent afterwards only if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.sui_refresh_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
