/*
 * Shows one day's card-trade list with a summary of trade count and amount, backed by
 * BankCardTradeViewModel. onViewCreated subscribes to the view model's two LiveData streams before
 * initView configures the views and starts the first load. Pull-down refresh clears the adapter
 * and requests a new search, while pull-up load more requests the next batch. Each result finishes
 * both refresh animations, appends rows and uses the batch size to decide whether more can be
 * loaded. isRefreshMode remembers which kind of load ran last, so the retry action on the error
 * view repeats it.
 */
package com.brisatix.rennevel.ui.bankcardtrade;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import tradepresenter.BankCardTradePresenter;

import butterknife.BindView;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.data.model.User;
import com.brisatix.rennevel.mvp.BaseRenneVelFragment;
import com.brisatix.rennevel.service.model.accountbook.AccountBookRecords;
import com.brisatix.rennevel.ui.SpaceItemDecoration;
import com.brisatix.rennevel.ui.accountbook.date.ItemViewHolder;
import com.brisatix.rennevel.ui.pull.swipe.WRefreshLayout;
import com.brisatix.rennevel.widget.LinearLayoutManagerWrap;
import com.brisatix.rennevel.widget.ListEmptyAndErrorView;

import text.TextTranslator;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import router.Router;

import app.recycler.ViewTypeItem;

import app.config4.EnvConfig;

import java.util.List;

import amount.AmountFormatter;

public class BankCardTradeFragment extends BaseRenneVelFragment<BankCardTradePresenter> {
    /**
     * Built once at class load, with the base host chosen by EnvConfig.isTestEnv. The query
     * carries a literal :token placeholder.
     */
    public static final String hostUrl = (EnvConfig.isTestEnv ? "https://bank-dashboard.staging.example/" : "https://bank-dashboard.example/") + "?token=:token&from=home&hideToolbar=true";

    @BindView(R.id.tv_trade_num)
    public TextView tvTradeNum;
    @BindView(R.id.tv_trade_money)
    public TextView tvTradeMoney;
    @BindView(R.id.rl_book)
    public View rlBook;
    @BindView(R.id.rl_report)
    public View rlReport;
    @BindView(R.id.ll_function)
    public View llFunction;
    @BindView(R.id.refresh_layout)
    public WRefreshLayout refreshLayout;
    @BindView(R.id.rv)
    public RecyclerView rv;
    @BindView(R.id.empty_view)
    public ListEmptyAndErrorView emptyAndErrorView;

    public BankCardTradeViewModel viewModel;
    public BookViewAdapter adapter;
    /**
     * True for the first load and for pull-down refresh, false for load more. It decides whether
     * an empty result shows the empty view, and which load a retry repeats.
     */
    public boolean isRefreshMode = true;
    public static BankCardTradeFragment newInstance() {
        return new BankCardTradeFragment();
    }

    @Override
    public BankCardTradePresenter bindPresenter() {
        return new BankCardTradePresenter(this);
    }

    public final void initView() {
        User user = UserSessionCache.getInstance().getUser();
        // Admins get the function area with the report and book entries. Everyone else, including
        // a null session user, gets a toolbar action that opens the same book page.
        if (user != null && (user.isSuperAdmin() || user.isAdmin())) {
            llFunction.setVisibility(View.VISIBLE);
            rlReport.setVisibility(View.VISIBLE);
            rlReport.setOnClickListener(v->openReport(v));
            rlBook.setOnClickListener(v->openBookPage(v));
        } else {
            getToolbar().setRightText("账本").setRightClickListener(v->openBookPageForUser(v));
        }
        // Shows a zero count until the first non-empty batch arrives.
        setTradeCount("0");
        emptyAndErrorView.setRefreshAction(v->onRetryClicked(v));
        emptyAndErrorView.setNormalView(rv);

        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setOnRefreshListener(v -> onPullDownRefresh(v));
        refreshLayout.setOnLoadMoreListener(v -> onPullUpLoadMore(v));
        // Load more starts disabled. onRecordsLoaded enables it only after a batch of at least 15
        // records.
        refreshLayout.setNoMoreData(true);
        LinearLayoutManagerWrap layoutManager = new LinearLayoutManagerWrap(getContext());
        rv.setLayoutManager(layoutManager);
        rv.setItemAnimator(null);
        rv.addItemDecoration(new SpaceItemDecoration(getContext().getResources().getDimensionPixelSize(R.dimen.dp_8), getContext().getResources().getDimensionPixelSize(R.dimen.dp_8)));
        SparseArray<ViewTypeItem> viewTypeItemSparseArray = new SparseArray<>();
        viewTypeItemSparseArray.put(0, new ViewTypeItem(R.layout.item_account_book_adapter, ItemViewHolder.class));
        adapter = new BookViewAdapter();
        rv.setAdapter(adapter);
        // Starts the first load as a refresh, which needs observeViewModel to have set viewModel
        // already.
        refreshRecords();
    }

