/*
 * Assigns NoticeViewHolder's four view fields from the row view by id when the binding is built.
 * unbind() clears them and refuses a second call with IllegalStateException once its target
 * reference is gone.
 */
package com.brisatix.rennevel.ui.notice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.brisatix.refactoring.R;

import ui.common.ViewFinder;

public class NoticeViewHolder_ViewBinding implements Unbinder {
    public NoticeViewHolder target;

    @UiThread
    public NoticeViewHolder_ViewBinding(NoticeViewHolder target, View source) {
        this.target = target;

        target.tvNoticeTime = ViewFinder.findRequiredViewAsType(source, R.id.tv_notice_time, "field 'tvNoticeTime'", TextView.class);
        target.tvNoticeMore = ViewFinder.findRequiredViewAsType(source, R.id.tv_notice_more, "field 'tvNoticeMore'", TextView.class);
        target.ivNoticeNew = ViewFinder.findRequiredViewAsType(source, R.id.iv_notice_new, "field 'ivNoticeNew'", ImageView.class);
        target.tvNoticeTitle = ViewFinder.findRequiredViewAsType(source, R.id.tv_notice_title, "field 'tvNoticeTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NoticeViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the target first means the binding stops referencing the holder even before the
        // holder's fields are cleared.
        this.target = null;

        target.tvNoticeTime = null;
        target.tvNoticeMore = null;
        target.ivNoticeNew = null;
        target.tvNoticeTitle = null;
    }
}
