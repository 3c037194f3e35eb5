/*
 * Binds the fragment's seven view fields from the inflated root by id, giving each lookup the
 * field's name, and sets them all back to null on unbind.
 */
package com.brisatix.rennevel.ui.finance.card.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.pull.swipe.SwipeWithRecyclerViewPullLayout;
import com.brisatix.rennevel.widget.marquee.MarqueeTextView;

import ui.common.ViewFinder;

public class BankcardListFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks this binding as cleared.
     */
    public BankcardListFragment target;

    @UiThread
    public BankcardListFragment_ViewBinding(BankcardListFragment target, View source) {
        this.target = target;

        target.rvBankcardManage = ViewFinder.findRequiredViewAsType(source, R.id.rv_bankcard_list, "field 'rvBankcardManage'", RecyclerView.class);
        target.rlBankcardManage = ViewFinder.findRequiredViewAsType(source, R.id.rl_bankcard_list, "field 'rlBankcardManage'", RelativeLayout.class);
        target.srlBankcardManage = ViewFinder.findRequiredViewAsType(source, R.id.srl_bankcard_list, "field 'srlBankcardManage'", SwipeWithRecyclerViewPullLayout.class);
        target.mIvInfo = ViewFinder.findRequiredViewAsType(source, R.id.iv_info, "field 'mIvInfo'", ImageView.class);
        target.mMvContent = ViewFinder.findRequiredViewAsType(source, R.id.mv_content, "field 'mMvContent'", MarqueeTextView.class);
        target.mIvClose = ViewFinder.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
        // ll_container is fetched as a plain View, matching the View type of mMarqueecontainer, so
        // no class is passed.
        target.mMarqueecontainer = ViewFinder.findRequiredView(source, R.id.ll_container, "field 'mMarqueecontainer'");
    }

    @Override
    @CallSuper
    public void unbind() {
        BankcardListFragment target = this.target;
        // A second unbind throws instead of doing nothing, because the first call already nulled
        // target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the fragment drop its views once they are unbound; they stay
        // null until the next binding.
        target.rvBankcardManage = null;
        target.rlBankcardManage = null;
        target.srlBankcardManage = null;
        target.mIvInfo = null;
        target.mMvContent = null;
        target.mIvClose = null;
        target.mMarqueecontainer = null;
    }
}