    private void openReport(View view) {
        Router.getInstance().withPath(hostUrl)
                .navigate(getContext());
    }

    private void openBookPage(View view) {
        Router.getInstance().withPath("/page/accountbook/bankcard").navigate(getContext());
    }

    private void openBookPageForUser(View view) {
        Router.getInstance().withPath("/page/accountbook/bankcard").navigate(getContext());
    }

    /**
     * Repeats the last kind of load, read from the field that the load methods and onLoadFailed
     * set.
     */
    private void onRetryClicked(Boolean isRefreshMode) {
        if (this.isRefreshMode) {
            refreshRecords();
        } else {
            loadMoreRecords();
        }
    }

    private void onPullDownRefresh(RefreshLayout event) {
        refreshRecords();
    }

    private void onPullUpLoadMore(RefreshLayout event) {
        loadMoreRecords();
    }


    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bankcard_trade_fragment, container, false);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before initView, because initView calls refreshRecords, which uses viewModel.
        observeViewModel();
        initView();
    }

    public final void loadMoreRecords() {
        isRefreshMode = false;
        viewModel.loadRecords(false);
    }

    public final void refreshRecords() {
        isRefreshMode = true;
        // Rows are cleared before the request, so the list is empty while the new search runs.
        adapter.clearRecords();
        viewModel.loadRecords(true);
    }

    public final void observeViewModel() {
        viewModel = getViewModelProvider().get(BankCardTradeViewModel.class);
        // Both observers are tied to the view lifecycle. They stop when the view is destroyed and
        // are added again by the next onViewCreated.
        viewModel.getRecordsLiveData().observe(getViewLifecycleOwner(), this::onRecordsLoaded);
        viewModel.getLoadStatusLiveData().observe(getViewLifecycleOwner(), this::onLoadFailed);
    }

    private void onRecordsLoaded(Pair<Boolean, List<AccountBookRecords.Order.Transaction>> pair) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        List<AccountBookRecords.Order.Transaction> records = pair.second;
        if (records != null && !records.isEmpty()) {
            // The count and amount come from the first record of every non-empty batch, including
            // later load-more batches.
            AccountBookRecords.Order.Transaction transaction = records.get(0);
            int totalAmount = transaction.getSalesAmount();
            setTradeCount(String.valueOf(transaction.getSalesCount()));
            tvTradeMoney.setText(AmountFormatter.format(String.valueOf(totalAmount)));
            adapter.appendRecords(records);
        }
        // view types: 0 normal, 1 empty, 2 error; fewer than 15 records means the last page
        if (records == null || records.isEmpty()) {
            // An empty load-more result keeps the rows already shown. Only an empty refresh
            // switches to the empty view.
            if (isRefreshMode) {
                emptyAndErrorView.setViewType(1);
            }
            refreshLayout.setNoMoreData(true);
        } else if (records.size() < 15) {
            emptyAndErrorView.setViewType(0);
            refreshLayout.setNoMoreData(true);
        } else {
            emptyAndErrorView.setViewType(0);
            refreshLayout.setNoMoreData(false);
        }

    }

    /**
     * The flag comes from the view model and is the newSearch value of the failed request, so
     * retry repeats that kind of load.
     */
    private void onLoadFailed(Boolean isRefreshMode) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        this.isRefreshMode = isRefreshMode;
        emptyAndErrorView.setViewType(2);
    }

    public final void setTradeCount(@NonNull String totalCount) {
        // Empty text is ignored and leaves the previous label in place.
        if (TextUtils.isEmpty(totalCount)) {
            return;
        }
        String prefix = TextTranslator.getInstance().style("总交易");
        String suffix = TextTranslator.getInstance().style("笔");
        String text = prefix + totalCount + suffix;
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // Only the count between the prefix and suffix gets the black span. With count "12", the
        // span runs from the prefix length to the prefix length plus 2.
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), prefix.length(), prefix.length() + totalCount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTradeNum.setText(builder);
    }
    
}
