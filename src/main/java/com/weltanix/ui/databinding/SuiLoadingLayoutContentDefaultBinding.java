/*
 * Wraps one inflated loading layout whose root is a LinearLayout and keeps direct references to
 * its Lottie animation view and its description text. Either inflate overload builds the view tree
 * and hands the root to bind. bind looks up each child by ID, stops at the first one it cannot
 * find, and otherwise creates the holder. getRoot then returns the same root that was bound.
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

public final class SuiLoadingLayoutContentDefaultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView lavGifLoadingDefaultView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvLoadingDesc;

  private SuiLoadingLayoutContentDefaultBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView lavGifLoadingDefaultView, @NonNull LinearLayout llContent,
      @NonNull TextView tvLoadingDesc) {
    this.rootView = rootView;
    this.lavGifLoadingDefaultView = lavGifLoadingDefaultView;
    this.llContent = llContent;
    this.tvLoadingDesc = tvLoadingDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuiLoadingLayoutContentDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuiLoadingLayoutContentDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches, so the returned view is always the layout root and bind
    // gets that root instead of the parent; parent only supplies layout parameters here.
    View root = inflater.inflate(R.layout.sui_loading_layout_content_default, parent, false);
    if (attachToParent) {
      // attachToParent set to true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuiLoadingLayoutContentDefaultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup stores its ID and leaves this block, so only the first absent view in
    // lookup order is reported.
    missingId: {
      LottieAnimationView lavGifLoadingDefaultView = rootView.findViewById(R.id.lav_gif_loading_default_view);
      if (lavGifLoadingDefaultView == null) {
        id = R.id.lav_gif_loading_default_view;
        break missingId;
      }

      // The content container is the root itself, so llContent and getRoot return the same object;
      // a root that is not a LinearLayout throws ClassCastException here.
      LinearLayout llContent = (LinearLayout) rootView;

      TextView tvLoadingDesc = rootView.findViewById(R.id.tv_loading_desc);
      if (tvLoadingDesc == null) {
        id = R.id.tv_loading_desc;
        break missingId;
      }

      return new SuiLoadingLayoutContentDefaultBinding((LinearLayout) rootView,
          lavGifLoadingDefaultView, llContent, tvLoadingDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
