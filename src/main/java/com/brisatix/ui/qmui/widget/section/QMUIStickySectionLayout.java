package com.brisatix.ui.qmui.widget.section;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The view of a sectioned list: a RecyclerView filling this layout. z hands it the adapter.
 */
public class QMUIStickySectionLayout extends FrameLayout {
    private final RecyclerView recyclerView;

    public QMUIStickySectionLayout(Context context) {
        this(context, null);
    }

    public QMUIStickySectionLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QMUIStickySectionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        recyclerView = new RecyclerView(context);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Shows the adapter's sections (headers scroll with their section; none is pinned). */
    public void z(QMUIStickySectionAdapter<?, ?, ?> adapter, boolean sticky) {
        recyclerView.setAdapter(adapter);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }
}
