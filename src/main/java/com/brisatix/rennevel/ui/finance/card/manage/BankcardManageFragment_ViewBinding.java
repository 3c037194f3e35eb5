/*
 * Wires the bank card management screen's views into the fields of a BankcardManageFragment and
 * clears them again. The constructor looks up every view by resource id inside the given root view
 * and assigns it to the matching fragment field, passing the field name as a description for each
 * lookup. unbind later nulls the same eighteen fields, so the fragment no longer holds the view
 * tree. The binding is one-shot: construct it once the layout exists, and call unbind once when
 * the views go away, because a second unbind call throws.
 */
package com.brisatix.rennevel.ui.finance.card.manage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.pull.swipe.SwipeWithRecyclerViewPullLayout;
import com.brisatix.rennevel.widget.marquee.MarqueeTextView;

import ui.common.ViewFinder;

public class BankcardManageFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields this binding fills. The constructor sets it and unbind nulls it, which
   * is how a repeated unbind is detected.
   */
  public BankcardManageFragment fragment;

  /**
   * The source must be the root view that contains all eighteen ids. The fragment's view fields
   * are usable only after this constructor returns.
   */
  @UiThread
  public BankcardManageFragment_ViewBinding(BankcardManageFragment target, View source) {
    this.fragment = target;

    target.rvBankcardManage = ViewFinder.findRequiredViewAsType(source, R.id.rv_bankcard_manage, "field 'rvBankcardManage'", RecyclerView.class);
    target.rvBankPromo = ViewFinder.findRequiredViewAsType(source, R.id.rv_bank_promo, "field 'rvBankPromo'", RecyclerView.class);
    target.rlBankcardManage = ViewFinder.findRequiredViewAsType(source, R.id.rl_bankcard_manage, "field 'rlBankcardManage'", RelativeLayout.class);
    target.srlBankcardManage = ViewFinder.findRequiredViewAsType(source, R.id.srl_bankcard_manage, "field 'srlBankcardManage'", SwipeWithRecyclerViewPullLayout.class);
    target.llChangeAccount = ViewFinder.findRequiredViewAsType(source, R.id.ll_change_account, "field 'llChangeAccount'", LinearLayout.class);
    target.tvChangeTitle = ViewFinder.findRequiredViewAsType(source, R.id.tv_change_title, "field 'tvChangeTitle'", TextView.class);
    target.tvChangeStatus = ViewFinder.findRequiredViewAsType(source, R.id.tv_change_status, "field 'tvChangeStatus'", TextView.class);
    target.rlBankcardAdd = ViewFinder.findRequiredViewAsType(source, R.id.rl_bankcard_add, "field 'rlBankcardAdd'", RelativeLayout.class);
    target.tvBankcardAdd = ViewFinder.findRequiredViewAsType(source, R.id.bankcard_add, "field 'tvBankcardAdd'", TextView.class);
    target.bgArc = ViewFinder.findRequiredViewAsType(source, R.id.rl_arc, "field 'bgArc'", RelativeLayout.class);
    target.tvAllCard = ViewFinder.findRequiredViewAsType(source, R.id.tv_all_card, "field 'tvAllCard'", TextView.class);
    target.llBankPromo = ViewFinder.findRequiredViewAsType(source, R.id.ll_bankpromo, "field 'llBankPromo'", LinearLayout.class);
    target.tvMorePromo = ViewFinder.findRequiredViewAsType(source, R.id.tv_more_promo, "field 'tvMorePromo'", TextView.class);
    target.tvMerchantAcquirer = ViewFinder.findRequiredViewAsType(source, R.id.tv_merchant_acquirer, "field 'tvMerchantAcquirer'", TextView.class);
    target.mIvInfo = ViewFinder.findRequiredViewAsType(source, R.id.iv_info, "field 'mIvInfo'", ImageView.class);
    target.mMvContent = ViewFinder.findRequiredViewAsType(source, R.id.mv_content, "field 'mMvContent'", MarqueeTextView.class);
    target.mIvClose = ViewFinder.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    // Unlike the other lookups, this one passes no class argument, so no specific view type is
    // requested for the container.
    target.mMarqueecontainer = ViewFinder.findRequiredView(source, R.id.ll_container, "field 'mMarqueecontainer'");
  }

  /**
   * Subclasses overriding this must call it, as CallSuper marks. The binding reference is cleared
   * before the fields, so a second call finds null and throws IllegalStateException instead of
   * nulling an already released fragment again.
   */
  @Override
  @CallSuper
  public void unbind() {
    BankcardManageFragment target = this.fragment;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    target.rvBankcardManage = null;
    target.rvBankPromo = null;
    target.rlBankcardManage = null;
    target.srlBankcardManage = null;
    target.llChangeAccount = null;
    target.tvChangeTitle = null;
    target.tvChangeStatus = null;
    target.rlBankcardAdd = null;
    target.tvBankcardAdd = null;
    target.bgArc = null;
    target.tvAllCard = null;
    target.llBankPromo = null;
    target.tvMorePromo = null;
    target.tvMerchantAcquirer = null;
    target.mIvInfo = null;
    target.mMvContent = null;
    target.mIvClose = null;
    target.mMarqueecontainer = null;
  }
}
