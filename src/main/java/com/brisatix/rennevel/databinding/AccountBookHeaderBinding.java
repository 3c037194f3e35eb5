/*
 * Binds the account_book_header layout, a RelativeLayout root holding buttons, icons, nested
 * layouts and text views, to public final fields so screen code can reach them without searching
 * the tree. inflate builds the layout and passes it to bind. bind resolves every field in a fixed
 * order and returns a binding only when all of them exist; otherwise it throws, naming the first
 * ID it could not find. rlContent is not looked up: it is the root view itself, so it and
 * getRoot() return the same object.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltanix.ui.widget.SUIButton;
import com.weltanix.ui.widget.SUIIcon;
import com.brisatix.rennevel.R;

/**
 * Instances come only from bind through the private constructor, so every field is non-null once a
 * binding exists.
 */
public final class AccountBookHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SUIButton btnSpeedWithdrawRecharge;

  @NonNull
  public final SUIButton btnSpeedWithdrawTrade;

  @NonNull
  public final FrameLayout flBgWhite;

  @NonNull
  public final SUIIcon ivArrowRight;

  @NonNull
  public final ImageView ivWithdrawFree;

  @NonNull
  public final LinearLayout llHeader;

  /**
   * Refers to the root RelativeLayout rather than a child; it is the same object held in rootView.
   */
  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlDate;

  @NonNull
  public final RelativeLayout rlRechargeHead;

  @NonNull
  public final RelativeLayout rlTradeHead;

  @NonNull
  public final RelativeLayout rlTradeNum;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDateDesc;

  @NonNull
  public final AppCompatTextView tvRechargeAmount;

  @NonNull
  public final TextView tvRechargeAmountHead;

  @NonNull
  public final TextView tvRechargeHeadYuan;

  @NonNull
  public final TextView tvRechargeNum;

  @NonNull
  public final TextView tvRechargeNumHead;

  @NonNull
  public final TextView tvTradeHeadYuan;

  @NonNull
  public final AppCompatTextView tvTradeMoney;

  @NonNull
  public final TextView tvTradeMoneyHead;

  @NonNull
  public final TextView tvTradeNum;

  @NonNull
  public final TextView tvTradeNumHead;

  @NonNull
  public final TextView tvYear;

  @NonNull
  public final View viewGap;

  /**
   * Parameter order must match the argument list in bind exactly. Many parameters share a type, so
   * swapping two adjacent TextView arguments would still compile but bind the wrong views.
   */
  private AccountBookHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull SUIButton btnSpeedWithdrawRecharge, @NonNull SUIButton btnSpeedWithdrawTrade,
      @NonNull FrameLayout flBgWhite, @NonNull SUIIcon ivArrowRight,
      @NonNull ImageView ivWithdrawFree, @NonNull LinearLayout llHeader,
      @NonNull RelativeLayout rlContent, @NonNull RelativeLayout rlDate,
      @NonNull RelativeLayout rlRechargeHead, @NonNull RelativeLayout rlTradeHead,
      @NonNull RelativeLayout rlTradeNum, @NonNull TextView tvDate, @NonNull TextView tvDateDesc,
      @NonNull AppCompatTextView tvRechargeAmount, @NonNull TextView tvRechargeAmountHead,
      @NonNull TextView tvRechargeHeadYuan, @NonNull TextView tvRechargeNum,
      @NonNull TextView tvRechargeNumHead, @NonNull TextView tvTradeHeadYuan,
      @NonNull AppCompatTextView tvTradeMoney, @NonNull TextView tvTradeMoneyHead,
      @NonNull TextView tvTradeNum, @NonNull TextView tvTradeNumHead, @NonNull TextView tvYear,
      @NonNull View viewGap) {
    this.rootView = rootView;
    this.btnSpeedWithdrawRecharge = btnSpeedWithdrawRecharge;
    this.btnSpeedWithdrawTrade = btnSpeedWithdrawTrade;
    this.flBgWhite = flBgWhite;
    this.ivArrowRight = ivArrowRight;
    this.ivWithdrawFree = ivWithdrawFree;
    this.llHeader = llHeader;
    this.rlContent = rlContent;
    this.rlDate = rlDate;
    this.rlRechargeHead = rlRechargeHead;
    this.rlTradeHead = rlTradeHead;
    this.rlTradeNum = rlTradeNum;
    this.tvDate = tvDate;
    this.tvDateDesc = tvDateDesc;
    this.tvRechargeAmount = tvRechargeAmount;
    this.tvRechargeAmountHead = tvRechargeAmountHead;
    this.tvRechargeHeadYuan = tvRechargeHeadYuan;
    this.tvRechargeNum = tvRechargeNum;
    this.tvRechargeNumHead = tvRechargeNumHead;
    this.tvTradeHeadYuan = tvTradeHeadYuan;
    this.tvTradeMoney = tvTradeMoney;
    this.tvTradeMoneyHead = tvTradeMoneyHead;
    this.tvTradeNum = tvTradeNum;
    this.tvTradeNumHead = tvTradeNumHead;
    this.tvYear = tvYear;
    this.viewGap = viewGap;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountBookHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the result has no parent, and its root gets no
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountBookHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. The parent is used for layout params only,
    // and the view is added afterwards, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.account_book_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths go through bind, so a layout missing any expected ID fails here with the
    // same exception as a direct bind call.
    return bind(root);
  }

  @NonNull
  public static AccountBookHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below. id is
    // assigned before each search, so after a break it holds the ID that was missing.
    missingId: {
      id = R.id.btn_speed_withdraw_recharge;
      // The assignment relies on the found view being the declared type; a view with this ID but
      // of another class fails with a ClassCastException instead of the missing-view exception.
      SUIButton btnSpeedWithdrawRecharge = ViewBindings.findChildViewById(rootView, id);
      if (btnSpeedWithdrawRecharge == null) {
        break missingId;
      }

      id = R.id.btn_speed_withdraw_trade;
      SUIButton btnSpeedWithdrawTrade = ViewBindings.findChildViewById(rootView, id);
      if (btnSpeedWithdrawTrade == null) {
        break missingId;
      }

      id = R.id.fl_bg_white;
      FrameLayout flBgWhite = ViewBindings.findChildViewById(rootView, id);
      if (flBgWhite == null) {
        break missingId;
      }

      id = R.id.iv_arrow_right;
      SUIIcon ivArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowRight == null) {
        break missingId;
      }

      id = R.id.iv_withdraw_free;
      ImageView ivWithdrawFree = ViewBindings.findChildViewById(rootView, id);
      if (ivWithdrawFree == null) {
        break missingId;
      }

      id = R.id.ll_header;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      // Taken from the root with a cast instead of a lookup, so it can never be reported missing.
      // If the inflated root is not a RelativeLayout, the cast throws a ClassCastException.
      RelativeLayout rlContent = (RelativeLayout) rootView;

      // Lookups continue in field order, and that order decides which ID is reported when several
      // are absent. For example, if both rl_date and tv_year are missing, the exception names
      // rl_date because its check runs first.
      id = R.id.rl_date;
      RelativeLayout rlDate = ViewBindings.findChildViewById(rootView, id);
      if (rlDate == null) {
        break missingId;
      }

      id = R.id.rl_recharge_head;
      RelativeLayout rlRechargeHead = ViewBindings.findChildViewById(rootView, id);
      if (rlRechargeHead == null) {
        break missingId;
      }

      id = R.id.rl_trade_head;
      RelativeLayout rlTradeHead = ViewBindings.findChildViewById(rootView, id);
      if (rlTradeHead == null) {
        break missingId;
      }

      id = R.id.rl_trade_num;
      RelativeLayout rlTradeNum = ViewBindings.findChildViewById(rootView, id);
      if (rlTradeNum == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_date_desc;
      TextView tvDateDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDateDesc == null) {
        break missingId;
      }

      id = R.id.tv_recharge_amount;
      AppCompatTextView tvRechargeAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargeAmount == null) {
        break missingId;
      }

      id = R.id.tv_recharge_amount_head;
      TextView tvRechargeAmountHead = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargeAmountHead == null) {
        break missingId;
      }

      id = R.id.tv_recharge_head_yuan;
      TextView tvRechargeHeadYuan = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargeHeadYuan == null) {
        break missingId;
      }

      id = R.id.tv_recharge_num;
      TextView tvRechargeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargeNum == null) {
        break missingId;
      }

      id = R.id.tv_recharge_num_head;
      TextView tvRechargeNumHead = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargeNumHead == null) {
        break missingId;
      }

      id = R.id.tv_trade_head_yuan;
      TextView tvTradeHeadYuan = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeHeadYuan == null) {
        break missingId;
      }

      id = R.id.tv_trade_money;
      AppCompatTextView tvTradeMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeMoney == null) {
        break missingId;
      }

      id = R.id.tv_trade_money_head;
      TextView tvTradeMoneyHead = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeMoneyHead == null) {
        break missingId;
      }

      id = R.id.tv_trade_num;
      TextView tvTradeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeNum == null) {
        break missingId;
      }

      id = R.id.tv_trade_num_head;
      TextView tvTradeNumHead = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeNumHead == null) {
        break missingId;
      }

      id = R.id.tv_year;
      TextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      id = R.id.view_gap;
      // Typed as plain View, so a view of any class with this ID satisfies the check.
      View viewGap = ViewBindings.findChildViewById(rootView, id);
      if (viewGap == null) {
        break missingId;
      }

      // Reached only after all 24 lookups succeed. The root is cast again for the rootView field,
      // giving the same object as rlContent.
      return new AccountBookHeaderBinding((RelativeLayout) rootView, btnSpeedWithdrawRecharge,
          btnSpeedWithdrawTrade, flBgWhite, ivArrowRight, ivWithdrawFree, llHeader, rlContent,
          rlDate, rlRechargeHead, rlTradeHead, rlTradeNum, tvDate, tvDateDesc, tvRechargeAmount,
          tvRechargeAmountHead, tvRechargeHeadYuan, tvRechargeNum, tvRechargeNumHead,
          tvTradeHeadYuan, tvTradeMoney, tvTradeMoneyHead, tvTradeNum, tvTradeNumHead, tvYear,
          viewGap);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. The
    // failure surfaces as a NullPointerException, so callers handling a missing view must catch
    // that type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
