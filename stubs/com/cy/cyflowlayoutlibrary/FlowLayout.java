// Stand-in for CYFlowLayout (not served by any registry): lays out the adapter's item views left to right in rows,
// wrapping to a new row when the width is used up (the row layout of the zhy FlowLayout stand-in).
package com.cy.cyflowlayoutlibrary;

import android.content.Context;
import android.util.AttributeSet;

public class FlowLayout extends com.zhy.view.flowlayout.FlowLayout {
    private FlowLayoutAdapter<?> adapter;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAdapter(FlowLayoutAdapter<?> adapter) {
        this.adapter = adapter;
        adapter.attach(this);
        rebuild();
    }

    void rebuild() {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.createItemView(this, i));
        }
    }
}
