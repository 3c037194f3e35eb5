/*
 * Shows bank card payments as day sections that expand into their transactions. Setup runs
 * observeViewModel and then initNavBar, which calls initList, so viewModel exists before the
 * adapter is built with it. The first load runs loadStores, then the store observer, then
 * loadData(true), and the summary observer fills the adapter. Older pages come from the refresh
 * layout's start listener. Each day's transactions are fetched when the sticky section adapter
 * calls back c, and a failed summary load replaces the list with an error view whose button
 * retries the same kind of load.
 */
package com.brisatix.rennevel.ui.bankcardtrade.accountbook;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import ui.bankcard.accountbook.BankCardAccountBookPresenter;

import butterknife.BindView;

import com.weltanix.ui.widget.SUIButton;
import com.weltanix.ui.widget.SUINavBar;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.data.model.Store;
import com.brisatix.rennevel.mvp.BaseRenneVelFragment;
import com.brisatix.rennevel.service.model.accountbook.AccountBookRecords;
import com.brisatix.rennevel.service.model.accountbook.AccountSummaryByDay;
import com.brisatix.rennevel.ui.accountbook.newaccount.AccountLoadMoreFooter;
import com.brisatix.rennevel.ui.pull.swipe.WRefreshLayout;
import com.brisatix.rennevel.ui.viewcase.StoreFilterController;
import com.brisatix.rennevel.widget.marquee.MarqueeView;
import com.brisatix.ui.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout;
import com.brisatix.ui.qmui.widget.section.QMUISection;
import com.brisatix.ui.qmui.widget.section.QMUIStickySectionAdapter;
import com.brisatix.ui.qmui.widget.section.QMUIStickySectionLayout;

import app.refresh.InitListener;
import app.refresh.StartListener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The presenter from bindPresenter handles only the filter action here; all loading goes through
 * the view model.
 */
public class BankCardTradeAccountBookFragment extends BaseRenneVelFragment<BankCardAccountBookPresenter> {

    @BindView(R.id.refresh_layout)
    public WRefreshLayout refreshLayout;

    @BindView(R.id.pull_to_refresh)
    public QMUIPullRefreshLayout qmuiPullRefreshLayout;
    @BindView(R.id.section_layout)
    public QMUIStickySectionLayout qmuiStickySectionLayout;

    @BindView(R.id.marquee)
    public MarqueeView marqueeView;

    @BindView(R.id.account_book_error)
    public View vAccountBookError;

    @BindView(R.id.inc_error_refresh_btn)
    public SUIButton btnRefresh;

    /**
     * Created in initList from the view model and this fragment; it receives the day sections and
     * each day's transactions.
     */
    public QMBankCardAccountAdapter adapter;

    public BankCardTradeAccountBookViewModel viewModel;

    /**
     * Both are set in initNavBar from the host activity, so the host layout must contain
     * sui_navbar; the store observer uses viewCase to show the chosen store's title.
     */
    public SUINavBar navBar;
    public StoreFilterController viewCase;

    @Override
    public BankCardAccountBookPresenter bindPresenter() {
        return new BankCardAccountBookPresenter(this);
    }

    public static BankCardTradeAccountBookFragment newInstance() {
        return new BankCardTradeAccountBookFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bank_card_trade_account_book_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: observeViewModel assigns viewModel, which initList passes to the adapter,
        // so swapping these calls would hand it null.
        observeViewModel();
        initNavBar();
    }

