/*
 * Renders one notice row with its time and title text, plus an unread marker that swaps places
 * with the "more" label. A click opens the notice's URL through Router and then marks the row read
 * locally.
 */
package com.brisatix.rennevel.ui.notice;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.brisatix.arch.adapter.rv.BrisatixRecyclerViewAdapter;
import com.brisatix.rennevel.ui.adapter.BaseRenneVelViewHolder;
import com.brisatix.rennevel.ui.notice.domain.model.Notice;
import com.brisatix.refactoring.R;

import router.Router;

public class NoticeViewHolder extends BaseRenneVelViewHolder<Notice> {
    @BindView(R.id.tv_notice_time)
    public TextView tvNoticeTime;
    @BindView(R.id.tv_notice_more)
    public TextView tvNoticeMore;
    @BindView(R.id.iv_notice_new)
    public ImageView ivNoticeNew;
    @BindView(R.id.tv_notice_title)
    public TextView tvNoticeTitle;

    public NoticeViewHolder(View itemView, BrisatixRecyclerViewAdapter adapter) {
        super(itemView, adapter);
    }

    @Override
    public void onSingleResponse(final Notice notice) {

        tvNoticeTime.setText(notice.getCtime());
        tvNoticeTitle.setText(notice.getTitle());
        // INVISIBLE rather than GONE keeps the hidden indicator's space, so rows stay aligned
        // whichever indicator shows.
        if (notice.isSpots_unread()) {
            tvNoticeMore.setVisibility(View.INVISIBLE);
            ivNoticeNew.setVisibility(View.VISIBLE);
        } else {
            tvNoticeMore.setVisibility(View.VISIBLE);
            ivNoticeNew.setVisibility(View.INVISIBLE);
        }
        // The listener is replaced on every bind and captures this notice, so a recycled holder
        // always acts on the item it currently shows.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (notice.isSpots_unread()) {
                    clearSpots(itemView.getContext(), notice.getId());
                }
                Router.getInstance().open(getContext(), notice.getUrl());
                // The read flag changes only on the local Notice object; notifying the adapter at
                // the holder's current position rebinds the row, so the new icon gives way to the
                // more label.
                notice.setSpots_unread(false);
                adapter.notifyItemChanged(getLayoutPosition());
            }
        });
    }
    private void clearSpots(Context context, String notice_id) {
    }
}
