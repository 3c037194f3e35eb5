/*
 * Shows a paged, searchable list of public bank cards. Setup runs from onViewCreated:
 * observeViewModel subscribes to the view model's records and hasMore data, then initView builds
 * the page loader, adapter, search controls and pull or scroll listeners, and starts the first
 * load. Swipe and scroll-end events go to the presenter with the current keyword. Record lists
 * that arrive from the view model are handed to the page loader.
 */
package com.brisatix.rennevel.ui.finance.card.change.pubbank;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import app.finance.pubbank.PubBankCardListPresenter;
import app.pagination.SwipeListPagePresenter;
import app.paging.MultiPagingHandler;
import app.recycler.ViewTypeItem;
import chart.utils.ViewUtils;
import app.ui.state.StatefulPresenter;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.mvp.BaseRenneVelFragment;
import com.brisatix.rennevel.ui.ItemDecoration;
import rennevel.ui.SearchSelectHelper;
import com.brisatix.rennevel.ui.adapter.BaseRenneVelLoadMoreAdapter;
import com.brisatix.rennevel.ui.finance.card.domain.model.PublicBankCardList;
import com.brisatix.rennevel.ui.pull.swipe.EndlessRecyclerOnScrollListener;
import com.brisatix.rennevel.ui.pull.swipe.SwipeWithRecyclerViewPullLayout;
import com.brisatix.ui.widget.WSearchView;

import java.util.List;

public class PubBankCardListFragment extends BaseRenneVelFragment<PubBankCardListPresenter> {

    public static PubBankCardListFragment newInstance(){
        return new PubBankCardListFragment();
    }

    @NonNull
    @Override
    public PubBankCardListPresenter bindPresenter() {
        return new PubBankCardListPresenter(this);
    }

    @BindView(R.id.inc_refresh_layout)
    public SwipeWithRecyclerViewPullLayout srlContainer;
    @BindView(R.id.search_view)
    public WSearchView searchView;
    @BindView(R.id.tv_cancel)
    public TextView tvCancel;
    @BindView(R.id.rv)
    public RecyclerView rv;
    @BindView(R.id.v_shade)
    public View vShade;
    @BindView(R.id.tv_info_empty)
    public TextView tvInfoEmpty;
    /**
     * Declared here but not assigned within this class.
     */
    public SearchSelectHelper<PublicBankCardList.PublicBankCard> itemCallback;
    /**
     * Created in initView with a page size of 20, the same as the view model's PAGE_SIZE. Every
     * page, search and empty-state action in this class passes through it.
     */
    public SwipeListPagePresenter pageLoader;
    public BaseRenneVelLoadMoreAdapter<PublicBankCardList.PublicBankCard> adapter;

    /**
     * Asks the presenter for the next page under the current keyword, so later pages stay filtered
     * by the active search.
     */
    public final void loadMore(){
        getPresenter().loadNextPage(keyword);
    }

    /**
     * Reloads from the first page with the current keyword; a null keyword requests the unfiltered
     * list.
     */
    public final void refresh(){
        getPresenter().reloadFirstPage(keyword);
    }

