/*
 * Adapter for the replies under one feedback record, with one row per FeedBack.Reply. Each row
 * shows the title, content and formatted reply time, plus a spacer that appears only above the
 * first reply. The reply's image field is a comma-separated string. It is split, capped at four
 * entries and shown in a three-column grid backed by a new ComplaintReplyImageAdapter on every
 * bind. It implements ItemTypeAdapter so the separator decoration used by the record row can query
 * it.
 */
package com.brisatix.rennevel.ui.service.complaint.record;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dateutil.DateUtils;

import butterknife.BindView;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.service.complaint.domain.model.FeedBack;
import com.brisatix.ui.adapter.BaseAdapter;
import com.brisatix.ui.widget.viewholder.ViewHolder;

import java.util.Arrays;
import java.util.List;

import app.resource.ScreenUtils;

import itemtype.ItemTypeAdapter;

public class ComplaintReplyContentAdapter extends BaseAdapter<FeedBack.Reply> implements ItemTypeAdapter {
    /**
     * Used for the grid layout manager, the spacing conversion and the nested image adapter.
     */
    public Context context;

    public ComplaintReplyContentAdapter(Context context) {
        this.context = context;
    }

    @Override
    public boolean isHeader(int i) {
        // No row is ever a header.
        return false;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The row is inflated with a null parent, so the holder is built from the layout's views
        // alone.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.feedback_record_replay_item, null);
        return new BodyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        BodyViewHolder holder = (BodyViewHolder) viewHolder;
        FeedBack.Reply item = getItem(i);

        //为第1个时展示
        holder.viewTopSpace.setVisibility(i == 0?View.VISIBLE:View.GONE);

        holder.title.setText(item.getTitle());
        holder.content.setText(item.getContent());
        holder.time.setText(DateUtils.formatDateTime(item.getReply_time()));

        // A null or empty image string hides the grid and skips the rest of the bind.
        if(TextUtils.isEmpty(item.getReply_images())){
            holder.rvImage.setVisibility(View.GONE);
            return;
        }

        // String.split drops trailing empty strings, so "a.jpg,b.jpg," gives two entries,
        // ["a.jpg", "b.jpg"].
        List<String> data = Arrays.asList(item.getReply_images().split(","));
        if (!data.isEmpty()) {
            holder.rvImage.setVisibility(View.VISIBLE);
            // A new vertical three-column layout manager is installed on every bind, replacing
            // whatever layout manager a recycled holder had.
            GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            holder.rvImage.setHasFixedSize(false);
            int spacedp = 8;
            int spacing = ScreenUtils.dpToPxTruncated(context, spacedp);
            holder.rvImage.getItemDecorationCount();
            // Decorations persist on a recycled RecyclerView, so the spacing decoration is added
            // only when none exists, which keeps offsets from growing on each rebind.
            if(holder.rvImage.getItemDecorationCount() == 0){
                holder.rvImage.addItemDecoration(new GridSpacingItemDecoration(3, spacing, false));
            }
            holder.rvImage.setLayoutManager(layoutManager);
            ComplaintReplyImageAdapter adapter = new ComplaintReplyImageAdapter(context,holder.rvImage);
            List<String> urlList = data;
            // Caps the grid at four images; ComplaintReplyImageAdapter applies the same limit to
            // the photo viewer.
            if(data.size() > 4){
                urlList = data.subList(0,4);
            }
            adapter.setItems(urlList);
            // Each bind attaches a new image adapter, so no image state carries over from the
            // reply previously shown in this holder.
            holder.rvImage.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            holder.rvImage.setVisibility(View.GONE);
        }
    }

    /**
     * Its fields are filled by ComplaintReplyContentAdapter$BodyViewHolder_ViewBinding and must
     * keep the names and types that binding assigns.
     */
    public class BodyViewHolder extends ViewHolder {

        @BindView(R.id.view_top_space)
        public View viewTopSpace;
        @BindView(R.id.title)
        public TextView title;
        @BindView(R.id.content)
        public TextView content;
        @BindView(R.id.time)
        public TextView time;
        @BindView(R.id.rv_image)
        public RecyclerView rvImage;

        public BodyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
