/*
 * Gives typed access to the views of the marquee_layout tree. inflate builds the tree and hands
 * the root to bind, which resolves five required descendants in sequence and throws on the first
 * one not found. The root LinearLayout appears twice in a binding, through getRoot and as
 * llContainer, and both refer to the same object.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.widget.marquee.MarqueeTextView;

public final class MarqueeLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final MarqueeTextView mvContent;

  @NonNull
  public final RelativeLayout rlRight;

  @NonNull
  public final TextView tvPreview;

  private MarqueeLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivInfo, @NonNull LinearLayout llContainer,
      @NonNull MarqueeTextView mvContent, @NonNull RelativeLayout rlRight,
      @NonNull TextView tvPreview) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivInfo = ivInfo;
    this.llContainer = llContainer;
    this.mvContent = mvContent;
    this.rlRight = rlRight;
    this.tvPreview = tvPreview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarqueeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarqueeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the new root rather than the parent;
    // when attachToParent is set, addView attaches it instead.
    View root = inflater.inflate(R.layout.marquee_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarqueeLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break skips the return and falls through to the throw, with id holding the last id
    // assigned.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_info;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      // llContainer is the root itself, taken by a cast because findChildViewById searches only
      // below the given view; id is not reassigned here, so this step cannot produce the
      // missing-view message.
      LinearLayout llContainer = (LinearLayout) rootView;

      id = R.id.mv_content;
      MarqueeTextView mvContent = ViewBindings.findChildViewById(rootView, id);
      if (mvContent == null) {
        break missingId;
      }

      id = R.id.rl_right;
      RelativeLayout rlRight = ViewBindings.findChildViewById(rootView, id);
      if (rlRight == null) {
        break missingId;
      }

      id = R.id.tv_preview;
      TextView tvPreview = ViewBindings.findChildViewById(rootView, id);
      if (tvPreview == null) {
        break missingId;
      }

      return new MarqueeLayoutBinding((LinearLayout) rootView, ivClose, ivInfo, llContainer,
          mvContent, rlRight, tvPreview);
    }
    // Example: if rl_right is absent, four lookups pass, the fifth breaks, tv_preview is never
    // checked, and the message names id/rl_right.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
