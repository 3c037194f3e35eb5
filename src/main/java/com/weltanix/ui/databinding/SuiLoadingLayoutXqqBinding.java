/*
 * Holds a loading layout with a Lottie animation view and a description text inside a LinearLayout
 * root that also serves as the content container. An instance is created only through bind, called
 * directly or from inflate. bind looks up the animation view first, then the text, and stops at
 * the first one it cannot find.
 */
package com.weltanix.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.weltanix.ui.R;

public final class SuiLoadingLayoutXqqBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView lavLogoGifXqq;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvLoadingDesc;

  private SuiLoadingLayoutXqqBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView lavLogoGifXqq, @NonNull LinearLayout llContent,
      @NonNull TextView tvLoadingDesc) {
    this.rootView = rootView;
    this.lavLogoGifXqq = lavLogoGifXqq;
    this.llContent = llContent;
    this.tvLoadingDesc = tvLoadingDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuiLoadingLayoutXqqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuiLoadingLayoutXqqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is built unattached and added to parent only when asked, so bind gets the inflated
    // root in both cases; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.sui_loading_layout_xqq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuiLoadingLayoutXqqBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      LottieAnimationView lavLogoGifXqq = rootView.findViewById(R.id.lav_logo_gif_xqq);
      if (lavLogoGifXqq == null) {
        id = R.id.lav_logo_gif_xqq;
        break missingId;
      }

      // Sits between the two lookups, but it is a cast of the root rather than a search, so it can
      // never be the missing view.
      LinearLayout llContent = (LinearLayout) rootView;

      TextView tvLoadingDesc = rootView.findViewById(R.id.tv_loading_desc);
      if (tvLoadingDesc == null) {
        id = R.id.tv_loading_desc;
        break missingId;
      }

      // Both root arguments are the same LinearLayout, stored once as rootView and once as
      // llContent.
      return new SuiLoadingLayoutXqqBinding((LinearLayout) rootView, lavLogoGifXqq, llContent,
          tvLoadingDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
