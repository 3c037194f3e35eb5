// Stand-in for the Weex SDK (not served by any registry): the RecyclerView of the list component, laid out by an ExtendedLinearLayoutManager.
package com.taobao.weex.ui.view.listview;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

public class WXRecyclerView extends RecyclerView {
    public WXRecyclerView(Context context, int orientation) {
        super(context);
        setLayoutManager(new ExtendedLinearLayoutManager(context, orientation));
    }
}
