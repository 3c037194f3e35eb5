/*
 * Shows bank card transactions that match a filter selection, with a total and a count above a
 * paged, pull-to-refresh list. Filter and check maps arrive as arguments, stores are fetched
 * through the view model, and each store update starts a fresh first-page query through the
 * presenter. Results come back through view model LiveData observed here: records are appended
 * page by page, a short page ends paging, and errors or empty first pages switch the empty view.
 * The isRefreshing flag records whether the last request was a refresh, so the empty view's retry
 * can repeat the right step.
 */
package com.brisatix.rennevel.ui.bankcardtrade.filter.result;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.weltanix.ui.widget.SUINavBar;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.data.model.Store;
import com.brisatix.rennevel.mvp.BaseRenneVelFragment;
import com.brisatix.rennevel.service.model.accountbook.AccountBookRecords;
import com.brisatix.rennevel.ui.SpaceItemDecoration;
import com.brisatix.rennevel.ui.accountbook.date.ItemViewHolder;
import com.brisatix.rennevel.ui.bankcardtrade.BookViewAdapter;
import com.brisatix.rennevel.ui.pull.swipe.WRefreshLayout;
import com.brisatix.rennevel.ui.viewcase.StoreFilterController;
import com.brisatix.rennevel.widget.LinearLayoutManagerWrap;
import com.brisatix.rennevel.widget.ListEmptyAndErrorView;
import com.brisatix.util.collection.SerializableMap;

import ui.bankcard.filter.FilterResultPresenter;

import text.TextTranslator;

