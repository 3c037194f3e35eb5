/*
 * Holds typed references to the views of the finance_transfer_in_fragment layout, whose root is a
 * RelativeLayout. Either inflate overload builds the layout and hands its root to bind, or a
 * caller passes an already inflated root straight to bind. bind looks up twelve children by id in
 * a fixed order and fails on the first one that is missing. The view with id rl_notice is wrapped
 * in its own IncNoticeBinding rather than stored as a raw view. An instance keeps no state beyond
 * these references.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;
import com.brisatix.refactoring.databinding.IncNoticeBinding;

public final class FinanceTransferInFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText fragTranInEtMoney;

  @NonNull
  public final ImageView fragTranInIv;

  @NonNull
  public final TextView fragTranInMsg;

  @NonNull
  public final RelativeLayout fragTranInRlMoney;

  @NonNull
  public final RelativeLayout fragTranInRlTop;

  @NonNull
  public final TextView fragTranInTvAll;

  @NonNull
  public final TextView fragTranInTvBalance;

  @NonNull
  public final TextView fragTranInTvMoney;

  @NonNull
  public final TextView fragTranInTvTime;

  @NonNull
  public final Button fragTranIntBtn;

  /**
   * Holds the nested binding built from the rl_notice view, so the views inside it are reached
   * through this object rather than by a lookup in this class.
   */
  @NonNull
  public final IncNoticeBinding rlNotice;

  @NonNull
  public final Space space;

  /**
   * Private: instances come only from bind, which has already found a non-null view for every
   * argument.
   */
  private FinanceTransferInFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText fragTranInEtMoney, @NonNull ImageView fragTranInIv,
      @NonNull TextView fragTranInMsg, @NonNull RelativeLayout fragTranInRlMoney,
      @NonNull RelativeLayout fragTranInRlTop, @NonNull TextView fragTranInTvAll,
      @NonNull TextView fragTranInTvBalance, @NonNull TextView fragTranInTvMoney,
      @NonNull TextView fragTranInTvTime, @NonNull Button fragTranIntBtn,
      @NonNull IncNoticeBinding rlNotice, @NonNull Space space) {
    this.rootView = rootView;
    this.fragTranInEtMoney = fragTranInEtMoney;
    this.fragTranInIv = fragTranInIv;
    this.fragTranInMsg = fragTranInMsg;
    this.fragTranInRlMoney = fragTranInRlMoney;
    this.fragTranInRlTop = fragTranInRlTop;
    this.fragTranInTvAll = fragTranInTvAll;
    this.fragTranInTvBalance = fragTranInTvBalance;
    this.fragTranInTvMoney = fragTranInTvMoney;
    this.fragTranInTvTime = fragTranInTvTime;
    this.fragTranIntBtn = fragTranIntBtn;
    this.rlNotice = rlNotice;
    this.space = space;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FinanceTransferInFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not attached
    // to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FinanceTransferInFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, even when attachToParent is true: inflate then returns the layout
    // root itself rather than the parent, while parent still supplies layout params. Attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.finance_transfer_in_fragment, parent, false);
    // parent may be null only when attachToParent is false; a true flag with a null parent fails
    // on addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FinanceTransferInFragmentBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the view
    // that was not found.
    int id;
    // Each lookup sets id before searching and breaks out of the block on null, so reaching the
    // return means all twelve views exist.
    missingId: {
      id = R.id.frag_tran_in_et_money;
      EditText fragTranInEtMoney = ViewBindings.findChildViewById(rootView, id);
      if (fragTranInEtMoney == null) {
        break missingId;
      }

      id = R.id.frag_tran_in_iv;
      ImageView fragTranInIv = ViewBindings.findChildViewById(rootView, id);
      if (fragTranInIv == null) {
        break missingId;
      }

      id = R.id.frag_tran_in_msg;
      TextView fragTranInMsg = ViewBindings.findChildViewById(rootView, id);
      if (fragTranInMsg == null) {
        break missingId;
      }

      id = R.id.frag_tran_in_rl_money;
      RelativeLayout fragTranInRlMoney = ViewBindings.findChildViewById(rootView, id);
      if (fragTranInRlMoney == null) {
        break missingId;
      }

      id = R.id.frag_tran_in_rl_top;
      RelativeLayout fragTranInRlTop = ViewBindings.findChildViewById(rootView, id);
      if (fragTranInRlTop == null) {
        break missingId;
      }

      id = R.id.frag_tran_in_tv_all;
      TextView fragTranInTvAll = ViewBindings.findChildViewById(rootView, id);
      if (fragTranInTvAll == null) {
        break missingId;
      }

      id = R.id.frag_tran_in_tv_balance;
      TextView fragTranInTvBalance = ViewBindings.findChildViewById(rootView, id);
      if (fragTranInTvBalance == null) {
        break missingId;
      }

      id = R.id.frag_tran_in_tv_money;
      TextView fragTranInTvMoney = ViewBindings.findChildViewById(rootView, id);
      if (fragTranInTvMoney == null) {
        break missingId;
      }

      id = R.id.frag_tran_in_tv_time;
      TextView fragTranInTvTime = ViewBindings.findChildViewById(rootView, id);
      if (fragTranInTvTime == null) {
        break missingId;
      }

      id = R.id.frag_tran_int_btn;
      Button fragTranIntBtn = ViewBindings.findChildViewById(rootView, id);
      if (fragTranIntBtn == null) {
        break missingId;
      }

      id = R.id.rl_notice;
      View rlNotice = ViewBindings.findChildViewById(rootView, id);
      if (rlNotice == null) {
        break missingId;
      }
      // IncNoticeBinding.bind runs before space is checked, so a failure inside the included
      // layout surfaces before a missing space would.
      IncNoticeBinding binding_rlNotice = IncNoticeBinding.bind(rlNotice);

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      // The cast assumes the root is a RelativeLayout; a root of another type throws
      // ClassCastException here, after all lookups have succeeded.
      return new FinanceTransferInFragmentBinding((RelativeLayout) rootView, fragTranInEtMoney,
          fragTranInIv, fragTranInMsg, fragTranInRlMoney, fragTranInRlTop, fragTranInTvAll,
          fragTranInTvBalance, fragTranInTvMoney, fragTranInTvTime, fragTranIntBtn, binding_rlNotice,
          space);
    }
    // Turns the numeric id into its resource name, in the form package:id/space when the space
    // lookup is the one that broke out, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported; lookups after it never run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
