/*
 * Wraps the title bar layout in a holder that exposes its left and right icons, icon backgrounds,
 * containers and texts, plus the centre title text. The inflate overloads build the tree from the
 * layout resource and pass its root to bind. bind fetches each child by id in a fixed order, stops
 * at the first one that is absent and throws with that id's resource name, so a returned holder
 * has every field set. The root itself is stored twice, as rootView and as
 * normalRxTitleRootLayout.
 */
package com.brisatix.smart.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brisatix.smart.order.R;

public final class NormalRxTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final LinearLayout llIconLeftBg;

  @NonNull
  public final LinearLayout llIconRightBg;

  @NonNull
  public final LinearLayout llLeft;

  @NonNull
  public final LinearLayout llRight;

  /**
   * Same object as rootView. bind casts the root instead of searching for a child, so a root that
   * is not a ConstraintLayout throws ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final ConstraintLayout normalRxTitleRootLayout;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvRxTitle;

  private NormalRxTitleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLeft,
      @NonNull ImageView ivRight, @NonNull LinearLayout llIconLeftBg,
      @NonNull LinearLayout llIconRightBg, @NonNull LinearLayout llLeft,
      @NonNull LinearLayout llRight, @NonNull ConstraintLayout normalRxTitleRootLayout,
      @NonNull TextView tvLeft, @NonNull TextView tvRight, @NonNull TextView tvRxTitle) {
    this.rootView = rootView;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.llIconLeftBg = llIconLeftBg;
    this.llIconRightBg = llIconRightBg;
    this.llLeft = llLeft;
    this.llRight = llRight;
    this.normalRxTitleRootLayout = normalRxTitleRootLayout;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.tvRxTitle = tvRxTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NormalRxTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NormalRxTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.normal_rx_title, parent, false);
    // A true flag needs a non-null parent; the inflater was told not to attach, so this add is the
    // only attachment.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NormalRxTitleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // Control leaves this block either by return or by break. After a break, id still holds the
    // last id tried: with iv_left found and iv_right absent, id is R.id.iv_right and the message
    // names it.
    missingId: {
      id = R.id.iv_left;
      ImageView ivLeft = (ImageView) rootView.findViewById(id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = (ImageView) rootView.findViewById(id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.ll_icon_left_bg;
      LinearLayout llIconLeftBg = (LinearLayout) rootView.findViewById(id);
      if (llIconLeftBg == null) {
        break missingId;
      }

      id = R.id.ll_icon_right_bg;
      LinearLayout llIconRightBg = (LinearLayout) rootView.findViewById(id);
      if (llIconRightBg == null) {
        break missingId;
      }

      id = R.id.ll_left;
      LinearLayout llLeft = (LinearLayout) rootView.findViewById(id);
      if (llLeft == null) {
        break missingId;
      }

      id = R.id.ll_right;
      LinearLayout llRight = (LinearLayout) rootView.findViewById(id);
      if (llRight == null) {
        break missingId;
      }

      // This one needs no lookup, so it cannot trigger the break; the three text views are checked
      // after it.
      ConstraintLayout normalRxTitleRootLayout = (ConstraintLayout) rootView;

      id = R.id.tv_left;
      TextView tvLeft = (TextView) rootView.findViewById(id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = (TextView) rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_rx_title;
      TextView tvRxTitle = (TextView) rootView.findViewById(id);
      if (tvRxTitle == null) {
        break missingId;
      }

      return new NormalRxTitleBinding((ConstraintLayout) rootView, ivLeft, ivRight, llIconLeftBg,
          llIconRightBg, llLeft, llRight, normalRxTitleRootLayout, tvLeft, tvRight, tvRxTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
