/*
 * Connects the fragment's view fields to the views of its layout and clears them again. The
 * constructor looks up each of the six ids in the source view and stores it, typed, on the target;
 * unbind sets all six back to null and drops the target, so the fragment keeps no stale view
 * references.
 */
package com.brisatix.rennevel.ui.collect.alipay;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.brisatix.rennevel.R;

import ui.common.ViewFinder;

public class AlipayCSBFragment_ViewBinding implements Unbinder {
    public AlipayCSBFragment target;

    @UiThread
    public AlipayCSBFragment_ViewBinding(AlipayCSBFragment target, View source) {
        this.target = target;

        target.imgQRCode = ViewFinder.findViewAsType(source, R.id.alipay_csb_img, "field 'imgQRCode'", ImageView.class);
        target.tvAmount = ViewFinder.findViewAsType(source, R.id.alipay_csb_amount, "field 'tvAmount'", TextView.class);
        target.layoutFinish = ViewFinder.findViewAsType(source, R.id.alipay_csb_finish, "field 'layoutFinish'", RelativeLayout.class);
        target.imgClose = ViewFinder.findViewAsType(source, R.id.alipay_csb_help_close, "field 'imgClose'", ImageView.class);
        target.layoutHelp = ViewFinder.findViewAsType(source, R.id.alipay_csb_help, "field 'layoutHelp'", RelativeLayout.class);
        target.tvHelp = ViewFinder.findViewAsType(source, R.id.alipay_csb_btn_help, "field 'tvHelp'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AlipayCSBFragment target = this.target;
        // A second unbind finds target already null and throws, so each binding may be cleared
        // only once.
        if (target == null) {throw new IllegalStateException("Bindings already cleared.");}
        this.target = null;

        target.imgQRCode = null;
        target.tvAmount = null;
        target.layoutFinish = null;
        target.imgClose = null;
        target.layoutHelp = null;
        target.tvHelp = null;
    }
}
