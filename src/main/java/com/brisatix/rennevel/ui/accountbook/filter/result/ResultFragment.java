/*
 * Shows account-book filter results as a paged list under a summary header of trade and store-in
 * totals. Query conditions arrive in a Bundle, either from the fragment arguments or from a new
 * intent. applyBundle fills selectMap, checkMap and categoryMap, gives the store to the presenter
 * and reloads. loadData sends selectMap to the presenter, and results flow back through
 * ResultViewModel LiveData wired in observeViewModel. onViewCreated observes first and calls
 * initView before applyBundle, because applyBundle uses viewModel and storeFilter. Conditions
 * whose category is 2 are store conditions, and they are stripped once whenever the presenter
 * flags a store filter change.
 */
package com.brisatix.rennevel.ui.accountbook.filter.result;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.weltanix.ui.widget.SUIIcon;
import com.weltanix.ui.widget.SUINavBar;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.data.model.Store;
import com.brisatix.rennevel.data.model.User;
import com.brisatix.rennevel.mvp.BaseRenneVelFragment;
import com.brisatix.rennevel.service.model.accountbook.AccountSummaryByDay;
import com.brisatix.rennevel.ui.SpaceItemDecoration;
import com.brisatix.rennevel.ui.bankcardtrade.BookViewAdapter;
import com.brisatix.rennevel.ui.pull.swipe.WRefreshLayout;
import com.brisatix.rennevel.ui.store.domain.model.StoreGroupInfo;
import com.brisatix.rennevel.ui.viewcase.ToolbarTitleController;
import com.brisatix.rennevel.ui.viewcase.StoreFilterController;
import com.brisatix.rennevel.widget.LinearLayoutManagerWrap;
import com.brisatix.util.collection.SerializableMap;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import accountbook.AccountBookFilterPresenter;

