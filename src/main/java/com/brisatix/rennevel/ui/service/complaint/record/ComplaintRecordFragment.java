/*
 * Shows the user's feedback history as a paged list with pull-to-refresh and load-more. The view
 * model fetches pages, and its results and errors are observed and handed to the page presenter.
 * The presenter fills the adapter and switches a single status TextView between the empty and
 * error states. Observation starts before page 1 is requested.
 */
package com.brisatix.rennevel.ui.service.complaint.record;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import app.pagination.SwipeListPagePresenter;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.mvp.BaseRenneVelFragment;
import com.brisatix.rennevel.ui.adapter.BaseRenneVelLoadMoreAdapter;
import com.brisatix.rennevel.ui.pull.swipe.EndlessRecyclerOnScrollListener;
import com.brisatix.rennevel.ui.pull.swipe.SwipeWithRecyclerViewPullLayout;
import com.brisatix.rennevel.ui.service.complaint.domain.model.FeedBack;

import complaint.ComplaintRecordPresenter;
import complaint.SwipeRecyclerPagePresenter;

import app.recycler.ViewTypeItem;

import app.paging.MultiPagingHandler;

import app.pagination.LoadMoreHelper;

import app.ui.state.StatefulPresenter;

import java.util.List;

public class ComplaintRecordFragment extends BaseRenneVelFragment<ComplaintRecordPresenter> {

    @BindView(R.id.inc_refresh_layout)
    public SwipeWithRecyclerViewPullLayout srlContainer;

    @BindView(R.id.rv_feedback)
    public RecyclerView rvFeedback;

    @BindView(R.id.tv_info_empty)
    public TextView tvInfoEmpty;

    public BaseRenneVelLoadMoreAdapter adapter;

    public SwipeListPagePresenter pageLoader;

    public ComplaintRecordViewModel viewModel;

    public static ComplaintRecordFragment newInstance() {
        return new ComplaintRecordFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_complaint_record, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    /**
     * Must run after view binding, since it uses the bound views; onViewCreated calls it.
     */
    public final void init() {
        viewModel = getViewModelProvider().get(ComplaintRecordViewModel.class);
        observeViewModel();
        SparseArray items = new SparseArray<>();
        // View type 0 maps to the record item layout and its holder class, and it is the only type
        // registered.
        items.put(0, new ViewTypeItem(R.layout.feedback_record_item, ComplaintRecordViewHolder.class));

        MultiPagingHandler<FeedBack> listener = new MultiPagingHandler<>();
        pageLoader = new SwipeRecyclerPagePresenter<>(getContext(), srlContainer, listener,10);
        listener.addListener(new MultiPagingHandler.EmptyMultiPageListener(){

            @Override
            public void onLoadEnd() {
                LoadMoreHelper.autoLoadMore(rvFeedback, adapter);
            }
        });
        pageLoader.setListener(new StatefulPresenter.Listener() {
            @Override
            public void onEmpty() {
                tvInfoEmpty.setCompoundDrawablesWithIntrinsicBounds(null,getResources().getDrawable(R.drawable.sui_empty_normal),null,null);
                tvInfoEmpty.setText(getString(R.string.setting_sound_subset_empty));
            }

            @Override
            public void onError(Throwable tr) {
                tvInfoEmpty.setCompoundDrawablesWithIntrinsicBounds(null,getResources().getDrawable(R.drawable.sui_empty_net),null,null);
                tvInfoEmpty.setText(R.string.error_page_tip);

            }

            @Override
            public void onCancel() {

            }
        });
        // The status TextView is passed for both views. That is why the empty and error callbacks
        // above each reset its top drawable and its text.
        pageLoader.bindViews(tvInfoEmpty, tvInfoEmpty);

        adapter = new BaseRenneVelLoadMoreAdapter(pageLoader, items) {
            @Override
            public long getItemId(int position) {
                return position;
            }
        };

        rvFeedback.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Swipe refresh is enabled only when the list is at its very top: the first
                // child's top is not negative and no upward scroll is left. Example: a first child
                // top of -12 disables it. With no children the top stays 0, so canScrollVertically
                // alone decides.
                int firstChildTop = 0;
                int childCount = recyclerView.getChildCount();
                if (childCount!=0) {
                    View firstChild = recyclerView.getChildAt(0);
                    firstChildTop = firstChild.getTop();
                }
                boolean enable = firstChildTop >= 0 && !recyclerView.canScrollVertically(-1);
                srlContainer.setEnabled(enable);
            }
        });
        rvFeedback.setNestedScrollingEnabled(false);
        adapter.setHasStableIds(true);
        rvFeedback.setAdapter(adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rvFeedback.setLayoutManager(linearLayoutManager);
        srlContainer.setRecyclerView(rvFeedback);

        // Pull-to-refresh reloads page 1 and passes the pull layout along. Load-more asks for the
        // page after the presenter's current one, e.g. page 3 when page 2 is current.
        pageLoader.setListeners(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                viewModel.loadPageWithRefresh(1,srlContainer);
            }
        }, new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                viewModel.loadPage(pageLoader.getCurrentPage()+1);
            }
        });

        // The presenter checkpoint is stored before the first request, which asks for page 1 with
        // the loading view and no refresh layout.
        pageLoader.persistCheckpoint();
        viewModel.requestPage(1,getLoadingView(),null);
    }

    public final void observeViewModel() {
        // Observers use the view lifecycle owner, so they are tied to this view rather than to the
        // fragment instance, which can outlive it.
        viewModel.getFeedbacks().observe(getViewLifecycleOwner(), new Observer<List<FeedBack>>() {
            @Override
            public void onChanged(List<FeedBack> feedBacks) {
                //通知结果，调用onListResponse()方法
                pageLoader.onListResponse(feedBacks);
            }
        });
        viewModel.getErrors().observe(getViewLifecycleOwner(), new Observer<Throwable>() {
            @Override
            public void onChanged(@Nullable Throwable throwable) {
                // Errors reach the presenter only when nothing is listed yet, and null errors are
                // ignored. A failed load-more with items already shown leaves those items in place
                // instead of showing the error state.
                if (throwable != null && adapter.getItems().isEmpty()) {
                    //通知错误，调用onError(Throwable error)方法
                    pageLoader.onError(throwable);
                }
            }
        });
    }

    @Override
    public ComplaintRecordPresenter bindPresenter() {
        return new ComplaintRecordPresenter(this);
    }
}
