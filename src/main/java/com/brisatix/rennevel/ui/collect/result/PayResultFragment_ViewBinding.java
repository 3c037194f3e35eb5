/*
 * Binds ten view fields of PayResultFragment, each found by id under a given root. They cover a
 * failure layout with its reason text, a success layout with amount, sn and time, plus a save
 * button, icon, status and type. unbind clears the same ten fields and the target reference.
 */
package com.brisatix.rennevel.ui.collect.result;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.brisatix.rennevel.R;

import ui.common.ViewFinder;

public class PayResultFragment_ViewBinding implements Unbinder {
    public PayResultFragment target;

    @UiThread
    public PayResultFragment_ViewBinding(PayResultFragment target, View source) {
        // The target is stored so that unbind can reach the same fragment later.
        this.target = target;
        // Each lookup names its field in the description string, so a lookup that fails can point
        // to the field it was filling.
        target.tvFailReason = ViewFinder.findViewAsType(source, R.id.pay_response_fail_reason, "field 'tvFailReason'", TextView.class);
        target.layoutFail = ViewFinder.findViewAsType(source, R.id.pay_response_fail_layout, "field 'layoutFail'", LinearLayout.class);
        target.layoutSuccess = ViewFinder.findViewAsType(source, R.id.pay_response_success_layout, "field 'layoutSuccess'", LinearLayout.class);
        target.tvAmount = ViewFinder.findViewAsType(source, R.id.pay_response_success_amount, "field 'tvAmount'", TextView.class);
        target.tvSn = ViewFinder.findViewAsType(source, R.id.pay_response_success_sn, "field 'tvSn'", TextView.class);
        target.tvTime = ViewFinder.findViewAsType(source, R.id.pay_response_success_time, "field 'tvTime'", TextView.class);
        target.btnSave = ViewFinder.findViewAsType(source, R.id.pay_response_save, "field 'btnSave'", Button.class);
        target.imgIcon = ViewFinder.findViewAsType(source, R.id.pay_response_icon, "field 'imgIcon'", ImageView.class);
        target.tvStatus = ViewFinder.findViewAsType(source, R.id.pay_response_status, "field 'tvStatus'", TextView.class);
        target.tvType = ViewFinder.findViewAsType(source, R.id.pay_response_type, "field 'tvType'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PayResultFragment target = this.target;
        // A second unbind throws, since the first one has already set the target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The reference is dropped before the fields are cleared, which is what makes any
            // later unbind fail at the null check above.
            this.target = null;
            target.tvFailReason = null;
            target.layoutFail = null;
            target.layoutSuccess = null;
            target.tvAmount = null;
            target.tvSn = null;
            target.tvTime = null;
            target.btnSave = null;
            target.imgIcon = null;
            target.tvStatus = null;
            target.tvType = null;
        }
    }
}
