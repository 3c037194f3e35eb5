/*
 * Binds one FeedBack record into a list row: its text, formatted creation time, a status badge, up
 * to four thumbnails in a three-column grid, and a list of replies. The two nested RecyclerViews
 * get their layout manager, decoration and adapter on the first bind that has data for them. Later
 * binds of the same holder only swap that adapter's items, so the setup runs once per holder. A
 * nested list is hidden with GONE whenever its data is null or empty. A static helper formats a
 * millisecond timestamp relative to the current time.
 */
package com.brisatix.rennevel.ui.service.complaint.record;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dateutil.DateUtils;

import butterknife.BindView;

import com.brisatix.arch.adapter.rv.BrisatixRecyclerViewAdapter;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.adapter.BaseRenneVelViewHolder;
import com.brisatix.rennevel.ui.service.complaint.domain.model.FeedBack;

import java.util.List;

import app.resource.ScreenUtils;

public class ComplaintRecordViewHolder extends BaseRenneVelViewHolder<FeedBack> {

    @BindView(R.id.content)
    public TextView content;
    @BindView(R.id.rv_image)
    public RecyclerView rvImage;
    @BindView(R.id.time)
    public TextView time;
    @BindView(R.id.status)
    public TextView status;

    @BindView(R.id.rv_content)
    public RecyclerView rvContent;

    @BindView(R.id.content_container)
    public View contentContainer;

    /**
     * Null until the first bind with at least one image, then reused for every later record bound
     * to this holder.
     */
    private ComplaintImageAdapter imageAdapter;
    /**
     * Null until the first bind with at least one reply, then reused for later records bound to
     * this holder.
     */
    private ComplaintReplyContentAdapter replyAdapter;

    public ComplaintRecordViewHolder(View itemView, BrisatixRecyclerViewAdapter brisatixRecyclerViewAdapter) {
        super(itemView, brisatixRecyclerViewAdapter);
    }

    @Override
    public void onSingleResponse(final FeedBack feedBack) {
        content.setText(feedBack.getContent());
        time.setText(DateUtils.formatDateTime(feedBack.getCreate_time()));
        // Only status 0 gets the pending label and styling; every other value, including
        // unexpected codes, gets the replied label and styling.
        if (feedBack.getStatus() == 0) {
            status.setText("待回复");
            status.setTextColor(ContextCompat.getColor(getContext(), R.color.cee));
            status.setBackgroundResource(R.drawable.bg_radius_8_5_1aee9e00);
        }else {
            status.setText("已回复");
            status.setTextColor(ContextCompat.getColor(getContext(), R.color.c99));
            status.setBackgroundResource(R.drawable.bg_radius_8_5_cf4);
        }
        List<String> images = feedBack.getImages();
        // A null list and an empty list are treated the same and both hide the image grid.
        if (images != null && !images.isEmpty()) {
            rvImage.setVisibility(View.VISIBLE);
            if (imageAdapter == null) {
                GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
                rvImage.setHasFixedSize(false);
                rvImage.setLayoutManager(layoutManager);
                // Adds the 8dp spacing decoration only if none is present, so repeated setup
                // cannot stack offsets on the same RecyclerView.
                if (rvImage.getItemDecorationCount() == 0) {
                    rvImage.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtils.dpToPxTruncated(getContext(), 8), false));
                }
                imageAdapter = new ComplaintImageAdapter(getContext(), rvImage) {
                    @Override
                    public int getMaxCount() {
                        // Screen width in px minus three times 15dp; for example, a 1080px-wide
                        // screen at density 3 gives 1080 - 45 * 3 = 945.
                        return ScreenUtils.getScreenWidth(ComplaintRecordViewHolder.this.getContext())
                                - ScreenUtils.dipIntToPx(ComplaintRecordViewHolder.this.getContext(), 15) * 3;
                    }
                };
                List<String> urlList = images;
                // Caps the grid at four images; a list of six becomes subList(0, 4), a view that
                // is backed by the record's own list.
                if(images.size() > 4){
                    urlList = images.subList(0,4);
                }
                imageAdapter.setItems(urlList);
                rvImage.setAdapter(imageAdapter);
            } else {
                // Applies the same four-image cap as the first-bind branch, so a reused holder
                // never shows more than four images.
                imageAdapter.setItems(images.size() > 4 ? images.subList(0, 4) : images);
            }
            // Runs in both branches, so the grid redraws after its items are replaced.
            imageAdapter.notifyDataSetChanged();
        } else {
            rvImage.setVisibility(View.GONE);
        }

        List<FeedBack.Reply> replyContent = feedBack.getReply_content();
        if (replyContent != null && !replyContent.isEmpty()) {
            contentContainer.setVisibility(View.VISIBLE);
            if (replyAdapter == null) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                rvContent.setHasFixedSize(false);
                rvContent.setLayoutManager(layoutManager);
                // This decoration draws its separators through ItemTypeAdapter methods and casts
                // the adapter to that type, which works here because ComplaintReplyContentAdapter
                // implements it.
                ItemDecoration itemDecoration = new ItemDecoration(getContext(), ContextCompat.getColor(getContext(), R.color.ceb));
                // Replaces the 23dp end inset set by the decoration's constructor with 12dp, and
                // sets a 12dp start inset.
                itemDecoration.setEndInset(12).setStartInset(12);
                rvContent.addItemDecoration(itemDecoration);
                replyAdapter = new ComplaintReplyContentAdapter(getContext());
                replyAdapter.setItems(replyContent);
                rvContent.setAdapter(replyAdapter);
            } else {
                // Only this branch calls notifyDataSetChanged; on the first bind, setAdapter
                // already makes the list load the new items.
                replyAdapter.setItems(feedBack.getReply_content());
                replyAdapter.notifyDataSetChanged();
            }
        } else {
            contentContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Formats a millisecond timestamp by comparing it with DateUtils.now() and choosing one of
     * three formats.
     */
    public static String formatFeedbackDate(long time){
        long now = DateUtils.now();
        // A time later than now shows only hours and minutes.
        if(time > now){
            return String.format("%1$s", DateUtils.format(time, "HH:mm"));
        }else if(time < now && time >=  (now - 86400000L)){//86400000表示一天 24小时的毫秒数
            return String.format("昨天 %1$s", DateUtils.format(time, "HH:mm"));
        }else {
            // Used for anything older than one day and also for a time exactly equal to now, which
            // matches neither earlier test.
            return DateUtils.format(time, "yyyy-MM-dd HH:mm");
        }
    }
}