import app.recycler.ViewTypeItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import amount.AmountFormatter;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class ResultFragment extends BaseRenneVelFragment<FilterResultPresenter> {
    public SUINavBar navBar;
    @BindView(R.id.tv_amount)
    public TextView tvAmount;
    @BindView(R.id.tv_amount_count)
    public TextView tvAmountCount;
    @BindView(R.id.refresh_layout)
    public WRefreshLayout refreshLayout;
    @BindView(R.id.rv)
    public RecyclerView rv;
    @BindView(R.id.empty_view)
    public ListEmptyAndErrorView emptyAndErrorView;

    public ResultViewModel viewModel;
    public BookViewAdapter adapter;
    /**
     * Filter selection sent with every query; applyArguments replaces the whole map when the
     * bundle carries one.
     */
    public Map<String, String> filterSelectMap = new HashMap<>();
    /**
     * Starts true so that an empty first result shows the empty state.
     */
    public boolean isRefreshing = true;
    public StoreFilterController navBarHelper;

    public static ResultFragment newInstance() {
        return new ResultFragment();
    }

    @Override
    public FilterResultPresenter bindPresenter() {
        return new FilterResultPresenter(this);
    }

    public final void setupRecyclerView() {
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        // Load-more stays off until showRecords receives a full page.
        refreshLayout.setNoMoreData(true);
        refreshLayout.setOnRefreshListener(this::onRefresh);
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);
        LinearLayoutManagerWrap layoutManager = new LinearLayoutManagerWrap(getContext());
        rv.setLayoutManager(layoutManager);
        rv.setItemAnimator(null);
        rv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        rv.addItemDecoration(new SpaceItemDecoration(
                getContext().getResources().getDimensionPixelSize(R.dimen.dp_8),
                getContext().getResources().getDimensionPixelSize(R.dimen.dp_8)
        ));
        SparseArray<ViewTypeItem> items = new SparseArray<>();
        ViewTypeItem transactionItem = new ViewTypeItem(R.layout.item_account_book_adapter, ItemViewHolder.class);
        items.put(0, transactionItem);
        adapter = new BookViewAdapter();
        rv.setAdapter(adapter);
    }

    public final void initView() {
        // The nav bar belongs to the activity layout, not to the fragment view, so it is looked up
        // from the activity instead of being bound.
        navBar = getActivityCompact().findViewById(R.id.sui_navbar);
        navBarHelper = new StoreFilterController(getContext(), navBar, "BankCardAccountBookFilterResult");
        navBar.setRightText(getString(R.string.account_book_filter))
                .setRightTextColorRes(R.color.sui_color_b)
                .setRightTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getPresenter().openFilterPage();
                    }
                });
        setupRecyclerView();
        emptyAndErrorView.setRefreshAction(this::onEmptyViewAction);
        applyArguments(getArguments());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bank_card_trade_account_book_filter_result_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before initView, because initView's applyArguments writes to the view model and
        // starts a fetch whose result needs an observer.
        observeViewModel();
        initView();
    }

    /**
     * A refresh clears the adapter before the request, so the first page replaces the list; a
     * load-more keeps the rows and appends the next page.
     */
    public final void loadData(boolean isRefresh) {
        isRefreshing = isRefresh;
        if (isRefresh) {
            adapter.clearRecords();
        }

        getPresenter().fetchResults(isRefresh, filterSelectMap);
    }

    /**
     * A missing key leaves the current value in place. The method always ends with a store reload,
     * and through it a results reload, even for a null bundle.
     */
    public void applyArguments(Bundle bundle) {
        if (bundle != null) {

            SerializableMap selectMap = (SerializableMap) bundle.getSerializable("filter_select_map");
            if (selectMap != null) {
                filterSelectMap = selectMap.getMap();
            }

            SerializableMap checkMap = (SerializableMap) bundle.getSerializable("filter_check_map");
            if (checkMap != null) {
                viewModel.getCheckMapData().setValue(checkMap.getMap());
            }
        }
        refreshData(true);
    }

    /**
     * true refetches the stores, and the store LiveData then calls onStoreChanged, which loads the
     * first page; false loads the first page directly.
     */
    public final void refreshData(boolean isNeedRefreshStore) {
        if (isNeedRefreshStore) {
            viewModel.fetchStores();
        } else {
            loadData(true);
        }
    }

    public final void observeViewModel() {
        viewModel = getViewModelProvider().get(ResultViewModel.class);
        viewModel.getStoreData().observe(getViewLifecycleOwner(), this::onStoreChanged);
        viewModel.getSalesAmountData().observe(getViewLifecycleOwner(), this::showTotalAmount);
        viewModel.getSalesCountData().observe(getViewLifecycleOwner(), this::showAmountCount);
        viewModel.getTransactionsData().observe(getViewLifecycleOwner(), this::showRecords);
        viewModel.getLoadErrorData().observe(getViewLifecycleOwner(), this::onLoadError);
    }

    private void onRefresh(RefreshLayout event) {
        refreshData(false);
    }

    private void onLoadMore(RefreshLayout event) {
        loadData(false);
    }

    /**
     * Retries with the flag left by the last request rather than the callback argument: after a
     * failed refresh onLoadError stores true, so the retry refetches stores, and after a failed
     * load-more it stores false, so the retry reloads the first page.
     */
    private void onEmptyViewAction(Boolean isRefreshing) {
        refreshData(this.isRefreshing);
    }

    /**
     * Runs for every posted store, including the null posted by fetchStores, so each post binds
     * the nav bar title and reloads the first page.
     */
    private void onStoreChanged(Store store) {
        navBarHelper.bindStoreTitle(store);
        refreshData(false);
    }

    private void showTotalAmount(String s) {
        TextTranslator.getInstance().setFormattedText(tvAmount, "总计%s", AmountFormatter.format(s));
    }

    private void showAmountCount(String s) {
        TextTranslator.getInstance().setFormattedText(tvAmountCount, "%s笔", s);
    }

    /**
     * A page with 15 or more records turns load-more on; for example, 14 records are appended and
     * then paging stops. An empty page shows the empty state only on a refresh; during a load-more
     * the existing rows stay and paging just stops.
     */
    private void showRecords(List<AccountBookRecords.Order.Transaction> records) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (records == null || records.isEmpty()) {
            if (isRefreshing) {
                emptyAndErrorView.setViewType(1);
            }
            refreshLayout.setNoMoreData(true);
        } else if (records.size() < 15) {
            adapter.appendRecords(records);
            emptyAndErrorView.setViewType(0);
            refreshLayout.setNoMoreData(true);
        } else {
            adapter.appendRecords(records);
            emptyAndErrorView.setViewType(0);
            refreshLayout.setNoMoreData(false);
        }
    }

    /**
     * The flag is the isRefresh value of the failed query; finishLoadMore(false) marks the
     * load-more as failed before the view switches to its error type.
     */
    private void onLoadError(Boolean needToast) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore(false);
        isRefreshing = needToast;
        emptyAndErrorView.setViewType(2);
    }
}
