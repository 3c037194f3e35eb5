/*
 * Shows a paged, searchable list of sub-bank branches for the bank name and district code in the
 * fragment arguments. initView connects a SwipeListPagePresenter to the RecyclerView, the pull
 * layout and the empty-state text. Its refresh callback asks the presenter for the first page and
 * its end-of-scroll callback for the next one, both with the current keyword. Results arrive
 * through the SubBankCardListViewModel's LiveData: records go to the page loader, and hasMore
 * decides whether the empty state appears. Submitting a search or pressing cancel changes keyword
 * and restarts from the first page.
 */
package com.brisatix.rennevel.ui.finance.card.change.subbank;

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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.pagination.SwipeListPagePresenter;
import app.paging.MultiPagingHandler;
import app.recycler.ViewTypeItem;
import chart.utils.ViewUtils;
import app.talbevan.SubBankCardListPresenter;
import app.ui.state.StatefulPresenter;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.mvp.BaseRenneVelFragment;
import com.brisatix.rennevel.ui.ItemDecoration;
import com.brisatix.rennevel.ui.adapter.BaseRenneVelLoadMoreAdapter;
import com.brisatix.rennevel.ui.finance.card.domain.model.SubBankCardList;
import com.brisatix.rennevel.ui.pull.swipe.EndlessRecyclerOnScrollListener;
import com.brisatix.rennevel.ui.pull.swipe.SwipeWithRecyclerViewPullLayout;
import com.brisatix.ui.widget.WSearchView;

import java.util.List;

public class SubBankCardListFragment extends BaseRenneVelFragment<SubBankCardListPresenter> {

    /**
     * Pull-to-refresh container that initView passes to the page loader and links to rv.
     */
    @BindView(R.id.inc_refresh_layout)
    public SwipeWithRecyclerViewPullLayout srlContainer;
    @BindView(R.id.search_view)
    public WSearchView searchView;
    @BindView(R.id.tv_cancel)
    public TextView tvCancel;
    @BindView(R.id.rv)
    public RecyclerView rv;
    @BindView(R.id.tv_info_empty)
    public TextView tvInfoEmpty;
    /**
     * Overlay shown behind the focused search box and hidden when focus leaves it.
     */
    @BindView(R.id.v_shade)
    public View vShade;


    public SwipeListPagePresenter pageLoader;
    public BaseRenneVelLoadMoreAdapter<SubBankCardList.SunBankCard> adapter;
    /**
     * Search term sent with every page request; null until a search is submitted and empty after
     * cancel.
     */
    public String keyword;
    /**
     * Read from the arguments in initView and sent unchanged with every page request, like
     * districtCode.
     */
    public String bankName;
    public String districtCode;
    public SubBankCardListViewModel viewModel;

    public static SubBankCardListFragment newInstance() {
        return new SubBankCardListFragment();
    }

    @Override
    public SubBankCardListPresenter bindPresenter() {
        return new SubBankCardListPresenter(this);
    }

