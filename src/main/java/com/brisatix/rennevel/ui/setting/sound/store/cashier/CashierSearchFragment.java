package com.brisatix.rennevel.ui.setting.sound.store.cashier;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.cashier.CashierSearchPresenter;
import app.cashier.PageListAdapter;
import app.pagination.LoadMoreView;
import app.paging.MultiPagingHandler;
import app.recycler.ViewTypeItem;

import butterknife.BindView;
import presenter.AdapterPresenter;

import com.brisatix.arch.adapter.rv.BrisatixRecyclerViewViewHolder;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.mvp.BaseRenneVelFragment;
import com.brisatix.rennevel.ui.adapter.BaseRenneVelLoadMoreAdapter;
import com.brisatix.rennevel.ui.pull.swipe.EndlessRecyclerOnScrollListener;
import com.brisatix.rennevel.ui.setting.sound.store.domain.model.OperatorConfig;
import com.brisatix.ui.widget.WSearchView;

import java.util.List;

/**
 * Searches the cashiers of one store (argument "store_id") by name and switches their payment
 * broadcast; a search with no match shows the empty state.
 */
public class CashierSearchFragment extends BaseRenneVelFragment<CashierSearchPresenter> {

    @BindView(R.id.search_view)
    public WSearchView searchView;
    @BindView(R.id.rv_cashier)
    public RecyclerView rvCashier;
    @BindView(R.id.rl_info_empty)
    public RelativeLayout rlInfoEmpty;
    @BindView(R.id.tv_info_empty)
    public TextView tvInfoEmpty;
    @BindView(R.id.ll_search_view)
    public LinearLayout llSearchView;

    public CashierSearchViewModel viewModel;
    public PageListAdapter<OperatorConfig> pageList;
    public BaseRenneVelLoadMoreAdapter<OperatorConfig> adapter;
    public String storeId;
    /** The name searched for (null for every cashier) and the last of its pages asked for, ten rows a page. */
    public String name;
    public int page = 1;

    public static CashierSearchFragment newInstance() {
        return new CashierSearchFragment();
    }

    @Override
    public CashierSearchPresenter bindPresenter() {
        return new CashierSearchPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.cashier_search_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        storeId = getArguments() != null ? getArguments().getString("store_id") : null;
        viewModel = getViewModelProvider().get(CashierSearchViewModel.class);

        LoadMoreView loadMoreView = new LoadMoreView();
        pageList = new PageListAdapter<OperatorConfig>(getContext(), loadMoreView, new MultiPagingHandler<>(), 10) {
            @Override
            public void bindItem(OperatorConfig operatorConfig, int position) {
                viewModel.updateOperatorConfig(operatorConfig, position);
            }
        };
        adapter = bindList(rvCashier, pageList, loadMoreView, CashierViewHolder.class);
        pageList.setLoadMoreListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // Scrolled to the end: the next page of the same name, once the last one came full
                // (not while a new search's first page is on its way).
                if (!viewModel.isAsking() && adapter.getItems().size() == page * 10) {
                    viewModel.loadOperatorConfigs(++page, storeId, name);
                }
            }
        });

        searchView.setOnSearchClickListener(v -> search());
        observeViewModel();
        viewModel.loadOperatorConfigsWithLoading(1, storeId, null, getLoadingView());
    }

    /** Shows a store's page of items (each in a sound_device_item row) under its load-more footer. */
    public static <T> BaseRenneVelLoadMoreAdapter<T> bindList(RecyclerView list, AdapterPresenter<T> pages, LoadMoreView loadMoreView,
                                                              Class<? extends BrisatixRecyclerViewViewHolder> holder) {
        SparseArray<ViewTypeItem> items = new SparseArray<>();
        items.put(0, new ViewTypeItem(R.layout.sound_device_item, holder));
        BaseRenneVelLoadMoreAdapter<T> adapter = new BaseRenneVelLoadMoreAdapter<>(pages, items);
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        list.setAdapter(adapter);
        loadMoreView.bindRecyclerView(list);
        return adapter;
    }

    /** The list, or in its place the empty state with the page's text. */
    public static void showList(RecyclerView list, View empty, TextView emptyText, int visibility, @StringRes int text) {
        list.setVisibility(visibility);
        empty.setVisibility(visibility == View.GONE ? View.VISIBLE : View.GONE);
        emptyText.setText(text);
    }

    /** Page 1 lists its rows afresh from the list's top and a later page adds them below; a page short of ten is the last. */
    public static <T> void showPage(RecyclerView list, BaseRenneVelLoadMoreAdapter<T> adapter, int page, List<T> rows) {
        if (page == 1) {
            adapter.setItems(rows);
            list.scrollToPosition(0);
        } else if (rows != null) {
            adapter.addAll(rows);
        }
        if (rows == null || rows.size() < 10) {
            adapter.showNoMoreData();
        } else {
            adapter.showLoading();
        }
    }

    /** A failed load shows the error in the empty state while nothing is listed. */
    public static void showError(BaseRenneVelLoadMoreAdapter<?> adapter, View empty, TextView emptyText) {
        if (adapter.getItems().isEmpty()) {
            empty.setVisibility(View.VISIBLE);
            emptyText.setText(R.string.error_page_tip);
        }
    }

    /** Looks the store's cashiers up by the name typed in. */
    public void search() {
        String word = searchView.getText() == null ? "" : searchView.getText().toString().trim();
        name = word.isEmpty() ? null : word;
        viewModel.loadOperatorConfigs(page = 1, storeId, name);
    }

    public void observeViewModel() {
        viewModel.getEmptyVisibility().observe(getViewLifecycleOwner(),
                visibility -> showList(rvCashier, rlInfoEmpty, tvInfoEmpty, visibility, R.string.setting_sound_cashier_empty));
        viewModel.getOperatorConfigs().observe(getViewLifecycleOwner(), (List<OperatorConfig> configs) -> showPage(rvCashier, adapter, page, configs));
        viewModel.getError().observe(getViewLifecycleOwner(), error -> {
            // A page that failed is asked for again at the next scroll to the end.
            page = Math.max(1, page - 1);
            showError(adapter, rlInfoEmpty, tvInfoEmpty);
        });
        viewModel.getUpdatedConfig().observe(getViewLifecycleOwner(), updated -> {
            OperatorConfig shown = adapter.getValue(updated.first);
            if (shown != null) {
                shown.setOpen(updated.second.isOpen());
            }
        });
        // The row flipped its switch already: a failed save draws it again from its item.
        viewModel.getFailedPosition().observe(getViewLifecycleOwner(), adapter::notifyItemChanged);
    }

    public void cancel(View view) {
        finish();
    }
}