    public final void observeViewModel(){
        viewModel = getViewModelProvider().get(BankCardTradeAccountBookViewModel.class);
        // Observers use the view lifecycle, so they stop with this view rather than with the
        // fragment.
        viewModel.getStoreLiveData().observe(getViewLifecycleOwner(), new Observer<Store>() {
            @Override
            public void onChanged(@Nullable Store cashStore) {
                viewCase.bindStoreTitle(cashStore);
                // Every store change restarts from page one, including the null that loadStores
                // posts after both success and failure.
                loadData(true);
            }
        });
        viewModel.getSummaryLiveData().observe(getViewLifecycleOwner(), new Observer<Pair<Boolean, List<AccountSummaryByDay>>>() {
            @Override
            public void onChanged(@Nullable Pair<Boolean, List<AccountSummaryByDay>> booleanListPair) {
                // A successful result after an error brings the list back and hides the error
                // view.
                if (refreshLayout.getVisibility() != View.VISIBLE) {
                    refreshLayout.setVisibility(View.VISIBLE);
                    vAccountBookError.setVisibility(View.GONE);
                }
                Boolean refresh = booleanListPair.first;
                List<AccountSummaryByDay> response = booleanListPair.second;
                // The pair's first value is the refresh flag given to loadSummary, so the matching
                // refresh or load-more indicator is ended.
                if (refresh) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                if (response != null && !response.isEmpty()) {
                    List<QMUISection> paths = new ArrayList<>();
                    for (int i = 0; i < response.size(); i++) {
                        // One section per day with no items; its transactions are loaded later
                        // through the adapter callback set in initList.
                        QMUISection<AccountSummaryByDay, AccountBookRecords.Order.Transaction> firstSection = new QMUISection(response.get(i), null, true);
                        // Only the first day of a refreshed page gets v(false) and t(true); every
                        // other section, including all appended pages, gets t(false).
                        if (refresh && i == 0) {
                            firstSection.v(false);
                            firstSection.t(true);
                        } else {
                            firstSection.t(false);
                        }
                        paths.add(firstSection);
                    }
                    // A refresh hands the sections to t0 and an older page hands them to G.
                    if (refresh) {
                        adapter.t0((List) paths);
                    } else {
                        adapter.G((List) paths);
                    }
                    // Each summary request spans 15 days, so fewer than 15 day sections is taken
                    // as the last page; for example, 9 sections turn off load-more.
                    if (response.size() < 15) {
                        refreshLayout.setNoMoreData(true);
                    }
                } else {
                    //没有更多数据了
                    refreshLayout.setNoMoreData(true);
                }
            }
        });
        // The posted Boolean is the refresh flag of the failed request, which onRetryClick reads
        // back.
        viewModel.getLoadFailedLiveData().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                vAccountBookError.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
                refreshLayout.finishLoading();
            }
        });
    }

    public final void initNavBar(){
        navBar = getActivityCompact().findViewById(R.id.sui_navbar);
        viewCase = new StoreFilterController(getContext(), navBar, "BankCardAccountBook");
        navBar.setTitle(getString(R.string.store_all));
        navBar.setRightText(getString(R.string.account_book_filter)).setRightTextColorRes(R.color.sui_color_b).setRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().openFilter();
            }
        });
        // The retry repeats whichever kind of load failed.
        btnRefresh.setOnClickListener(v -> BankCardTradeAccountBookFragment.this.onRetryClick(v));
        initList();
    }

    public final void initList(){
        // Pull-to-refresh reloads page one and the marquee but not the store list.
        refreshLayout.setInitListener(new InitListener() {
            @Override
            public void onInitialized(@NonNull RefreshLayout refreshEvent) {
                refreshHeader(false);
            }
        });
        // Load-more asks for the next, older 15-day window.
        refreshLayout.setStartListener(new StartListener() {
            @Override
            public void onStart(@NonNull RefreshLayout refreshLayout) {
                loadData(false);
            }
        });
        refreshLayout.setRefreshListener(new AccountLoadMoreFooter(getContext()));
        adapter = new QMBankCardAccountAdapter(getLoadingView(), viewModel, this);
        // Only c does work: it loads transactions for a section, while a returns false and b is
        // empty.
        adapter.s0(new QMUIStickySectionAdapter.c_2<AccountSummaryByDay, AccountBookRecords.Order.Transaction>() {
            @Override
            public boolean a(QMUIStickySectionAdapter.ViewHolder holder, int position) {
                return false;
            }

            @Override
            public void b(QMUIStickySectionAdapter.ViewHolder holder, int position) {

            }

            @Override
            public void c(QMUISection<AccountSummaryByDay, AccountBookRecords.Order.Transaction> section, final boolean refresh) {
                // Load-more is off until this request's callback runs, so summary paging does not
                // start while a day's transactions are loading.
                refreshLayout.setEnableLoadMore(false);
                // needMore is true when section.h() is 0 and becomes loadTransactions' refresh
                // flag. True starts from the day's end time, and false continues from the cursor
                // cached for that date.
                final boolean needMore = (section.h() == 0);
                viewModel.loadTransactions(needMore, new Observer<Pair<Boolean, List<AccountBookRecords.Order.Transaction>>>() {
                    @Override
                    public void onChanged(@Nullable Pair<Boolean, List<AccountBookRecords.Order.Transaction>> booleanListPair) {
                        List<AccountBookRecords.Order.Transaction> response = booleanListPair.second;
                        List<AccountBookRecords.Order.Transaction> existed = section.i();
                        // Null, meaning the request failed, and an empty list take the same path.
                        if (response == null || response.isEmpty()) {
                            List<AccountBookRecords.Order.Transaction> transactionList = new ArrayList<>();
                            AccountBookRecords.Order.Transaction nullTransaction = new AccountBookRecords.Order.Transaction();
                            if (needMore) {
                                // 空数据占位项
                                nullTransaction.setViewType(-2);
                                // contains depends on Transaction.equals, so repeated empty loads
                                // add at most one -2 placeholder.
                                if(!existed.contains(nullTransaction)) {
                                    transactionList.add(nullTransaction);
                                }
                            } else {
                                // The item at index h()-1 of i() is marked -1 and the whole
                                // adapter is redrawn, while transactionList stays empty.
                                int lastIndex = section.h() - 1;
                                AccountBookRecords.Order.Transaction last = section.i().get(lastIndex);
                                // 标记为最后一项
                                last.setViewType(-1);
                                adapter.notifyDataSetChanged();
                            }
                            // P is still called with a possibly empty list and false as its last
                            // argument.
                            adapter.P(section, transactionList, refresh, false);
                        } else {
                            // For example, 7 transactions mark the 7th as -1 and pass false, while
                            // 15 transactions pass true so more can be requested.
                            if (response.size() < 15) {
                                //返回结果小于每页大小，则说明已经是最后一页了。
                                existed.removeAll(response);
                                response.get(response.size() - 1).setViewType(-1);
                                adapter.P(section, response, refresh, false);
                            } else {
                                existed.removeAll(response);
                                adapter.P(section, response, refresh, true);
                            }
                        }
                        // Load-more is restored on every path through this callback.
                        refreshLayout.setEnableLoadMore(true);
                    }
                }, BankCardTradeAccountBookFragment.this, section.f().getTradeDate(), getLoadingView());
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // The adapter is attached before the layout manager is set.
        qmuiStickySectionLayout.z(adapter, true);
        qmuiStickySectionLayout.setLayoutManager(layoutManager);
        // Passing true loads stores first, and the summary follows through the store observer.
        refreshHeader(true);
    }

    /**
     * With true, the store list reloads and its posted value triggers loadData(true) through the
     * store observer; with false, the summary loads directly. The marquee reloads either way.
     */
    public final void refreshHeader(boolean tryRefreshStore) {
        if(tryRefreshStore){
            viewModel.loadStores();
        } else {
            loadData(true);
        }
        viewModel.loadMarquee(marqueeView);
    }

    private void onRetryClick(View v){
        // value is the refresh flag of the last failed summary load, or null if none failed; for
        // example, a failed load-more (false) retries load-more over the same dateLiveData window.
        Boolean value = this.viewModel.getLoadFailedLiveData().getValue();
        if (value == null) {
            loadData(true);
        } else {
            loadData(value);
        }
    }

    /**
     * A refresh calls adapter.I() before requesting, and results of either kind arrive through the
     * summary observer.
     */
    public final void loadData(boolean refresh){
        if (refresh) {
            adapter.I();
        }
        viewModel.loadSummary(refresh);
    }
}
