/*
 * Binds the sui_empty_layout layout, a ConstraintLayout root with a horizontal Guideline, an image
 * and a description text, to final typed fields. inflate builds the tree from the layout and
 * routes through bind, which checks the three children in the order guideline, image, text. Any
 * absent child stops binding with a NullPointerException that names its ID. A root that is not a
 * ConstraintLayout fails at the cast.
 */
package com.weltanix.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.weltanix.ui.R;

public final class SuiEmptyLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind requires the guideline like any other child, so removing it from the layout makes bind
   * throw even if the image and text remain.
   */
  @NonNull
  public final Guideline guidelineHorizontal;

  @NonNull
  public final ImageView ivEmptyImage;

  @NonNull
  public final TextView tvEmptyDesc;

  private SuiEmptyLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineHorizontal, @NonNull ImageView ivEmptyImage,
      @NonNull TextView tvEmptyDesc) {
    this.rootView = rootView;
    this.guidelineHorizontal = guidelineHorizontal;
    this.ivEmptyImage = ivEmptyImage;
    this.tvEmptyDesc = tvEmptyDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuiEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuiEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView after inflation rather than by the inflater, so bind
    // sees the same root in both cases.
    View root = inflater.inflate(R.layout.sui_empty_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuiEmptyLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.guideline_horizontal;
      Guideline guidelineHorizontal = rootView.findViewById(id);
      if (guidelineHorizontal == null) {
        break missingId;
      }

      id = R.id.iv_empty_image;
      ImageView ivEmptyImage = rootView.findViewById(id);
      if (ivEmptyImage == null) {
        break missingId;
      }

      id = R.id.tv_empty_desc;
      TextView tvEmptyDesc = rootView.findViewById(id);
      if (tvEmptyDesc == null) {
        break missingId;
      }

      return new SuiEmptyLayoutBinding((ConstraintLayout) rootView, guidelineHorizontal,
          ivEmptyImage, tvEmptyDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
