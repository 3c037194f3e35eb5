package com.brisatix.rennevel.im.uikit.flowlayout;

import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

/**
 * The adapter of the IM kit's TagFlowLayout, under the kit's name: the flow layout's tag adapter
 * over a list of items.
 */
public abstract class FlowAdapter<T> extends TagAdapter<T> {

    public FlowAdapter(List<T> items) {
        super(items);
    }
}
