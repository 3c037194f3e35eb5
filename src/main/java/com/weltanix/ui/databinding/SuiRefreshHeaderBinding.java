/*
 * Binds the animated logo and status text of a refresh-header layout whose root is a
 * ConstraintLayout. The ids iv_logo and status are the same names the footer binding uses, but
 * they are looked up in the sui_refresh_header layout. bind checks both and throws a
 * NullPointerException naming the first missing one; inflate builds the layout and binds it.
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

public final class SuiRefreshHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView ivLogo;

  @NonNull
  public final TextView status;

  private SuiRefreshHeaderBinding(@NonNull ConstraintLayout rootView,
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
  public static SuiRefreshHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked before status, so if both are absent the message names iv_logo.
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

      // All checks have passed at this point. The cast still requires the root to be a
      // ConstraintLayout.
      return new SuiRefreshHeaderBinding((ConstraintLayout) rootView, ivLogo, status);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SuiRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuiRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind searches from the layout root, then added to parent only on
    // request.
    View root = inflater.inflate(R.layout.sui_refresh_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
