/*
 * Binds the activity_pos_receive_scene layout, which holds two parallel groups of views, one for
 * order and one for receive, each with two image views, a LinearLayout and two text views, plus a
 * confirm button and a BrisatixToolbar. bind looks up twelve child views in turn and stops at the
 * first absent one. The root itself is held twice, as rootLayout and as the public rootView.
 * inflate always ends in bind, so every binding passes the same checks.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;
import com.brisatix.ui.widget.BrisatixToolbar;

public final class ActivityPosReceiveSceneBinding implements ViewBinding {
  /**
   * Backs getRoot. It is the same LinearLayout object as the public rootView field, so either
   * reference reaches the layout's root.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ImageView cbSceneOrder;

  @NonNull
  public final ImageView cbSceneReceive;

  @NonNull
  public final Button confirm;

  @NonNull
  public final BrisatixToolbar incToolbar;

  @NonNull
  public final ImageView ivSceneOrder;

  @NonNull
  public final ImageView ivSceneReceive;

  @NonNull
  public final LinearLayout llSceneOrder;

  @NonNull
  public final LinearLayout llSceneReceive;

  /**
   * Not a child lookup: bind fills it with the root itself, cast to LinearLayout, so changes made
   * through it also affect what getRoot() returns.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvSceneOrder;

  @NonNull
  public final TextView tvSceneOrderSelect;

  @NonNull
  public final TextView tvSceneReceive;

  @NonNull
  public final TextView tvSceneReceiveSelect;

  /**
   * Private and called only from bind, so every field is set to a view already checked for null.
   */
  private ActivityPosReceiveSceneBinding(@NonNull LinearLayout rootLayout,
      @NonNull ImageView cbSceneOrder, @NonNull ImageView cbSceneReceive, @NonNull Button confirm,
      @NonNull BrisatixToolbar incToolbar, @NonNull ImageView ivSceneOrder,
      @NonNull ImageView ivSceneReceive, @NonNull LinearLayout llSceneOrder,
      @NonNull LinearLayout llSceneReceive, @NonNull LinearLayout rootView,
      @NonNull TextView tvSceneOrder, @NonNull TextView tvSceneOrderSelect,
      @NonNull TextView tvSceneReceive, @NonNull TextView tvSceneReceiveSelect) {
    this.rootLayout = rootLayout;
    this.cbSceneOrder = cbSceneOrder;
    this.cbSceneReceive = cbSceneReceive;
    this.confirm = confirm;
    this.incToolbar = incToolbar;
    this.ivSceneOrder = ivSceneOrder;
    this.ivSceneReceive = ivSceneReceive;
    this.llSceneOrder = llSceneOrder;
    this.llSceneReceive = llSceneReceive;
    this.rootView = rootView;
    this.tvSceneOrder = tvSceneOrder;
    this.tvSceneOrderSelect = tvSceneOrderSelect;
    this.tvSceneReceive = tvSceneReceive;
    this.tvSceneReceiveSelect = tvSceneReceiveSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityPosReceiveSceneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPosReceiveSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root even when not attaching. Adding the root to
    // the parent is done separately, so it happens only when asked.
    View root = inflater.inflate(R.layout.activity_pos_receive_scene, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPosReceiveSceneBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the field order below, and break stops at the first null with id still set. A
    // layout missing both cb_scene_order and confirm therefore reports only cb_scene_order.
    missingId: {
      id = R.id.cb_scene_order;
      ImageView cbSceneOrder = ViewBindings.findChildViewById(rootView, id);
      if (cbSceneOrder == null) {
        break missingId;
      }

      id = R.id.cb_scene_receive;
      ImageView cbSceneReceive = ViewBindings.findChildViewById(rootView, id);
      if (cbSceneReceive == null) {
        break missingId;
      }

      id = R.id.confirm;
      Button confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.inc_toolbar;
      // The view under inc_toolbar must be a BrisatixToolbar. Any other type fails with
      // ClassCastException, not the missing-view error.
      BrisatixToolbar incToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incToolbar == null) {
        break missingId;
      }

      id = R.id.iv_scene_order;
      ImageView ivSceneOrder = ViewBindings.findChildViewById(rootView, id);
      if (ivSceneOrder == null) {
        break missingId;
      }

      id = R.id.iv_scene_receive;
      ImageView ivSceneReceive = ViewBindings.findChildViewById(rootView, id);
      if (ivSceneReceive == null) {
        break missingId;
      }

      id = R.id.ll_scene_order;
      LinearLayout llSceneOrder = ViewBindings.findChildViewById(rootView, id);
      if (llSceneOrder == null) {
        break missingId;
      }

      id = R.id.ll_scene_receive;
      LinearLayout llSceneReceive = ViewBindings.findChildViewById(rootView, id);
      if (llSceneReceive == null) {
        break missingId;
      }

      // Casting here, between lookups, means a root that is not a LinearLayout throws
      // ClassCastException only after the first eight views were found, and before the text views
      // are checked.
      LinearLayout rootView1 = (LinearLayout) rootView;

      id = R.id.tv_scene_order;
      TextView tvSceneOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvSceneOrder == null) {
        break missingId;
      }

      id = R.id.tv_scene_order_select;
      TextView tvSceneOrderSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSceneOrderSelect == null) {
        break missingId;
      }

      id = R.id.tv_scene_receive;
      TextView tvSceneReceive = ViewBindings.findChildViewById(rootView, id);
      if (tvSceneReceive == null) {
        break missingId;
      }

      id = R.id.tv_scene_receive_select;
      TextView tvSceneReceiveSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSceneReceiveSelect == null) {
        break missingId;
      }

      // The root is passed twice, once cast again as rootLayout and once as rootView1, and both
      // point to the same object.
      return new ActivityPosReceiveSceneBinding((LinearLayout) rootView, cbSceneOrder, cbSceneReceive, confirm, incToolbar, ivSceneOrder, ivSceneReceive, llSceneOrder, llSceneReceive, rootView1, tvSceneOrder, tvSceneOrderSelect, tvSceneReceive, tvSceneReceiveSelect);
    }
    // The resource name of the failed id goes into the message so the missing view can be located
    // in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
