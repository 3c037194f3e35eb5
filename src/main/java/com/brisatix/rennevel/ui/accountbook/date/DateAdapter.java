/*
 * Load-more list adapter for per-day account summaries, with a dedicated footer layout below the
 * rows. Once a RecyclerView is attached, it keeps that view and a scroll helper built from it. It
 * also stores a plain integer that callers set and read.
 */
package com.brisatix.rennevel.ui.accountbook.date;

import presenter.AdapterPresenter;

import android.util.SparseArray;

import androidx.recyclerview.widget.RecyclerView;

import com.brisatix.rennevel.service.model.accountbook.AccountSummaryByDay;
import com.brisatix.rennevel.ui.adapter.BaseRenneVelLoadMoreAdapter;

import app.recycler.ViewTypeItem;

import ui.view.ScrollPositionHelper;

public class DateAdapter extends BaseRenneVelLoadMoreAdapter<AccountSummaryByDay> {
    public RecyclerView recyclerView;

    public int oldFirstSize;

    public ScrollPositionHelper scrollHelper;

    public int getOldFirstSize() {
        return oldFirstSize;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setOldFirstSize(int oldFirstSize) {
        this.oldFirstSize = oldFirstSize;
    }

    public DateAdapter(AdapterPresenter<AccountSummaryByDay> container,
                       SparseArray<ViewTypeItem> itemViewTypeEntryArray) {
        super(container, itemViewTypeEntryArray, com.brisatix.rennevel.R.layout.account_book_load_more_adapter_footer, BaseRenneVelLoadMoreAdapter.FooterViewHolder.class);
    }

    public void attachRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        scrollHelper = new ScrollPositionHelper(recyclerView);
    }

    /**
     * Delegates to the helper created in attachRecyclerView; before any attach, scrollHelper is
     * still null and this call throws NullPointerException.
     */
    public void scrollToPosition(final int position) {
        scrollHelper.scrollToPosition(position);
    }
}
