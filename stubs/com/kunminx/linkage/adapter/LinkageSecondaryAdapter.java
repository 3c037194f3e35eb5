// Stand-in for KunMinX Linkage-RecyclerView (not served by any registry): the item (right) list of group headers
// and their items, as a grid or a list, with an empty footer at the end.
package com.kunminx.linkage.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.kunminx.linkage.adapter.viewholder.LinkageSecondaryFooterViewHolder;
import com.kunminx.linkage.adapter.viewholder.LinkageSecondaryHeaderViewHolder;
import com.kunminx.linkage.adapter.viewholder.LinkageSecondaryViewHolder;
import com.kunminx.linkage.bean.BaseGroupedItem;
import com.kunminx.linkage.contract.ILinkageSecondaryAdapterConfig;

import java.util.List;

public class LinkageSecondaryAdapter<T extends BaseGroupedItem.ItemInfo> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    static final int TYPE_HEADER = 0;
    static final int TYPE_ITEM = 1;
    static final int TYPE_FOOTER = 2;

    private final List<BaseGroupedItem<T>> items;
    private final ILinkageSecondaryAdapterConfig<T> config;
    private boolean gridMode;

    public LinkageSecondaryAdapter(List<BaseGroupedItem<T>> items, ILinkageSecondaryAdapterConfig<T> config) {
        this.items = items;
        this.config = config;
    }

    public List<BaseGroupedItem<T>> getItems() {
        return items;
    }

    public void setGridMode(boolean gridMode) {
        this.gridMode = gridMode;
        notifyDataSetChanged();
    }

    boolean hasFooter() {
        return config.getFooterLayoutId() != 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (position >= items.size()) {
            return TYPE_FOOTER;
        }
        return items.get(position).isHeader ? TYPE_HEADER : TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_HEADER) {
            return new LinkageSecondaryHeaderViewHolder(inflater.inflate(config.getHeaderLayoutId(), parent, false));
        } else if (viewType == TYPE_FOOTER) {
            return new LinkageSecondaryFooterViewHolder(inflater.inflate(config.getFooterLayoutId(), parent, false));
        }
        int layoutId = gridMode ? config.getGridLayoutId() : config.getLinearLayoutId();
        View view = inflater.inflate(layoutId, parent, false);
        return new LinkageSecondaryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LinkageSecondaryHeaderViewHolder) {
            config.onBindHeaderViewHolder((LinkageSecondaryHeaderViewHolder) holder, items.get(position));
        } else if (holder instanceof LinkageSecondaryFooterViewHolder) {
            config.onBindFooterViewHolder((LinkageSecondaryFooterViewHolder) holder, null);
        } else {
            config.onBindViewHolder((LinkageSecondaryViewHolder) holder, items.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return items.size() + (hasFooter() ? 1 : 0);
    }
}
