/*
 * Connects CashierDeskFragment's six public view fields to the views in its inflated layout, and
 * clears them again. The constructor looks up each view by id with Utils.findRequiredViewAsType,
 * which fails with the quoted field name when the view is missing or has another type. unbind
 * nulls the same fields and the stored target.
 */
package com.brisatix.rennevel.ui.jaltalio;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.brisatix.rennevel.R;

import butterknife.internal.Utils;

public class CashierDeskFragment_ViewBinding implements Unbinder {
    public CashierDeskFragment target;

    @UiThread
    public CashierDeskFragment_ViewBinding(CashierDeskFragment target, View source) {
        this.target = target;


        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
        target.rbWxRadio= Utils.findRequiredViewAsType(source, R.id.rb_wx_radio, "field 'rbWxRadio'", RadioButton.class);
        target.rbAliRadio = Utils.findRequiredViewAsType(source, R.id.rb_ali_radio, "field 'rbAliRadio'", RadioButton.class);
        target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", Button.class);
        target.rlWx = Utils.findRequiredViewAsType(source, R.id.rl_wx, "field 'rlWx'", RelativeLayout.class);
        target.rlAlipay = Utils.findRequiredViewAsType(source, R.id.rl_alipay, "field 'rlAlipay'", RelativeLayout.class);


    }

    @CallSuper
    @Override
    public void unbind() {
        CashierDeskFragment target = this.target;
        // A second unbind throws here, because the first one cleared the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAmount = null;
        target.rbWxRadio = null;
        target.rbAliRadio = null;
        target.btnCommit = null;
        target.rlWx = null;
        target.rlAlipay = null;
    }
}
