/*
 * Splits LoadMoreAdapter's data rows into header and body rows, each inflated from its own layout
 * resource and built and bound by subclass hooks. createItemViewHolder picks the layout and
 * factory by view type, and bindItemViewHolder casts the holder to HVH or BVH before delegating,
 * so the two factories must return holders of those types.
 */
package com.brisatix.rennevel.widget.loadmore;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import com.brisatix.ui.widget.viewholder.ViewHolder;

public abstract class HeaderBodyLoadMoreAdapter<HVH extends ViewHolder,BVH extends ViewHolder> extends LoadMoreAdapter {

    /**
     * Header view type; it must differ from LoadMoreAdapter's footer type 2, which is handled
     * before this class sees any type.
     */
    protected final static int TYPE_HEADER = 0;

    @LayoutRes
    public abstract int getHeaderLayoutRes() ;

    @LayoutRes
    public abstract int getBodyLayoutRes();

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = null;
        // Every type other than TYPE_HEADER is treated as a body row here.
        if(viewType == TYPE_HEADER){
            viewHolder = createHeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(getHeaderLayoutRes(), parent, false));
        }else{
            viewHolder = createBodyViewHolder(LayoutInflater.from(parent.getContext()).inflate(getBodyLayoutRes(), parent, false));
        }
        return viewHolder;
    }

    public abstract ViewHolder createHeaderViewHolder(View view);

    public abstract ViewHolder createBodyViewHolder(View view);

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position, int viewType) {
        // Types that are neither body nor header are left unbound.
        if(viewType == TYPE_BODY){
            bindBodyViewHolder((BVH)holder,position);
        }else if(viewType == TYPE_HEADER){
            bindHeaderViewHolder((HVH)holder,position);
        }
    }

    protected abstract void bindHeaderViewHolder(HVH holder, int position);

    protected abstract void bindBodyViewHolder(BVH holder, int position);

}
