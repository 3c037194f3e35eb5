package com.brisatix.rennevel.ui.merchant.verifaction;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.pull.swipe.SwipeOnlyPullLayout;

import ui.common.ViewFinder;

public class MerchantVerificationMenuFragment_ViewBinding implements Unbinder {
    public MerchantVerificationMenuFragment target;

    @UiThread
    public MerchantVerificationMenuFragment_ViewBinding(MerchantVerificationMenuFragment target, View source) {
        this.target = target;

        target.revModules = ViewFinder.findRequiredView(source, R.id.frag_merchant_info_auth_modules, "field 'revModules'", RecyclerView.class);
        target.refreshLayout = ViewFinder.findRequiredView(source, R.id.inc_refresh_layout, "field 'refreshLayout'", SwipeOnlyPullLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MerchantVerificationMenuFragment target = this.target;
        // unbind may run only once. target is cleared first, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.revModules = null;
        target.refreshLayout = null;
    }
}
