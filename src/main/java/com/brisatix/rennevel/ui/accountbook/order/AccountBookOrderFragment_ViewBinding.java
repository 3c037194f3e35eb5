/*
 * Fills the fragment's two view fields from the inflated layout by finding each view by id and
 * type. unbind then clears them so the fragment holds no views after its view is gone.
 */
package com.brisatix.rennevel.ui.accountbook.order;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.brisatix.rennevel.R;

import ui.common.ViewFinder;

public class AccountBookOrderFragment_ViewBinding implements Unbinder {
    public AccountBookOrderFragment target;

    @UiThread
    public AccountBookOrderFragment_ViewBinding(AccountBookOrderFragment target, View source) {
        this.target = target;

        target.tabLayout = ViewFinder.findRequiredViewAsType(source, R.id.account_book_order_tab_layout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = ViewFinder.findRequiredViewAsType(source, R.id.account_book_order_view_pager, "field 'viewPager'", ViewPager2.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        AccountBookOrderFragment target = this.target;
        // A second call to unbind throws, because the first call has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so any later call is caught by the check above.
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;
    }
}
