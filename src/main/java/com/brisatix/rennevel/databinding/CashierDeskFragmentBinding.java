/*
 * Collects typed references to the twelve views of the cashier_desk_fragment layout: paired views
 * named for Ali and Wx (icon, radio button, container, label and tips text), an amount text and a
 * commit button. inflate creates the view tree and passes it to bind, and a fragment that already
 * has its tree can call bind directly. bind resolves every view by id in the order the fields are
 * declared. The first absent view aborts with an exception, so a returned binding has every field
 * set.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;

public final class CashierDeskFragmentBinding implements ViewBinding {
  /**
   * The LinearLayout handed to bind, returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCommit;

  @NonNull
  public final ImageView ivAliIcon;

  @NonNull
  public final ImageView ivWxIcon;

  @NonNull
  public final RadioButton rbAliRadio;

  @NonNull
  public final RadioButton rbWxRadio;

  @NonNull
  public final RelativeLayout rlAlipay;

  @NonNull
  public final RelativeLayout rlWx;

  @NonNull
  public final TextView tvAli;

  @NonNull
  public final TextView tvAliTips;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvWx;

  @NonNull
  public final TextView tvWxTips;

  /**
   * Private, so bind is the only way to get an instance and the non-null checks cannot be skipped.
   */
  private CashierDeskFragmentBinding(@NonNull LinearLayout rootView, @NonNull Button btnCommit,
      @NonNull ImageView ivAliIcon, @NonNull ImageView ivWxIcon, @NonNull RadioButton rbAliRadio,
      @NonNull RadioButton rbWxRadio, @NonNull RelativeLayout rlAlipay,
      @NonNull RelativeLayout rlWx, @NonNull TextView tvAli, @NonNull TextView tvAliTips,
      @NonNull TextView tvAmount, @NonNull TextView tvWx, @NonNull TextView tvWxTips) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.ivAliIcon = ivAliIcon;
    this.ivWxIcon = ivWxIcon;
    this.rbAliRadio = rbAliRadio;
    this.rbWxRadio = rbWxRadio;
    this.rlAlipay = rlAlipay;
    this.rlWx = rlWx;
    this.tvAli = tvAli;
    this.tvAliTips = tvAliTips;
    this.tvAmount = tvAmount;
    this.tvWx = tvWx;
    this.tvWxTips = tvWxTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CashierDeskFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching, leaving the caller to place the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CashierDeskFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the layout root itself, which bind needs. The parent
    // only lends layout params.
    View root = inflater.inflate(R.layout.cashier_desk_fragment, parent, false);
    // When true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CashierDeskFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // A labelled block rather than early returns: every failed check jumps to the single throw
    // after the block, carrying whichever id was assigned last.
    missingId: {
      id = R.id.btn_commit;
      // A null here means no descendant of rootView has this id, so the binding cannot be built.
      Button btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.iv_ali_icon;
      ImageView ivAliIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAliIcon == null) {
        break missingId;
      }

      id = R.id.iv_wx_icon;
      ImageView ivWxIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivWxIcon == null) {
        break missingId;
      }

      id = R.id.rb_ali_radio;
      RadioButton rbAliRadio = ViewBindings.findChildViewById(rootView, id);
      if (rbAliRadio == null) {
        break missingId;
      }

      id = R.id.rb_wx_radio;
      RadioButton rbWxRadio = ViewBindings.findChildViewById(rootView, id);
      if (rbWxRadio == null) {
        break missingId;
      }

      id = R.id.rl_alipay;
      RelativeLayout rlAlipay = ViewBindings.findChildViewById(rootView, id);
      if (rlAlipay == null) {
        break missingId;
      }

      id = R.id.rl_wx;
      RelativeLayout rlWx = ViewBindings.findChildViewById(rootView, id);
      if (rlWx == null) {
        break missingId;
      }

      id = R.id.tv_ali;
      TextView tvAli = ViewBindings.findChildViewById(rootView, id);
      if (tvAli == null) {
        break missingId;
      }

      id = R.id.tv_ali_tips;
      TextView tvAliTips = ViewBindings.findChildViewById(rootView, id);
      if (tvAliTips == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_wx;
      TextView tvWx = ViewBindings.findChildViewById(rootView, id);
      if (tvWx == null) {
        break missingId;
      }

      id = R.id.tv_wx_tips;
      TextView tvWxTips = ViewBindings.findChildViewById(rootView, id);
      if (tvWxTips == null) {
        break missingId;
      }

      // The cast requires the root of the layout to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new CashierDeskFragmentBinding((LinearLayout) rootView, btnCommit, ivAliIcon, ivWxIcon,
          rbAliRadio, rbWxRadio, rlAlipay, rlWx, tvAli, tvAliTips, tvAmount, tvWx, tvWxTips);
    }
    // Turns the int id into a readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that name, so a missing btn_commit produces a
    // message ending in its resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
