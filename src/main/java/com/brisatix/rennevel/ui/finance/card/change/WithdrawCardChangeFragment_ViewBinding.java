/*
 * Connects a WithdrawCardChangeFragment to the views of its inflated layout and later releases
 * them. The constructor looks up every widget the fragment uses by resource ID inside the given
 * source view and writes each one straight into a field of the fragment, so those fields are
 * usable only after construction. unbind reverses this by nulling the same fields and dropping its
 * own reference to the fragment; it works once per binding, and a second call throws. The binding
 * must therefore be created after the layout is inflated and unbound when that view goes away.
 */
package com.brisatix.rennevel.ui.finance.card.change;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.widget.marquee.MarqueeTextView;
import com.brisatix.ui.widget.WTEView;
import com.brisatix.ui.widget.WTTView;

import ui.common.ViewFinder;

/**
 * Implements the Unbinder contract so the owner can hold this object and call unbind without
 * knowing the fragment's fields; one instance serves one fragment and one view tree.
 */
public class WithdrawCardChangeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; set by the constructor and cleared by unbind, so null here means the
   * bindings have already been released.
   */
  public WithdrawCardChangeFragment fragment;

  /**
   * Must run on the UI thread since it touches views. Each lookup passes the source view, a layout
   * ID, a text naming the field it fills, and for most fields the expected widget class, so the
   * result can be stored in a typed field without a cast here.
   */
  @UiThread
  public WithdrawCardChangeFragment_ViewBinding(WithdrawCardChangeFragment target, View source) {
    this.fragment = target;

    target.wttType = ViewFinder.findRequiredViewAsType(source, R.id.wtt_type, "field 'wttType'", WTTView.class);
    target.wttPhoto = ViewFinder.findRequiredViewAsType(source, R.id.wtt_photo, "field 'wttPhoto'", WTTView.class);
    target.wteAccount = ViewFinder.findRequiredViewAsType(source, R.id.wte_account, "field 'wteAccount'", WTEView.class);
    target.wteConfirm = ViewFinder.findRequiredViewAsType(source, R.id.wte_confirm, "field 'wteConfirm'", WTEView.class);
    target.tvChangeError = ViewFinder.findRequiredViewAsType(source, R.id.tv_change_error, "field 'tvChangeError'", TextView.class);
    target.btnCommit = ViewFinder.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", Button.class);
    target.bankcardAddUsername = ViewFinder.findRequiredViewAsType(source, R.id.bankcard_add_username, "field 'bankcardAddUsername'", TextView.class);
    target.changePublicPrompt = ViewFinder.findRequiredViewAsType(source, R.id.change_public_prompt, "field 'changePublicPrompt'", TextView.class);
    target.bankcardAddCardNotice = ViewFinder.findRequiredViewAsType(source, R.id.bankcard_add_card_notice, "field 'bankcardAddCardNotice'", ImageView.class);
    target.bankcardAddSetDefaultYes = ViewFinder.findRequiredViewAsType(source, R.id.bankcard_add_set_default_yes, "field 'bankcardAddSetDefaultYes'", RadioButton.class);
    target.bankcardAddSetDefaultNo = ViewFinder.findRequiredViewAsType(source, R.id.bankcard_add_set_default_no, "field 'bankcardAddSetDefaultNo'", RadioButton.class);
    target.bankcardAddSetDefault = ViewFinder.findRequiredViewAsType(source, R.id.bankcard_add_set_default_ll, "field 'bankcardAddSetDefault'", LinearLayout.class);
    target.bankcardAddSetTip = ViewFinder.findRequiredViewAsType(source, R.id.bankcard_add_set_tip, "field 'bankcardAddSetTip'", TextView.class);
    target.bankcardAddSetRg = ViewFinder.findRequiredViewAsType(source, R.id.bankcard_add_set_rg, "field 'bankcardAddSetRg'", RadioGroup.class);
    target.wteCardBank = ViewFinder.findRequiredViewAsType(source, R.id.wte_card_bank, "field 'wteCardBank'", WTEView.class);
    target.wteCardBelong = ViewFinder.findRequiredViewAsType(source, R.id.wte_card_belong, "field 'wteCardBelong'", WTEView.class);
    target.wteCardArea = ViewFinder.findRequiredViewAsType(source, R.id.wte_card_area, "field 'wteCardArea'", WTEView.class);
    target.wteCardSubBank = ViewFinder.findRequiredViewAsType(source, R.id.wte_card_sub_bank, "field 'wteCardSubBank'", WTEView.class);
    target.wteBankcardValidity = ViewFinder.findRequiredViewAsType(source, R.id.wte_bankcard_validity, "field 'wteBankcardValidity'", WTEView.class);
    target.tvBankcardValidityTip = ViewFinder.findRequiredViewAsType(source, R.id.tv_bankcard_validity_tip, "field 'tvBankcardValidityTip'", TextView.class);
    target.llAttorney = ViewFinder.findRequiredViewAsType(source, R.id.ll_attorney, "field 'llAttorney'", LinearLayout.class);
    target.llTakeAttorneyPhoto = ViewFinder.findRequiredViewAsType(source, R.id.ll_take_attorney_photo, "field 'llTakeAttorneyPhoto'", LinearLayout.class);
    // The field name and the layout ID differ here, so renaming either side must keep this pairing
    // intact.
    target.llTakeAssistProof = ViewFinder.findRequiredViewAsType(source, R.id.ll_assist_proof, "field 'llTakeAssistProof'", LinearLayout.class);
    // These two divider lookups and the marquee container at the end pass no expected class, so
    // their fields take the view as returned.
    target.line1 = ViewFinder.findRequiredView(source, R.id.bankcard_add_line1, "field 'line1'");
    target.line2 = ViewFinder.findRequiredView(source, R.id.bankcard_add_line2, "field 'line2'");
    target.mTvTakeAttorneyPhoto = ViewFinder.findRequiredViewAsType(source, R.id.tv_take_attorney_photo, "field 'mTvTakeAttorneyPhoto'", TextView.class);
    target.mTvAttorneyPhotoDemo = ViewFinder.findRequiredViewAsType(source, R.id.tv_attorney_photo_demo, "field 'mTvAttorneyPhotoDemo'", TextView.class);
    target.mTvAssistProofPhotoDemo = ViewFinder.findRequiredViewAsType(source, R.id.tv_assist_proof_photo_demo, "field 'mTvAssistProofPhotoDemo'", TextView.class);
    target.mIvTakeAttorneyPhoto = ViewFinder.findRequiredViewAsType(source, R.id.iv_take_attorney_photo, "field 'mIvTakeAttorneyPhoto'", ImageView.class);
    target.rvAssistProof = ViewFinder.findRequiredViewAsType(source, R.id.rv_assist_proof, "field 'rvAssistProof'", RecyclerView.class);
    target.mIvInfo = ViewFinder.findRequiredViewAsType(source, R.id.iv_info, "field 'mIvInfo'", ImageView.class);
    target.mMvContent = ViewFinder.findRequiredViewAsType(source, R.id.mv_content, "field 'mMvContent'", MarqueeTextView.class);
    target.mIvClose = ViewFinder.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    target.mMarqueecontainer = ViewFinder.findRequiredView(source, R.id.ll_container, "field 'mMarqueecontainer'");
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawCardChangeFragment target = this.fragment;
    // Guards against a second unbind: after the first call the fragment reference is null, so a
    // repeat throws IllegalStateException instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Cleared before the fields so the binding no longer refers to the fragment, and so any later
    // unbind call hits the guard above.
    this.fragment = null;

    // Nulling every view field lets the old view hierarchy be garbage collected while the fragment
    // lives on; fragment code reading these fields after unbind sees null. Any field added to the
    // constructor needs a matching line here.
    target.wttType = null;
    target.wttPhoto = null;
    target.wteAccount = null;
    target.wteConfirm = null;
    target.tvChangeError = null;
    target.btnCommit = null;
    target.bankcardAddUsername = null;
    target.changePublicPrompt = null;
    target.bankcardAddCardNotice = null;
    target.bankcardAddSetDefaultYes = null;
    target.bankcardAddSetDefaultNo = null;
    target.bankcardAddSetDefault = null;
    target.bankcardAddSetTip = null;
    target.bankcardAddSetRg = null;
    target.wteCardBank = null;
    target.wteCardBelong = null;
    target.wteCardArea = null;
    target.wteCardSubBank = null;
    target.wteBankcardValidity = null;
    target.tvBankcardValidityTip = null;
    target.llAttorney = null;
    target.llTakeAttorneyPhoto = null;
    target.llTakeAssistProof = null;
    target.line1 = null;
    target.line2 = null;
    target.mTvTakeAttorneyPhoto = null;
    target.mTvAttorneyPhotoDemo = null;
    target.mTvAssistProofPhotoDemo = null;
    target.mIvTakeAttorneyPhoto = null;
    target.rvAssistProof = null;
    target.mIvInfo = null;
    target.mMvContent = null;
    target.mIvClose = null;
    target.mMarqueecontainer = null;
  }
}
