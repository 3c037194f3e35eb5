/*
 * ButterKnife binding for FinanceTurnOutFragment. The constructor looks up each @BindView ID in
 * the inflated source view, casts it to the field's type and stores it in the fragment's public
 * field, and unbind clears those same fields again. Binding must run on the UI thread against the
 * fragment's layout, because a missing ID makes the lookup throw. Each binding instance is unbound
 * once: unbind drops its target reference, so a second call throws IllegalStateException.
 */
package com.brisatix.rennevel.ui.finance.turnout;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltanix.ui.widget.keyboard.SUIKeyboardView;
import com.brisatix.rennevel.R;
import com.brisatix.ui.widget.WLinearLayout;
import com.brisatix.ui.widget.WTTView;

public class FinanceTurnOutFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment from construction until unbind; null means the bindings have been cleared.
   */
  public FinanceTurnOutFragment target;

  @UiThread
  public FinanceTurnOutFragment_ViewBinding(FinanceTurnOutFragment target, View source) {
    this.target = target;

    // Every lookup is required: a missing ID or a view of the wrong type raises an exception whose
    // message uses the quoted field description.
    target.mIncNoticeTrumpet = Utils.findRequiredViewAsType(source, R.id.inc_notice_trumpet, "field 'mIncNoticeTrumpet'", ImageView.class);
    target.mIncNoticeText = Utils.findRequiredViewAsType(source, R.id.inc_notice_text, "field 'mIncNoticeText'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.inc_notice_right_arrow, "field 'ivArrow'", ImageView.class);
    target.mWttBankCardEntry = Utils.findRequiredViewAsType(source, R.id.wtt_bank_card_entry, "field 'mWttBankCardEntry'", WTTView.class);
    target.mTvInputTitle = Utils.findRequiredViewAsType(source, R.id.tv_input_title, "field 'mTvInputTitle'", TextView.class);
    target.mEdtInput = Utils.findRequiredViewAsType(source, R.id.edt_input, "field 'mEdtInput'", EditText.class);
    target.mTvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'mTvAll'", TextView.class);
    target.mRlAmount = Utils.findRequiredViewAsType(source, R.id.rl_amount, "field 'mRlAmount'", RelativeLayout.class);
    target.mTvCannotText = Utils.findRequiredViewAsType(source, R.id.tv_cannot_text, "field 'mTvCannotText'", TextView.class);
    target.mTvCannotExplain = Utils.findRequiredViewAsType(source, R.id.tv_cannot_explain, "field 'mTvCannotExplain'", TextView.class);
    target.mRlCannotLayout = Utils.findRequiredViewAsType(source, R.id.rl_cannot_layout, "field 'mRlCannotLayout'", RelativeLayout.class);
    target.mTvModeTitle = Utils.findRequiredViewAsType(source, R.id.tv_mode_title, "field 'mTvModeTitle'", TextView.class);
    target.mWllModes = Utils.findRequiredViewAsType(source, R.id.wll_modes, "field 'mWllModes'", WLinearLayout.class);
    target.mTvVerifyStatus = Utils.findRequiredViewAsType(source, R.id.tv_verify_status, "field 'mTvVerifyStatus'", TextView.class);
    target.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    target.mTvAppPlaceHolderText = Utils.findRequiredViewAsType(source, R.id.tv_app_place_holder_text, "field 'mTvAppPlaceHolderText'", TextView.class);
    target.mIvAppPlaceHolderIcon = Utils.findRequiredViewAsType(source, R.id.iv_app_place_holder_icon, "field 'mIvAppPlaceHolderIcon'", ImageView.class);
    target.mLlAppPlaceHolderLayout = Utils.findRequiredViewAsType(source, R.id.ll_app_place_holder_layout, "field 'mLlAppPlaceHolderLayout'", LinearLayout.class);
    // mViewNotice is typed as a plain View, so findRequiredView is used and no cast is needed.
    target.mViewNotice = Utils.findRequiredView(source, R.id.inc_finance_withdraw_notice, "field 'mViewNotice'");
    target.suiKeyboardView = Utils.findRequiredViewAsType(source, R.id.keyboard_view, "field 'suiKeyboardView'", SUIKeyboardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target into a local lets the fields be nulled after the binding itself has let go; a
    // null target means unbind already ran.
    FinanceTurnOutFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling each field releases the view hierarchy from the fragment; fragment code that touches
    // these fields afterwards sees null, as the submit handler's suiKeyboardView check allows for.
    target.mIncNoticeTrumpet = null;
    target.mIncNoticeText = null;
    target.ivArrow = null;
    target.mWttBankCardEntry = null;
    target.mTvInputTitle = null;
    target.mEdtInput = null;
    target.mTvAll = null;
    target.mRlAmount = null;
    target.mTvCannotText = null;
    target.mTvCannotExplain = null;
    target.mRlCannotLayout = null;
    target.mTvModeTitle = null;
    target.mWllModes = null;
    target.mTvVerifyStatus = null;
    target.mBtnSubmit = null;
    target.mTvAppPlaceHolderText = null;
    target.mIvAppPlaceHolderIcon = null;
    target.mLlAppPlaceHolderLayout = null;
    target.mViewNotice = null;
    target.suiKeyboardView = null;
  }
}
