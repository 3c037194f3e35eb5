/*
 * Wraps the sui_xqq_loading_lottie_layout layout. inflate creates it, and bind requires a
 * LottieAnimationView and a TextView below the LinearLayout root. bind stores both so callers
 * reach them through fields without searching the tree.
 */
package com.brisatix.refactoring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.brisatix.refactoring.R;

public final class SuiXqqLoadingLottieLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView viewLottieAnimation;

  @NonNull
  public final TextView widgetProgressContent;

  private SuiXqqLoadingLottieLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView viewLottieAnimation, @NonNull TextView widgetProgressContent) {
    this.rootView = rootView;
    this.viewLottieAnimation = viewLottieAnimation;
    this.widgetProgressContent = widgetProgressContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuiXqqLoadingLottieLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuiXqqLoadingLottieLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root rather than parent because attachToRoot is false. When
    // attachToParent is true, the root is added to parent before bind checks its children, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.sui_xqq_loading_lottie_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuiXqqLoadingLottieLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; its ID is reported in the exception below.
    int id;
    // view_lottie_animation is checked first, so if both IDs are missing only
    // view_lottie_animation is reported. widget_progress_content is named only when the animation
    // view was found.
    missingId: {
      id = R.id.view_lottie_animation;
      LottieAnimationView viewLottieAnimation = ViewBindings.findChildViewById(rootView, id);
      if (viewLottieAnimation == null) {
        break missingId;
      }

      id = R.id.widget_progress_content;
      TextView widgetProgressContent = ViewBindings.findChildViewById(rootView, id);
      if (widgetProgressContent == null) {
        break missingId;
      }

      // Both children are non-null at this point; a root that is not a LinearLayout makes this
      // cast throw ClassCastException.
      return new SuiXqqLoadingLottieLayoutBinding((LinearLayout) rootView, viewLottieAnimation,
          widgetProgressContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
