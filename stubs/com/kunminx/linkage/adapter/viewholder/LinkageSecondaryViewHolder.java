// Stand-in for KunMinX Linkage-RecyclerView (not served by any registry): holder of one row of the item list.
package com.kunminx.linkage.adapter.viewholder;

import android.view.View;

public class LinkageSecondaryViewHolder extends BaseViewHolder {
    public LinkageSecondaryViewHolder(View itemView) {
        super(itemView);
    }
}
