package com.brisatix.rennevel.ui.pull.swipe;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** Calls onLoadMore when the list is scrolled down to its last item. */
public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {
    public boolean scrollingDown;

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        scrollingDown = dy > 0;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState != RecyclerView.SCROLL_STATE_IDLE || !scrollingDown) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            int last = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
            if (last >= 0 && last >= layoutManager.getItemCount() - 1) {
                onLoadMore();
            }
        }
    }

    public abstract void onLoadMore();
}
