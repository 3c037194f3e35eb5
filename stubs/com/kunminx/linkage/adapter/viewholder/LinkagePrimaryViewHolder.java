// Stand-in for KunMinX Linkage-RecyclerView (not served by any registry): holder of one group row, with its
// title view and the view that takes the taps.
package com.kunminx.linkage.adapter.viewholder;

import android.view.View;

public class LinkagePrimaryViewHolder extends BaseViewHolder {
    View groupTitle;
    View layout;

    public LinkagePrimaryViewHolder(View itemView, int groupTitleViewId, int rootViewId) {
        super(itemView);
        groupTitle = itemView.findViewById(groupTitleViewId);
        layout = itemView.findViewById(rootViewId);
        if (layout == null) {
            layout = itemView;
        }
    }

    public View getGroupTitle() {
        return groupTitle;
    }
}
