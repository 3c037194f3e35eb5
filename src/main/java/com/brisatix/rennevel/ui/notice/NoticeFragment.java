/*
 * Shows the notice list as a paged, pull-to-refresh RecyclerView. onViewCreated builds a
 * SwipeListPagePresenter around the swipe layout and gives it a load-more adapter whose single
 * view type renders NoticeViewHolder. It then wires refresh and scroll-to-end to NoticeViewModel's
 * loaders. Results come back through the view model's notice and error LiveData and are forwarded
 * to the presenter.
 */
package com.brisatix.rennevel.ui.notice;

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

import com.brisatix.rennevel.mvp.BaseRenneVelFragment;
import com.brisatix.rennevel.ui.adapter.BaseRenneVelLoadMoreAdapter;
import com.brisatix.rennevel.ui.notice.domain.model.Notice;
import com.brisatix.rennevel.ui.notice.domain.model.NoticeList;
import com.brisatix.rennevel.ui.pull.swipe.EndlessRecyclerOnScrollListener;
import com.brisatix.rennevel.ui.pull.swipe.SwipeWithRecyclerViewPullLayout;
import com.brisatix.refactoring.R;

import list.adapter.ListAdapter;

import app.notice.BaseRenneVelPresenter;

import app.paging.MultiPagingHandler;

import app.recycler.ViewTypeItem;

import app.ui.state.CheckpointHandler;
import app.ui.state.StatefulView;

public class NoticeFragment extends BaseRenneVelFragment<BaseRenneVelPresenter> {
    @BindView(R.id.service_notice)
    public RecyclerView rvNotice;
    @BindView(R.id.inc_refresh_layout)
    public SwipeWithRecyclerViewPullLayout srlContainer;

    public BaseRenneVelLoadMoreAdapter<Notice> adapter;
    public NoticeViewModel viewModel;

    public static NoticeFragment newInstance() {
        return new NoticeFragment();
    }

    @Override
    public BaseRenneVelPresenter bindPresenter() {
        return new BaseRenneVelPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.service_notice_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = getViewModelProvider().get(NoticeViewModel.class);
        SparseArray<ViewTypeItem> itemSparseArray = new SparseArray<>();
        // Every row uses view type 0, so every notice inflates service_notice_adapter and binds
        // through NoticeViewHolder.
        itemSparseArray.put(0, new ViewTypeItem(R.layout.service_notice_adapter, NoticeViewHolder.class));
        // The paging handler overrides only failure, which switches the adapter to its load-failed
        // state; adapter is read when the callback runs, after it has been assigned below.
        final SwipeListPagePresenter pagePresenter = new SwipeListPagePresenter(getContext(), srlContainer, new MultiPagingHandler<Notice>() {
            @Override
            public void onFailed(StatefulView statefulView, Throwable err, ListAdapter<Notice> listAdapter, CheckpointHandler.Checkpoint checkpoint) {
                adapter.showLoadFailed();
            }
        }, 20);
        adapter = new BaseRenneVelLoadMoreAdapter(pagePresenter, itemSparseArray);
        rvNotice.setAdapter(adapter);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvNotice.setLayoutManager(layoutManager);
        srlContainer.setRecyclerView(rvNotice);
        pagePresenter.setListeners(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull refresh always asks for page 1 and passes no loading view.
                viewModel.loadNotices(1);
            }
        }, new EndlessRecyclerOnScrollListener() {

            @Override
            public void onLoadMore() {
                // Load-more asks for the page after the presenter's current one and shows this
                // fragment's loading view; for example, current page 2 requests page 3.
                viewModel.loadNoticePage(pagePresenter.getCurrentPage() + 1, getLoadingView());
            }
        });
        // Refresh starts before the observers below are attached. LiveData still delivers its
        // latest value once an observer registers, so an early response is not lost; values kept
        // from an earlier view are skipped.
        final NoticeList staleNotices = viewModel.getNoticeLiveData().getValue();
        // Both snapshots are taken before refresh(), so they hold only what an earlier view left
        // in the ViewModel and never the response to this refresh.
        final Throwable staleError = viewModel.getErrorLiveData().getValue();
        pagePresenter.refresh();
        viewModel.getNoticeLiveData().observe(getViewLifecycleOwner(), new Observer<NoticeList>() {
            @Override
            public void onChanged(NoticeList noticeList) {
                // The check is by reference, so only the exact list object seen before refresh()
                // is skipped; a different object passes even if its content matches.
                if (noticeList == staleNotices) {
                    return;
                }
                // Refresh and load-more responses both arrive through this one observer, and only
                // the page list is handed to the presenter.
                pagePresenter.onListResponse(noticeList.getList());
            }
        });
        viewModel.getErrorLiveData().observe(getViewLifecycleOwner(), new Observer<Throwable>() {
            @Override
            public void onChanged(@Nullable Throwable throwable) {
                // Null errors and the error left over from an earlier view are ignored; any other
                // failure goes to the presenter's error handling.
                if (throwable != null && throwable != staleError) {
                    pagePresenter.onError(throwable);
                }
            }
        });
    }
}
