/*
 * Binds the sui_image layout, whose root is a FrameLayout. It exposes five views found by id: a
 * CardView, an ImageView, a RelativeLayout, a SUIIcon and a TextView. inflate produces the root
 * and passes it to bind, which resolves the five ids in a fixed order. bind builds the binding
 * only when all five are present, and otherwise throws naming the first missing one.
 */
package com.weltanix.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.weltanix.ui.R;
import com.weltanix.ui.widget.SUIIcon;

public final class SuiImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cardViewImage;

  @NonNull
  public final ImageView ivSuiImage;

  @NonNull
  public final RelativeLayout rlToolbar;

  @NonNull
  public final SUIIcon toolbarClose;

  @NonNull
  public final TextView toolbarText;

  private SuiImageBinding(@NonNull FrameLayout rootView, @NonNull CardView cardViewImage,
      @NonNull ImageView ivSuiImage, @NonNull RelativeLayout rlToolbar,
      @NonNull SUIIcon toolbarClose, @NonNull TextView toolbarText) {
    this.rootView = rootView;
    this.cardViewImage = cardViewImage;
    this.ivSuiImage = ivSuiImage;
    this.rlToolbar = rlToolbar;
    this.toolbarClose = toolbarClose;
    this.toolbarText = toolbarText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuiImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuiImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for layout params but not attached, so the attach
    // decision below stays with the caller.
    View root = inflater.inflate(R.layout.sui_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuiImageBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // The lookup order is cardView_image, iv_sui_image, rl_toolbar, toolbar_close, toolbar_text.
    // For example, a layout lacking only toolbar_text passes the first four checks and then breaks
    // out with id set to toolbar_text.
    missingId: {
      id = R.id.cardView_image;
      CardView cardViewImage = rootView.findViewById(id);
      if (cardViewImage == null) {
        break missingId;
      }

      id = R.id.iv_sui_image;
      ImageView ivSuiImage = rootView.findViewById(id);
      if (ivSuiImage == null) {
        break missingId;
      }

      id = R.id.rl_toolbar;
      RelativeLayout rlToolbar = rootView.findViewById(id);
      if (rlToolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_close;
      // The view under toolbar_close must be a SUIIcon or a subclass; another view class fails
      // with a ClassCastException at this assignment, not with the missing-view message.
      SUIIcon toolbarClose = rootView.findViewById(id);
      if (toolbarClose == null) {
        break missingId;
      }

      id = R.id.toolbar_text;
      TextView toolbarText = rootView.findViewById(id);
      if (toolbarText == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; all five children are known to be non-null here because
      // every null case broke out above.
      return new SuiImageBinding((FrameLayout) rootView, cardViewImage, ivSuiImage, rlToolbar,
          toolbarClose, toolbarText);
    }
    // The id left by the failed lookup is turned into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
