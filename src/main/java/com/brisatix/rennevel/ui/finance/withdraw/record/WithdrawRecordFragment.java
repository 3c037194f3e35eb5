/*
 * Shows withdrawal records as a list with pull-to-refresh and load-more. init gets a view model
 * and hands each list it posts to the page module, and the adapter is built on that module. The
 * adapter picks the header holder or the record holder by the item's class. Pulling down asks the
 * view model for page 1, and scrolling to the end asks for the page after the module's current
 * one. A failed page puts the adapter into its load-failed state. init runs from onViewCreated
 * because every step uses the bound views.
 */
package com.brisatix.rennevel.ui.finance.withdraw.record;

import com.brisatix.rennevel.ui.finance.withdraw.domain.model.DailyRecordEntry;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import app.pagination.SwipeListPagePresenter;

import app.finance.withdrawrecord.WithdrawRecordPresenter;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.mvp.BaseRenneVelFragment;
import com.brisatix.rennevel.ui.ItemDecoration;
import com.brisatix.rennevel.ui.adapter.BaseRenneVelLoadMoreAdapter;
import com.brisatix.rennevel.ui.pull.swipe.EndlessRecyclerOnScrollListener;
import com.brisatix.rennevel.ui.pull.swipe.SwipeWithRecyclerViewPullLayout;

import app.recycler.ViewTypeItem;

import list.adapter.ListAdapter;

import java.util.List;

import app.ui.state.CheckpointHandler;
import app.ui.state.StatefulView;

import app.paging.MultiPagingHandler;

/**
 * 提现记录列表页面.
 */

public class WithdrawRecordFragment extends BaseRenneVelFragment<WithdrawRecordPresenter> {

    @BindView(R.id.frag_withdraw_record_recycle_view)
    public RecyclerView rvWithdrawRecord;
    @BindView(R.id.inc_refresh_layout)
    public SwipeWithRecyclerViewPullLayout srlContainer;
    @BindView(R.id.frag_withdraw_record_empty)
    public View emptyView;

    /**
     * The adapter is built in init from pullModule and the view-type map, so it is null until init
     * runs.
     */
    public BaseRenneVelLoadMoreAdapter adapter;
    /**
     * The onFailed callback and the load-more listener read this field when they fire, not when
     * they are created.
     */
    public SwipeListPagePresenter pullModule;
    public WithdrawRecordViewModel viewModel;

    public static WithdrawRecordFragment newInstance() {
        return new WithdrawRecordFragment();
    }

    @Override
    public WithdrawRecordPresenter bindPresenter() {
        return new WithdrawRecordPresenter(this);
    }

    /**
     * A null or empty list shows the empty view and hides the list, and returns without touching
     * pullModule. Any other list is handed to pullModule and then the whole adapter is redrawn.
     */
    public void showRecords(List records) {
        if (records == null || records.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            rvWithdrawRecord.setVisibility(View.GONE);
        } else {
            rvWithdrawRecord.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            pullModule.onListResponse(records);
            adapter.notifyDataSetChanged();
        }
    }

    public final void observeRecords() {
        // The observer is tied to the view's lifecycle, so it stops when the view is destroyed,
        // and a recreated view observes again through init.
        viewModel.getRecordsLiveData().observe(getViewLifecycleOwner(), new Observer<List>() {
            @Override
            public void onChanged(List records) {
                // The list holds DailyRecordEntry headers and WithdrawRecord rows together, as the
                // view model builds it.
                pullModule.onListResponse(records);
            }
        });
    }

    public final void init() {
        viewModel = getViewModelProvider().get(WithdrawRecordViewModel.class);
        // Observing before pullModule exists works because LiveData delivers only once the view
        // lifecycle is started. That happens after init has returned.
        observeRecords();
        SparseArray<ViewTypeItem> map = new SparseArray<>();
        // Key 1 is the header type that isHeader selects, and key 0 is the plain record row.
        map.put(1, new ViewTypeItem(R.layout.withdraw_record_header, WithdrawRecordHeadViewHolder.class));
        map.put(0, new ViewTypeItem(R.layout.withdraw_record_item, WithdrawRecordViewHolder.class));
        pullModule = new SwipeListPagePresenter(getContext(), srlContainer, new MultiPagingHandler() {
            @Override
            public void onFailed(StatefulView pullViewModule, Throwable e, ListAdapter brisatixAdapter,
                                 CheckpointHandler.Checkpoint pageInfo) {
                // This reads the adapter field when the callback runs, and the adapter is assigned
                // a few lines below.
                adapter.showLoadFailed();
            }
        }, 20);
        // Only the empty view is bound here, and the second slot is passed as null.
        pullModule.bindViews(emptyView, null);
        adapter = new BaseRenneVelLoadMoreAdapter(pullModule, map) {
            @Override
            public boolean isHeader(int position) {
                // the day's header rows of the mixed list take view type 1
                return getValue(position) instanceof DailyRecordEntry;
            }
        };
        rvWithdrawRecord.setAdapter(adapter);
        rvWithdrawRecord.addItemDecoration(new ItemDecoration(getContext()));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rvWithdrawRecord.setLayoutManager(linearLayoutManager);
        srlContainer.setRecyclerView(rvWithdrawRecord);
        pullModule.setListeners(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Page 1 makes the view model clear its grouped data before it adds the new
                // records. srlContainer is passed so the use case can drive the refresh layout's
                // state.
                viewModel.refreshPage(1, srlContainer);
            }

        }, new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // If the module reports page 3, this requests page 4, and the view model appends
                // that page to its existing groups.
                viewModel.loadPage(pullModule.getCurrentPage() + 1);
            }
        });
        // This is called last, so the adapter, layout manager and both listeners are already in
        // place.
        pullModule.refresh();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.withdraw_record_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init runs after the super call, once the view exists, because it uses the bound fields
        // straight away.
        init();
    }

}