    /**
     * Null until a non-empty search is run; set back to null by the cancel button.
     */
    public String keyword;
    public PubBankCardListViewModel viewModel;
    /**
     * Called before initView, yet the observers can still use pageLoader and adapter, because
     * LiveData only delivers values once the view lifecycle is started, which is after
     * onViewCreated returns.
     */
    public final void observeViewModel(){
        viewModel = getViewModelProvider().get(PubBankCardListViewModel.class);
        viewModel.getRecords().observe(getViewLifecycleOwner(), new Observer<List<PublicBankCardList.PublicBankCard>>() {
            @Override
            public void onChanged(@Nullable List<PublicBankCardList.PublicBankCard> records) {
                pageLoader.onListResponse((records));
            }
        });
        viewModel.getHasMore().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean hasMore) {
                // The empty state is shown only when no further pages exist and the adapter holds
                // no rows. A final page that is empty while earlier rows are loaded leaves the
                // list as it is.
                if (!hasMore && adapter.getItemCount() == 0){
                    pageLoader.showEmpty();
                }
            }
        });
    }

    public final void initView(){
        getArguments();

        // A single view type with key 0 maps every row to the selectable item layout and
        // PubBankCardListViewHolder.
        SparseArray<ViewTypeItem> allTypes = new SparseArray<>();
        allTypes.put(0, new ViewTypeItem(R.layout.adapter_select_item, PubBankCardListViewHolder.class));
        MultiPagingHandler<PublicBankCardList.PublicBankCard> pagingHandler = new MultiPagingHandler<>();
        pageLoader = new SwipeListPagePresenter<>(getContext(), srlContainer, pagingHandler, 20);
        pageLoader.setListener(new StatefulPresenter.Listener() {
            @Override
            public void onEmpty() {
                // Empty and error states reuse the same TextView and only swap its top drawable
                // and message.
                tvInfoEmpty.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(getContext(), R.drawable.sui_empty_normal),null,null);
                tvInfoEmpty.setText(R.string.query_sub_bankcard_empty);
            }

            @Override
            public void onError(Throwable ex) {
                tvInfoEmpty.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.sui_empty_net),null,null);
                tvInfoEmpty.setText(R.string.error_page_tip);
            }

            @Override
            public void onCancel() {

            }
        });

        // The same view is passed for both slots, so one label serves every non-list state.
        pageLoader.bindViews(tvInfoEmpty, tvInfoEmpty);

        adapter = new BaseRenneVelLoadMoreAdapter<>(pageLoader, allTypes);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.addItemDecoration(new ItemDecoration(getActivityCompact()));
        rv.setAdapter(adapter);
        srlContainer.setRecyclerView(rv);

        searchView.setOnFocusChangeListener(new WSearchView.FocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // While the search box has focus, the cancel button and the shade over the list
                // are shown. bringToFront keeps the shade above the list.
                if (hasFocus){
                    tvCancel.setVisibility(View.VISIBLE);
                    vShade.setVisibility(View.VISIBLE);
                    vShade.bringToFront();
                }else {
                    // On losing focus, cancel stays visible if text remains so the search can
                    // still be cleared. The shade and keyboard are always hidden.
                    if (TextUtils.isEmpty(ViewUtils.getText(searchView))){
                        tvCancel.setVisibility(View.GONE);
                    }
                    vShade.setVisibility(View.GONE);
                    ViewUtils.hideKeyboard(searchView);
                }
            }
        });

        searchView.setOnSearchClickListener(new WSearchView.SearchClickListener() {
            @Override
            public void onSearchClick(View view) {
                performSearch();
                searchView.clearFocus();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchView.setText("");
                searchView.clearFocus();
                tvCancel.setVisibility(View.GONE);
                // Clearing the keyword before refresh makes the reload return the unfiltered list.
                keyword = null;
                pageLoader.refresh();
            }
        });

        pageLoader.setListeners(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        PubBankCardListFragment.this.refresh();
                    }
                }, new EndlessRecyclerOnScrollListener() {
                    @Override
                    public void onLoadMore() {
                        loadMore();
                    }
                });

        // Starts the initial load once all views and listeners are wired.
        pageLoader.refresh();
    }

    public final void performSearch(){
        String keyword = ViewUtils.getText(searchView);

        // An empty query returns early and keeps the previous keyword and list unchanged.
        if (TextUtils.isEmpty(keyword)){
            return;
        }

        // The checkpoint call comes before the keyword is replaced and the list reloaded.
        pageLoader.persistCheckpoint();
        this.keyword = keyword;
        pageLoader.refresh();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.pub_bank_card_list_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        observeViewModel();
        initView();
    }
}
