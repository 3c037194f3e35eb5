package com.brisatix.rennevel.ui.merchant.info;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.pull.swipe.SwipeOnlyPullLayout;
import com.brisatix.ui.widget.WTTView;

import ui.common.ViewFinder;

/**
 * Assigns the nine view fields of StoreInfoFragment from the inflated view. unbind clears them
 * again.
 */
public class StoreInfoFragment_ViewBinding implements Unbinder {
    public StoreInfoFragment target;

    @UiThread
    public StoreInfoFragment_ViewBinding(StoreInfoFragment target, View source) {
        this.target = target;

        // These ids must stay equal to the @BindView ids declared on the fragment fields.
        target.mRefreshLayout = ViewFinder.findRequiredView(source, R.id.frag_merchant_info_swipe_refresh_layout, "field 'mRefreshLayout'", SwipeOnlyPullLayout.class);
        target.wttSn = ViewFinder.findRequiredView(source, R.id.frag_merchant_info_sn, "field 'wttSn'", WTTView.class);
        target.wttName = ViewFinder.findRequiredView(source, R.id.frag_merchant_info_name, "field 'wttName'", WTTView.class);
        target.wttBusiness = ViewFinder.findRequiredView(source, R.id.frag_merchant_info_type, "field 'wttBusiness'", WTTView.class);
        target.wttRange = ViewFinder.findRequiredView(source, R.id.frag_merchant_info_range, "field 'wttRange'", WTTView.class);
        target.wttAddr = ViewFinder.findRequiredView(source, R.id.frag_merchant_info_addr, "field 'wttAddr'", WTTView.class);
        target.wttContact = ViewFinder.findRequiredView(source, R.id.frag_merchant_info_contact, "field 'wttContact'", WTTView.class);
        target.wttPhone = ViewFinder.findRequiredView(source, R.id.frag_merchant_info_phone, "field 'wttPhone'", WTTView.class);
        target.wttEmail = ViewFinder.findRequiredView(source, R.id.frag_merchant_info_email, "field 'wttEmail'", WTTView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StoreInfoFragment target = this.target;
        // unbind may run only once. A second call throws, because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, so a repeated call fails before touching any field.
        this.target = null;

        // Nulling the fields stops the fragment from holding views of a destroyed layout.
        target.mRefreshLayout = null;
        target.wttSn = null;
        target.wttName = null;
        target.wttBusiness = null;
        target.wttRange = null;
        target.wttAddr = null;
        target.wttContact = null;
        target.wttPhone = null;
        target.wttEmail = null;
    }
}
