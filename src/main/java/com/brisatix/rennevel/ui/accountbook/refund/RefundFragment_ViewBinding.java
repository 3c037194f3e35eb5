/*
 * Connects RefundFragment's ten annotated view fields to views in the inflated layout, and clears
 * them again. The constructor fetches each view by id with Butter Knife's
 * Utils.findRequiredViewAsType, which fails when a view is missing or has the wrong type and names
 * the field in its message. unbind sets every field and the stored target to null so the fragment
 * stops referring to destroyed views.
 */
package com.brisatix.rennevel.ui.accountbook.refund;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltanix.ui.widget.field.SUIFieldBase;
import com.weltanix.ui.widget.forms.SUIFormsItem;
import com.weltanix.ui.widget.keyboard.SUIKeyboardView;
import com.brisatix.rennevel.R;
import com.brisatix.ui.widget.WTTView;

public class RefundFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind. unbind uses it to detect a second call.
   */
  public RefundFragment target;

  @UiThread
  public RefundFragment_ViewBinding(RefundFragment target, View source) {
    this.target = target;

    target.wttOrderSn = Utils.findRequiredViewAsType(source, R.id.frag_refund_order_sn, "field 'wttOrderSn'", WTTView.class);
    target.wttAmount = Utils.findRequiredViewAsType(source, R.id.frag_refund_amount, "field 'wttAmount'", WTTView.class);
    target.fieldFee = Utils.findRequiredViewAsType(source, R.id.frag_refund_fee, "field 'fieldFee'", SUIFieldBase.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.frag_refund_confrim, "field 'btnConfirm'", Button.class);
    target.wttOrderStore = Utils.findRequiredViewAsType(source, R.id.frag_refund_order_store, "field 'wttOrderStore'", WTTView.class);
    target.formRefundStore = Utils.findRequiredViewAsType(source, R.id.frag_refund_refund_store, "field 'formRefundStore'", SUIFormsItem.class);
    target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.frag_refund_refund_prompt, "field 'tvPrompt'", TextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.frag_refund_remark, "field 'etRemark'", EditText.class);
    target.wttRefundStore = Utils.findRequiredViewAsType(source, R.id.frag_refund_single_store, "field 'wttRefundStore'", WTTView.class);
    target.suiKeyboardView = Utils.findRequiredViewAsType(source, R.id.keyboard_view, "field 'suiKeyboardView'", SUIKeyboardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the state reads as unbound from this point
    // on.
    this.target = null;

    target.wttOrderSn = null;
    target.wttAmount = null;
    target.fieldFee = null;
    target.btnConfirm = null;
    target.wttOrderStore = null;
    target.formRefundStore = null;
    target.tvPrompt = null;
    target.etRemark = null;
    target.wttRefundStore = null;
    target.suiKeyboardView = null;
  }
}
