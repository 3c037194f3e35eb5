/*
 * Pairs a view type number with the holder class to build for it, and exposes both read-only
 * through ItemTypeInfo.
 */
package app.adapter;

import list.adapter.ItemTypeInfo;

public class ViewTypeEntry implements ItemTypeInfo {
    /** 视图类型 */
    public final int viewType;
    /** 视图持有者类型 */
    public final Class<? extends BaseViewHolder2> viewClass;

    public ViewTypeEntry(int viewType, Class<? extends BaseViewHolder2> viewClass) {
        this.viewType = viewType;
        this.viewClass = viewClass;
    }

    @Override
    public int getViewType() {
        return this.viewType;
    }

    @Override
    public Class<? extends BaseViewHolder2> getItemClass() {
        return this.viewClass;
    }
}