    /**
     * Uses the bound fields and reads the arguments without a null check, so it needs a bound view
     * and arguments carrying bank_name and district_code.
     */
    public final void initView() {
        Bundle arguments = getArguments();
        bankName = arguments.getString("bank_name");
        districtCode = arguments.getString("district_code");

        getToolbar().setTitle(bankName);
        // The single view type 0 maps list items to the select-item layout and
        // SubBankCardListViewHolder.
        SparseArray<ViewTypeItem> mapping = new SparseArray<>();
        mapping.put(0, new ViewTypeItem(R.layout.adapter_select_item, SubBankCardListViewHolder.class));
        MultiPagingHandler<SubBankCardList.SunBankCard> paging = new MultiPagingHandler<>();
        // The same page size as the view model's, which decides whether more pages exist.
        pageLoader = new SwipeListPagePresenter(this.getContext(), srlContainer, paging, SubBankCardListViewModel.PAGE_SIZE);
        rv.setLayoutManager(new LinearLayoutManager(this.getContext()));
        rv.addItemDecoration(new ItemDecoration(getActivityCompact()));
        pageLoader.setListener(new StatefulPresenter.Listener() {
            @Override
            public void onEmpty() {
                // No results: show the empty-search icon above the text.
                tvInfoEmpty.setCompoundDrawablesWithIntrinsicBounds(null,
                        ContextCompat.getDrawable(getContext(), R.drawable.sui_empty_search), null, null);
                tvInfoEmpty.setText(R.string.query_sub_bankcard_empty);
            }

            @Override
            public void onError(Throwable throwable) {
                // Failed load: the same TextView switches to the network icon and the generic
                // error text.
                tvInfoEmpty.setCompoundDrawablesWithIntrinsicBounds(null,
                        getResources().getDrawable(R.drawable.sui_empty_net), null, null);
                tvInfoEmpty.setText(R.string.error_page_tip);
            }

            @Override
            public void onCancel() {

            }
        });
        pageLoader.bindViews(tvInfoEmpty, tvInfoEmpty);
        adapter = new BaseRenneVelLoadMoreAdapter(pageLoader, mapping);
        rv.setAdapter(adapter);
        srlContainer.setRecyclerView(rv);
        // Focus shows cancel and brings the shade to the front. Losing focus hides the shade and
        // keyboard but keeps cancel visible while the box still holds text, so the active search
        // can still be cleared.
        searchView.setOnFocusChangeListener((WSearchView.FocusChangeListener) (v, hasFocus) -> {
            if (hasFocus) {
                tvCancel.setVisibility(View.VISIBLE);
                vShade.setVisibility(View.VISIBLE);
                vShade.bringToFront();
            } else {
                if (TextUtils.isEmpty(ViewUtils.getText(searchView))) {
                    tvCancel.setVisibility(View.GONE);
                }
                vShade.setVisibility(View.GONE);
                ViewUtils.hideKeyboard(searchView);
            }
        });
        // Clearing focus after submitting runs the focus-lost branch above, which hides the shade
        // and keyboard.
        searchView.setOnSearchClickListener(v -> {
            onSearchSubmit();
            searchView.clearFocus();
        });
        // Cancel resets both the box and keyword before refreshing, so the reload runs without a
        // search term.
        tvCancel.setOnClickListener(v -> {
            searchView.setText("");
            searchView.clearFocus();
            tvCancel.setVisibility(View.GONE);
            keyword = "";
            pageLoader.refresh();
        });
        // Refresh reloads the first page; scrolling to the end loads the next one
        pageLoader.setListeners(this::onRefresh, new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                requestNextPage(SubBankCardListFragment.this);
            }
        });
        // Initial load of the first page.
        pageLoader.refresh();
    }

    private void onRefresh() {
        fetchFirstPage();
    }

    /**
     * Called from the anonymous scroll listener, which passes its enclosing fragment.
     */
    public static void requestNextPage(SubBankCardListFragment fragment) {
        fragment.fetchNextPage();
    }

    public final void fetchNextPage() {
        getPresenter().loadNextPage(bankName, districtCode, keyword);
    }

    public final void fetchFirstPage() {
        getPresenter().refreshBankCards(bankName, districtCode, keyword);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.sub_bank_card_list_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observers are registered before initView sets pageLoader and adapter. This works because
        // LiveData only delivers once the view lifecycle reaches STARTED, which is after
        // onViewCreated returns.
        observeViewModel();
        initView();
    }

    public final void observeViewModel() {
        viewModel = getViewModelProvider().get(SubBankCardListViewModel.class);
        viewModel.getRecords().observe(getViewLifecycleOwner(), this::showRecords);
        viewModel.getHasMore().observe(getViewLifecycleOwner(), this::checkEmptyState);
    }

    private void showRecords(List<SubBankCardList.SunBankCard> sunBankCards) {
        pageLoader.onListResponse(sunBankCards);
    }

    /**
     * The empty state appears only when no further pages exist and the adapter holds no rows. For
     * example, hasMore false with 0 items shows it, while a last page that still has rows leaves
     * the list as it is.
     */
    private void checkEmptyState(Boolean hasMore) {
        if (!hasMore && adapter.getItemCount() == 0) {
            pageLoader.showEmpty();
        }
    }

    /**
     * An empty query is ignored and keeps the previous keyword; the filter is cleared through the
     * cancel button instead.
     */
    public final void onSearchSubmit() {
        String query = ViewUtils.getText(searchView);
        if (TextUtils.isEmpty(query)) {
            return;
        }
        keyword = query;
        pageLoader.refresh();
    }

}
