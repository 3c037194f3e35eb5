/*
 * Binds the nine annotated views of FinanceTurnInFragment: the constructor finds each by id in the
 * given root view and stores it, cast, into the matching fragment field, and unbind clears them
 * all. Utils.findRequiredViewAsType throws when an id is missing or the view has a different type,
 * and the quoted field name appears in that error.
 */
package com.brisatix.rennevel.ui.finance.turnin;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisatix.rennevel.R;

public class FinanceTurnInFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private FinanceTurnInFragment target;

  @UiThread
  public FinanceTurnInFragment_ViewBinding(FinanceTurnInFragment target, View source) {
    this.target = target;

    target.llFinanceTurnInDetail = Utils.findRequiredViewAsType(source, R.id.finance_turn_in_detail, "field 'llFinanceTurnInDetail'", LinearLayout.class);
    target.mEdtFinanceTurnInEtKeep = Utils.findRequiredViewAsType(source, R.id.edt_finance_turnin_et_keep, "field 'mEdtFinanceTurnInEtKeep'", EditText.class);
    target.mIvFinanceTurnInKeepInfoTip = Utils.findRequiredViewAsType(source, R.id.iv_finance_turnin_keep_info_tip, "field 'mIvFinanceTurnInKeepInfoTip'", ImageView.class);
    target.mTvFinanceTurnInKeepTip = Utils.findRequiredViewAsType(source, R.id.tv_finance_turnin_keep_tip, "field 'mTvFinanceTurnInKeepTip'", TextView.class);
    target.mBtnFinanceTurnInKeepSubmit = Utils.findRequiredViewAsType(source, R.id.btn_finance_turnin_keep_submit, "field 'mBtnFinanceTurnInKeepSubmit'", Button.class);
    target.llFinanceTurnInEdit = Utils.findRequiredViewAsType(source, R.id.finance_turn_in_edit, "field 'llFinanceTurnInEdit'", LinearLayout.class);
    target.tvFinanceTurnInKeep = Utils.findRequiredViewAsType(source, R.id.finance_turn_in_detail_amount, "field 'tvFinanceTurnInKeep'", TextView.class);
    target.tvToEdit = Utils.findRequiredViewAsType(source, R.id.finance_turn_in_to_edit, "field 'tvToEdit'", TextView.class);
    target.vgContainer = Utils.findRequiredViewAsType(source, R.id.finance_turn_in_container, "field 'vgContainer'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FinanceTurnInFragment target = this.target;
    // Unbinding twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field, so the fragment no longer references the old view tree after its
    // view has been destroyed.
    target.llFinanceTurnInDetail = null;
    target.mEdtFinanceTurnInEtKeep = null;
    target.mIvFinanceTurnInKeepInfoTip = null;
    target.mTvFinanceTurnInKeepTip = null;
    target.mBtnFinanceTurnInKeepSubmit = null;
    target.llFinanceTurnInEdit = null;
    target.tvFinanceTurnInKeep = null;
    target.tvToEdit = null;
    target.vgContainer = null;
  }
}
