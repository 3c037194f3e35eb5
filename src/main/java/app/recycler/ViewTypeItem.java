/*
 * Final fields pair a RecyclerView view type number with the view holder class used to build it,
 * and the two ItemTypeInfo getters expose them.
 */
package app.recycler;

import com.brisatix.arch.adapter.rv.BrisatixRecyclerViewViewHolder;

import list.adapter.ItemTypeInfo;

public class ViewTypeItem implements ItemTypeInfo {
    public final int viewType;

    public final Class<? extends BrisatixRecyclerViewViewHolder> holderClass;
    public ViewTypeItem(int viewType,Class<? extends BrisatixRecyclerViewViewHolder> holderClass){
        this.viewType=viewType;
        this.holderClass=holderClass;
    }
    @Override
    public int getViewType() {
        return viewType;
    }

    @Override
    public Class<? extends BrisatixRecyclerViewViewHolder> getItemClass() {
        return holderClass;
    }
}
