/*
 * Fills the seven view fields of a BankcardManageViewHolder from a row's root view by resource id,
 * and nulls them again on unbind. The holder reference doubles as a flag: unbind clears it first,
 * so a second unbind throws IllegalStateException instead of running twice. Construct it once per
 * inflated row, before the holder's bind method reads any of these fields.
 */
package com.brisatix.rennevel.ui.finance.card.manage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.widget.WBankStatusView;

import ui.common.ViewFinder;

public class BankcardManageViewHolder_ViewBinding implements Unbinder {
  public BankcardManageViewHolder holder;

  /**
   * The source view must contain every listed id, including the status widget and the promo banner
   * that the holder toggles on each bind.
   */
  @UiThread
  public BankcardManageViewHolder_ViewBinding(BankcardManageViewHolder target, View source) {
    this.holder = target;

    target.ivBackground = ViewFinder.findRequiredViewAsType(source, R.id.iv_background, "field 'ivBackground'", ImageView.class);
    target.ivBankcardManageImg = ViewFinder.findRequiredViewAsType(source, R.id.bankcard_manage_img, "field 'ivBankcardManageImg'", ImageView.class);
    target.tvBankcardManageName = ViewFinder.findRequiredViewAsType(source, R.id.bankcard_manage_name, "field 'tvBankcardManageName'", TextView.class);
    target.tvBankcardManageType = ViewFinder.findRequiredViewAsType(source, R.id.bankcard_manage_type, "field 'tvBankcardManageType'", TextView.class);
    target.tvBankcardManageNum = ViewFinder.findRequiredViewAsType(source, R.id.bankcard_manage_num, "field 'tvBankcardManageNum'", TextView.class);
    target.tvBankcardManageVerifySign = ViewFinder.findRequiredViewAsType(source, R.id.bankcard_manage_verify_sign, "field 'tvBankcardManageVerifySign'", WBankStatusView.class);
    target.tvPromoBanner = ViewFinder.findRequiredViewAsType(source, R.id.tv_promo_banner, "field 'tvPromoBanner'", TextView.class);
  }

  /**
   * Subclasses overriding this must call it. Afterwards the holder keeps no references to the
   * row's views.
   */
  @Override
  @CallSuper
  public void unbind() {
    BankcardManageViewHolder target = this.holder;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    target.ivBackground = null;
    target.ivBankcardManageImg = null;
    target.tvBankcardManageName = null;
    target.tvBankcardManageType = null;
    target.tvBankcardManageNum = null;
    target.tvBankcardManageVerifySign = null;
    target.tvPromoBanner = null;
  }
}