import amount.AmountFormatter;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class ResultFragment extends BaseRenneVelFragment<AccountBookFilterPresenter> {

    @BindView(R.id.refresh_layout)
    public WRefreshLayout refreshLayout;
    @BindView(R.id.account_book_filter_result)
    public RecyclerView rvResult;
    @BindView(R.id.account_book_filter_empty)
    public View emptyView;
    @BindView(R.id.ll_sort)
    public LinearLayout llSort;
    @BindView(R.id.ll_filter)
    public LinearLayout llFilter;
    @BindView(R.id.iv_filter)
    public SUIIcon ivFilter;
    @BindView(R.id.tv_trade_num)
    public TextView tvTradeNum;
    @BindView(R.id.tv_trade_money)
    public TextView tvTradeMoney;
    @BindView(R.id.rl_recharge_head)
    public RelativeLayout rlRecharge;

    @BindView(R.id.tv_recharge_num)
    public TextView tvRechargeNum;
    @BindView(R.id.tv_recharge_amount)
    public TextView tvRechargeAmount;

    public BookViewAdapter adapter;
    /**
     * Condition key to value, sent to the presenter as the query.
     */
    public Map<String, String> selectMap;
    /**
     * Condition key to category; category 2 marks a store condition.
     */
    public Map<String, Integer> categoryMap;
    /**
     * Read once when the fragment is constructed; its role decides which title controller initView
     * creates.
     */
    public final User user = UserSessionCache.getInstance().getUser();
    public ResultViewModel viewModel;
    /**
     * initView creates either storeFilter or groupFilter, depending on the user's role; the other
     * stays null.
     */
    public StoreFilterController storeFilter;
    public ToolbarTitleController groupFilter;
    public SUINavBar navBar;

    /**
     * Checked state for each condition key, mirrored into the view model.
     */
    public Map<String, Map<String, String>> checkMap;

    public static ResultFragment newInstance() {
        return new ResultFragment();
    }

    @Override
    public AccountBookFilterPresenter bindPresenter() {
        return new AccountBookFilterPresenter(this);
    }

    public final void setupRecycler() {
        rvResult.setLayoutManager(new LinearLayoutManagerWrap(getContext()));
        rvResult.setItemAnimator(null);
        rvResult.setOverScrollMode(View.OVER_SCROLL_NEVER);
        rvResult.addItemDecoration(new SpaceItemDecoration(
                0, getContext().getResources().getDimensionPixelSize(R.dimen.dp_0_5)
        ));
        BookViewAdapter adapter = this.adapter = new BookViewAdapter();
        rvResult.setAdapter(adapter);
        // No-more-data starts true, so load-more stays off until a full page arrives.
        refreshLayout.setRefreshListener(new ClassicsFooter(getContext()))
                .setNoMoreData(true)
                .setOnRefreshListener(this::onRefresh)
                .setOnLoadMoreListener(this::onLoadMore);
    }

    public final void initView() {
        navBar = getActivityCompact().findViewById(R.id.sui_navbar);
        // Group super admins and department managers get the group picker; everyone else gets the
        // store picker.
        if (user.isGroupSuperAdmin() || user.isDepartmentManager()) {
            this.groupFilter = new ToolbarTitleController(getContext(), navBar, "AccountBookFilter");
            groupFilter.bindGroupInfo(null);
        } else {
            this.storeFilter = new StoreFilterController(getContext(), navBar, "AccountBookFilter");
        }

        llSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().showSort();
            }
        });
        ivFilter.setTextColor(getResources().getColor(R.color.cee));
        llFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().showFilter();
            }
        });

        setupRecycler();
    }

    public final void loadData(boolean refresh) {
        // The presenter raises this flag when the store selection changes, so store conditions
        // from the old query no longer apply.
        if (getPresenter().storeFilterChanged) {
            // Drop the conditions whose category is 2 (store filters)
            Iterator<Map.Entry<String, String>> it = selectMap.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, String> entry = it.next();
                if (categoryMap.containsKey(entry.getKey())) {
                    int type = categoryMap.get(entry.getKey());
                    if (type == 2) {
                        it.remove();
                    }
                }
            }

            // The same category-2 entries are removed from checkMap, so the view model's checked
            // state matches the trimmed query.
            Iterator<Map.Entry<String, Map<String, String>>> ci = checkMap.entrySet().iterator();
            while (ci.hasNext()) {
                Map.Entry<String, Map<String, String>> entry = ci.next();
                if (categoryMap.containsKey(entry.getKey())) {
                    int type = categoryMap.get(entry.getKey());
                    if (type == 2) {
                        ci.remove();
                    }
                }
            }
            viewModel.setCheckedMap(checkMap);

            // Clearing the flag makes the stripping happen once per store change.
            getPresenter().storeFilterChanged = false;
            storeFilter.setHasStoreFilter(false);
        }

        // refresh true starts from the first page, and false asks for the next page.
        getPresenter().loadData(refresh, selectMap, null, null);
    }

    private void onRefresh(@NonNull RefreshLayout ignorable) {
        reload();
    }

    public final void loadMore() {
        loadData(false);
    }

    private void onLoadMore(@NonNull RefreshLayout ignorable) {
        loadMore();
    }

    private void onStoreSelected(Store store) {
        if (storeFilter != null) {
            storeFilter.bindStoreTitle(store);
        }
        reload();
    }

    private void onGroupSelected(StoreGroupInfo info) {
        if (groupFilter != null) {
            groupFilter.bindGroupInfo(info);
        }
        reload();
    }

    /**
     * first is true when the list was reset for a refresh, and second holds the page of records.
     */
    private void onResultChanged(Pair result) {
        boolean cleared = (Boolean) result.first;
        List records = (List) result.second;

        if (cleared) {
            adapter.clearRecords();
        }
        adapter.appendRecords(records);
        refreshLayout.finishLoading();
        // The empty view is toggled only on a refresh, so an empty appended page leaves the
        // existing list visible.
        if (cleared) {
            if (records == null || records.isEmpty()) {
                rvResult.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                rvResult.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            }
        }

        if (records == null || records.isEmpty()) {
            refreshLayout.setNoMoreData(true);
        } else if (records.size() < 15) {
            refreshLayout.setNoMoreData(true);
        } else {
            refreshLayout.setNoMoreData(false);
        }
    }

    /**
     * Whatever loading value arrives, the refresh or load-more indicator is stopped.
     */
    private void finishRefresh(Boolean loading) {
        refreshLayout.finishLoading();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.account_book_filter_result_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Observers and views must exist before applyBundle, which calls viewModel and storeFilter
        // and then reloads.
        observeViewModel();
        initView();
        applyBundle(getBundle());
    }

    //传入新的查询条件
    public void applyBundle(Bundle bundle) {
        // Each key is optional, and a missing one keeps the current value.
        if (null != bundle) {
            final SerializableMap serializableSelectMap = (SerializableMap) bundle.getSerializable("filter_select_map");
            if (null != serializableSelectMap) {
                selectMap = serializableSelectMap.getMap();
            }
            final SerializableMap serializableCheckMap = (SerializableMap) bundle.getSerializable("filter_check_map");
            if (null != serializableCheckMap) {
                checkMap = serializableCheckMap.getMap();
                viewModel.setCheckedMap(checkMap);
            }

            if (bundle.containsKey("storeId")) {
                getPresenter().setStoreIds(bundle.getString("storeId"));
            }
            // Read after filter_select_map, so filterParams wins when both are present.
            if (bundle.containsKey("filterParams")) {
                selectMap = (Map<String, String>)bundle.getSerializable("filterParams");
            }
        }

        // A store emitted by the view model reaches onStoreSelected, which rebinds the title and
        // reloads.
        viewModel.fetchStores();

        SerializableMap serializableCategoryMap = (SerializableMap) bundle.getSerializable("filter_category_map");
        if (null != serializableCategoryMap) {
            categoryMap = serializableCategoryMap.getMap();
        }

        // The store title is marked as filtered if any selected condition has category 2, and the
        // scan stops at the first match.
        if (storeFilter != null) {
            storeFilter.setHasStoreFilter(false);
            for (Map.Entry<String, String> entry : selectMap.entrySet()) {
                if (categoryMap.containsKey(entry.getKey())) {
                    int type = categoryMap.get(entry.getKey());
                    if (2 == type) {
                        storeFilter.setHasStoreFilter(true);
                        break;
                    }
                }
            }
        }

        // A missing store key yields null, which is still handed to the presenter and the title.
        Store store = (Store) bundle.getSerializable("store");
        getPresenter().setStore(store);
        if (storeFilter != null) {
            storeFilter.bindStoreTitle(store);
        }
        // Always finishes with a refresh, so every new bundle restarts the list from the first
        // page.
        reload();
    }

    public final void reload() {
        loadData(true);
    }

    public final void observeViewModel() {
        // Observers are tied to the view lifecycle, so they stop with the view and are re-added
        // when the view is created again.
        viewModel = getViewModelProvider().get(ResultViewModel.class);
        viewModel.getStore().observe(getViewLifecycleOwner(), this::onStoreSelected);
        viewModel.getTransactions().observe(getViewLifecycleOwner(), this::onResultChanged);
        viewModel.getLoading().observe(getViewLifecycleOwner(), this::finishRefresh);
        viewModel.getSummary().observe(getViewLifecycleOwner(), new Observer<AccountSummaryByDay>() {
            @Override
            public void onChanged(@Nullable AccountSummaryByDay accountSummaryByDay) {
                tvTradeNum.setText(String.valueOf(accountSummaryByDay.getTradeCount()));
                tvTradeMoney.setText(AmountFormatter.format(accountSummaryByDay.getTradeAmount()));
                // The recharge header is shown only when the store-in count is above zero.
                rlRecharge.setVisibility(accountSummaryByDay.getStoreInTotalCount()>0 ? View.VISIBLE : View.GONE);
                tvRechargeNum.setText(String.valueOf(accountSummaryByDay.getStoreInTotalCount()));
                tvRechargeAmount.setText(AmountFormatter.format(accountSummaryByDay.getStoreInTotalAmount()));
            }
        });
        viewModel.getStoreGroup().observe(getViewLifecycleOwner(), this::onGroupSelected);
    }
}
