// Stand-in for KunMinX Linkage-RecyclerView (not served by any registry): the group (left) list; one row is selected.
package com.kunminx.linkage.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.kunminx.linkage.adapter.viewholder.LinkagePrimaryViewHolder;
import com.kunminx.linkage.contract.ILinkagePrimaryAdapterConfig;

import java.util.List;

public class LinkagePrimaryAdapter extends RecyclerView.Adapter<LinkagePrimaryViewHolder> {
    /** Told when a group row is tapped. */
    public interface OnLinkageListener {
        void onLinkageClick(LinkagePrimaryViewHolder holder, int position, String title);
    }

    private final List<String> strings;
    private final ILinkagePrimaryAdapterConfig config;
    private final OnLinkageListener linkageListener;
    private int selectedPosition;

    public LinkagePrimaryAdapter(List<String> strings, ILinkagePrimaryAdapterConfig config, OnLinkageListener listener) {
        this.strings = strings;
        this.config = config;
        this.linkageListener = listener;
    }

    public List<String> getStrings() {
        return strings;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        if (position != selectedPosition) {
            selectedPosition = position;
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public LinkagePrimaryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(config.getLayoutId(), parent, false);
        return new LinkagePrimaryViewHolder(view, config.getGroupTitleViewId(), config.getRootViewId());
    }

    @Override
    public void onBindViewHolder(@NonNull final LinkagePrimaryViewHolder holder, int position) {
        final String title = strings.get(position);
        config.onBindViewHolder(holder, position == selectedPosition, title);
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int clicked = holder.getAdapterPosition();
                if (clicked == RecyclerView.NO_POSITION) {
                    return;
                }
                setSelectedPosition(clicked);
                if (linkageListener != null) {
                    linkageListener.onLinkageClick(holder, clicked, title);
                }
                config.onItemClick(holder, v, title);
            }
        };
        holder.itemView.setOnClickListener(click);
    }

    @Override
    public int getItemCount() {
        return strings.size();
    }
}
