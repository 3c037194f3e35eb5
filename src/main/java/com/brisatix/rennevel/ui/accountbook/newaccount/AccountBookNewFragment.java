/*
 * Shows a store's transaction history as sticky day sections with pull-to-refresh and load-more,
 * along with an embedded order-list fragment, a marquee, a top banner and a new-trade hint. init
 * runs initView, initRecycler, observeViewModel and initData in that order. The adapter is built
 * from the view model created in initView, and the LiveData observers registered afterwards all
 * write into that adapter. Day pages arrive through loadDailySummaries and the getDailySummaries
 * observer, while one section's own pages arrive through loadRecords callbacks. RxBus order events
 * reload the first day's transactions, and a daily push can re-fetch one order's transactions
 * after a one-second delay.
 */
package com.brisatix.rennevel.ui.accountbook.newaccount;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.weltanix.ui.widget.SUIButton;
import com.weltanix.ui.widget.SUIEmptyLayout;
import com.weltanix.ui.widget.SUINavBar;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.cache.AppPreferenceCache;
import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.data.model.Store;
import com.brisatix.rennevel.data.model.User;
import com.brisatix.rennevel.events.EventOrderStatusChange;
import com.brisatix.rennevel.http.model.SpeedWithdrawResponse;
import com.brisatix.rennevel.mvp.BaseRenneVelFragment;
import com.brisatix.rennevel.service.model.Content;
import com.brisatix.rennevel.service.model.accountbook.AccountBookRecords;
import com.brisatix.rennevel.service.model.accountbook.AccountSummaryByDay;
import com.brisatix.rennevel.ui.accountbook.AccountBookActivity;
import com.brisatix.rennevel.ui.pull.swipe.WRefreshLayout;
import com.brisatix.rennevel.ui.store.domain.model.StoreGroupInfo;
import com.brisatix.rennevel.ui.viewcase.StoreFilterController;
import com.brisatix.rennevel.ui.viewcase.ToolbarTitleController;
import com.brisatix.rennevel.widget.marquee.MarqueeView;
import com.brisatix.service.push.model.PushEvent;
import com.brisatix.ui.qmui.widget.section.QMUIStickySectionAdapter;
import com.brisatix.ui.qmui.widget.section.QMUIStickySectionLayout;
import com.brisatix.ui.qmui.widget.section.QMUISection;

import app.request.BannerView;

import app.resource.ScreenUtils;

import app.route2.RouteConstants;

import tracking.TraceLogger;

import app.accountbook2.AccountBookNewPresenter;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import fragments.FragmentUtils;
import fragments.LazyInitConfig;

import io.reactivex.Observable;

import logging.Logger;

import io.reactivex.functions.Consumer;

import navigation.AppNavigator;

import router.Router;

import ui.view.FadeSlideAnimator;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * 交易流水
 */

public class AccountBookNewFragment extends BaseRenneVelFragment<AccountBookNewPresenter> {

    /**
     * Read once when the fragment is constructed and final, so a later change of session user is
     * not seen here. A null value sends onViewCreated to the login screen and skips init.
     */
    public final User currentUser = UserSessionCache.getInstance().getUser();
    @BindView(R.id.ll_top_content)
    public LinearLayout mLlContentContainer;
    @BindView(R.id.marquee)
    public MarqueeView marqueeView;
    @BindView(R.id.section_layout)
    public QMUIStickySectionLayout qmuiStickySectionLayout;
    @BindView(R.id.account_book_refresh_layout)
    public WRefreshLayout refreshLayout;
    @BindView(R.id.account_book_to_top)
    public AppCompatImageView ivBookToTop;
    @BindView(R.id.account_book_error)
    public View vAccountBookError;
    @BindView(R.id.fl_accountbook)
    public FrameLayout flAccountBook;
    @BindView(R.id.fl_accountbook_order)
    public FrameLayout flAccountBookOrder;
    @BindView(R.id.ll_filter)
    public LinearLayout llFilter;
    @BindView(R.id.ll_sort)
    public LinearLayout llSort;
    @BindView(R.id.tv_new_trade)
    public TextView tvNewTrade;
    @BindView(R.id.rl_accountbook_new)
    public RelativeLayout rlAccountBookNew;
    /**
     * Obtained in initView through getViewModelProvider and null until then, which is why
     * refreshSummary checks it.
     */
    public AccountBookNewViewModel viewModel;
    public QMAccountAdapter adapter;
    public LinearLayoutManager layoutManager;
    /**
     * Holds only the most recent new-trade hide timer; onDestroy disposes it.
     */
    public Disposable timerDisposable;
    public BannerView topHelper;
    /**
     * Created on the first store change and kept, so later changes only rewrite its arguments
     * through updateWeexOrderFragment.
     */
    public WXOrderFragment orderFragment;
    /**
     * The same Bundle is handed to orderFragment; updateWeexOrderFragment overwrites its
     * weex_param entry in place.
     */
    public Bundle weexArgs;
    public SUINavBar navBar;
    public ToolbarTitleController groupFilterView;
    public StoreFilterController storeFilterView;
    public Store selectedStore;
    public FadeSlideAnimator newTradeHelper;
    /**
     * Read at construction and decides whether onViewCreated or onLazyPrepared calls init.
     */
    public boolean useNewInit = LazyInitConfig.isEnabled();
    /**
     * True when the page shows the order list instead of the transaction list; initView sets it
     * from the show_order argument or the saved preference.
     */
    public boolean showOrder = false;
    @BindView(R.id.layout_empty_permission_account_book)
    public SUIEmptyLayout layoutEmptyPermissionAccountBook;

    @BindView(R.id.inc_error_refresh_btn)
    public SUIButton btnRefresh;

    public static AccountBookNewFragment newInstance() {
        return new AccountBookNewFragment();
    }

    private void onRetryClick(View view) {
        // The loading LiveData's value doubles as the refresh flag: null or true reloads from the
        // first page, and false retries a load-more.
        Boolean isFirstLoading = viewModel.getLoading().getValue();
        if (isFirstLoading == null) {
            refreshList(true);
            return;
        }
        refreshList(isFirstLoading);
    }

    private void onStoreChanged(Store store) {
        // Kept so that the filter dialog opened from llFilter receives the current store.
        selectedStore = store;
        // 刷新交易列表
        refreshList(true);
        if (storeFilterView != null) {
            storeFilterView.bindStoreTitle(store);
        }
        // The order fragment is added once; later store changes only update its arguments.
        if (orderFragment == null) {
            createWeexOrderFragment(store);
        } else {
            updateWeexOrderFragment(store);
        }
    }

    public final void updateWeexOrderFragment(Store store) {
        Map<String, Object> params = new HashMap<>();
        params.put("routeSource", "appOrderList");
        // A null store means all stores here, unlike createWeexOrderFragment, which picks the
        // user's single store when there is exactly one.
        params.put("storeId", store == null ? "all": store.getStoreId());
        weexArgs.putSerializable("weex_param", (HashMap) params);
        orderFragment.setArguments(weexArgs);
        // The fragment reloads only while the order list is the visible mode; otherwise the new
        // arguments wait until later.
        if(showOrder) orderFragment.reload();
    }

    //判断是否具有权限 有权限就展示账单页面 否就展示无权限图片
    public final void updatePermissionView() {
        // The permission code depends on the mode, with one code for the order list and another
        // for the transaction list.
        String eventId = showOrder ? "CC7J4D7TWP" : "LTY54LQWCN";
        if (hasPermissionByCode(eventId)) {
            layoutEmptyPermissionAccountBook.setVisibility(View.GONE);
        } else {
            layoutEmptyPermissionAccountBook.setVisibility(View.VISIBLE);
        }

    }

    private void onRecordsLoaded(Pair<Boolean, List<AccountSummaryByDay>> response) {
        // A successful load undoes showLoadError by restoring the list and hiding the error view.
        if (refreshLayout.getVisibility() != View.VISIBLE) {
            refreshLayout.setVisibility(View.VISIBLE);
            vAccountBookError.setVisibility(View.GONE);
        }
        boolean isRefresh = response.first;
        List<AccountSummaryByDay> sectionList = response.second;

        // Ends whichever indicator started the request, either the refresh or the load-more.
        if (isRefresh) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }

        // A null or empty page means there is nothing further to page.
        if (sectionList == null || sectionList.isEmpty()) {
            refreshLayout.setNoMoreData(true);
        } else {
            List<QMUISection<AccountSummaryByDay, AccountBookRecords.Order.Transaction>> sections = new ArrayList<>();
            for (int i = 0; i < sectionList.size(); i++) {
                QMUISection<AccountSummaryByDay, AccountBookRecords.Order.Transaction> section
                        = new QMUISection<>(sectionList.get(i), null, true);
                // Only the first section of a refresh gets v(false) and t(true); every other
                // section, including every section of a load-more, gets t(false).
                if (isRefresh && i == 0) {
                    section.v(false);
                    section.t(true);
                } else {
                    section.t(false);
                }
                sections.add(section);
            }

            if (isRefresh) {
                adapter.t0(sections);
            } else {
                adapter.G(sections);
            }
            //当账单列表数量小于15的时候 不再显示加载更多
            if (sectionList.size() < 15)
                refreshLayout.setNoMoreData(true);
        }
        // Speed-withdraw data is requested after every page, empty or not, so updateSpeedWithdraw
        // can write it into the first section.
        viewModel.loadSpeedWithdraw();
    }

    public static int compareByCtime(AccountBookRecords.Order.Transaction o1, AccountBookRecords.Order.Transaction o2) {
        // Sorts newest first. Example: o1 ctime 100 and o2 ctime 250 give signum(150) = 1, so o1
        // sorts after o2.
        return Float.valueOf(Math.signum((o2.getCtime() - o1.getCtime()))).intValue();
    }

    private void mergeSummaryRecords(Pair<AccountSummaryByDay, List<AccountBookRecords.Order.Transaction>> response) {
        List<AccountBookRecords.Order.Transaction> transactions = response.second;
        // An empty response leaves the section as it is; this also guarantees that the merged list
        // below holds at least one item.
        if (transactions.isEmpty()) {
            return;
        }

        QMUISection<AccountSummaryByDay, AccountBookRecords.Order.Transaction> section = adapter.T(0);
        if (section == null) return;
        // 将第一页数据合并
        Map<String, AccountBookRecords.Order.Transaction> transactionMap = new HashMap<>();
        // 是否有新交易
        boolean newTrade = false;
        // 交易记录
        List<AccountBookRecords.Order.Transaction> sources = section.i();
        boolean canLoadMore = section.m();
        for (AccountBookRecords.Order.Transaction t : sources) {
            // Entries of view type -2 are left out of the merge, so they do not survive the
            // rewrite.
            if (t.getViewType() == -2) continue;
            transactionMap.put(t.getTransactionSn(), t);
        }

        for (AccountBookRecords.Order.Transaction item : transactions) {
            // An incoming transactionSn not yet present marks a new trade, and a present one
            // replaces the old entry. Example: the section holds A and B, and the response brings
            // B and C; the map then holds A, the new B and C, and newTrade is true.
            if (!transactionMap.containsKey(item.getTransactionSn())) newTrade = true;
            transactionMap.put(item.getTransactionSn(), item);
        }
        // 待排序的列表
        List<AccountBookRecords.Order.Transaction> list = new ArrayList<>();
        // 全部取出
        for (Map.Entry<String, AccountBookRecords.Order.Transaction> transactionEntry : transactionMap.entrySet()) {
            list.add(transactionEntry.getValue());
        }
        // HashMap iteration order is arbitrary, so the sort restores newest-first order.
        Collections.sort(list, (t1, t2) -> compareByCtime(t1, t2));
        // 清空后再重写
        section.a();
        AccountSummaryByDay summary = response.first;
        // The header totals from the response overwrite those on the section's header object.
        section.f().setTradeAmount(summary.getTradeAmount())
                .setTradeCount(summary.getTradeCount())
                .setStoreInTotalAmount(summary.getStoreInTotalAmount())
                .setStoreInTotalCount(summary.getStoreInTotalCount());
        // Only the last row of the merged list gets view type -1; the index is valid because the
        // map holds at least the incoming items.
        list.get(list.size() - 1).setViewType(-1);
        // canLoadMore was read before the rewrite and is passed back, so the section keeps its
        // paging state.
        adapter.P(section, list, false, canLoadMore);
        // 刷新列表
        adapter.notifyDataSetChanged();
        if (newTrade) {
            // 有新交易，刷新头部并显示新交易提示
            adapter.notifyItemChanged(0);
            // The new-trade hint is scheduled only when a new transactionSn appeared, not when
            // existing rows were merely updated.
            scheduleRefreshTimer();
        }
    }

    private void showLoadError(Boolean b) {
        // Called for each value posted to getLoading(); the Boolean itself is not read.
        vAccountBookError.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.GONE);
        refreshLayout.showError();
    }

    private void onEmptyStateChanged(Boolean noMoreTransaction) {
        // Only hides the banner; a false value leaves it as it is.
        if (noMoreTransaction) {
            topHelper.hide();
        }
    }

    private void onTopListChanged(List<Content.Record> transactions) {
        updateTopContent(transactions);
    }

    private void updateSpeedWithdraw(SpeedWithdrawResponse response) {
        QMUISection<AccountSummaryByDay, AccountBookRecords.Order.Transaction> section = adapter.T(0);
        // With no first section yet the response is dropped; the next page load requests it again.
        if (section == null) return;
        section.f()
                .setShowSpeedWithdraw(response.isShowSpeedWithdraw())
                .setShowWithdrawFree(response.isShowWithdrawFree())
                .setTitle(response.getTitle());
        adapter.notifyItemChanged(0);
    }

    private void onGroupInfoChanged(StoreGroupInfo groupInfo) {
        // A group change reloads from the first page and retitles the nav bar when a group filter
        // exists, which is only for admins and managers.
        refreshList(true);
        if (groupFilterView != null) groupFilterView.bindGroupInfo(groupInfo);
    }

    private void onRefreshRequested(RefreshLayout event) {
        // Pull-to-refresh also reloads both marquee sources, which load-more does not.
        refreshAll();
    }

    private void onLoadMoreRequested(RefreshLayout event) {
        refreshList(false);
    }

    private void onBookToTopClick(View view) {
        // Passes the first section with true to adapter.q0 and then hides the button.
        adapter.q0(adapter.T(0), true);
        ivBookToTop.setVisibility(View.GONE);
    }

    public final void refreshAll() {
        refreshList(true);
        viewModel.loadMarquee(marqueeView);
        viewModel.loadMarqueeRecords();
    }

    private void replaceFailedTransactions(List<AccountBookRecords.Order.Transaction> newTransactions) {
        try {
            // Any exception, including a missing first section, stops the replacement and skips
            // notifyDataSetChanged.
            List<AccountBookRecords.Order.Transaction> transactions = adapter.T(0).i();
            for (int i = 0; i < newTransactions.size(); i++) {
                for (int j = 0; j < transactions.size(); j++) {
                    // Only rows with status 404 are replaced, matched by transactionSn; the break
                    // stops at the first match, so each new transaction replaces at most one row.
                    if (transactions.get(j).getStatus() == 404 && transactions.get(j).getTransactionSn().equals(newTransactions.get(i).getTransactionSn())) {
                        transactions.set(j, newTransactions.get(i));
                        Logger.debug("qmAccountAdapter >>> index = %s, transactionSn = %s", j, newTransactions.get(i).getTransactionSn());
                        break;
                    }
                }
            }
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void highlightOrder(String orderSn) {
        // Group and department users get no highlighting, matching refreshSummary.
        if (currentUser != null && currentUser.isGroupOrDepartment())
            return;
        if (TextUtils.isEmpty(orderSn)) return;
        QMUISection<AccountSummaryByDay, AccountBookRecords.Order.Transaction> firstSection = adapter.T(0);
        if (firstSection == null) return;
        List<AccountBookRecords.Order.Transaction> list = firstSection.i();
        int index = list.size();
        for (int i = 0; i < index; i++) {
            AccountBookRecords.Order.Transaction transaction = list.get(i);
            // Only the first row with status 404 and this orderSn triggers a load, and the break
            // keeps it to one delayed request.
            if (transaction.getStatus() == 404 && transaction.getOrderSn().equals(orderSn)) {
                // 延迟一秒后加载该订单的交易
                qmuiStickySectionLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The loaded transactions come back through getTransactions() to
                        // replaceFailedTransactions.
                        viewModel.loadOrderTransactions(orderSn);
                    }
                }, 1000);
                break;
            }
        }
    }

    public final void observeViewModel() {
        // The saved period is set before any observer registers.
        viewModel.getTimeOffset().setValue(AppPreferenceCache.getAccountBookPeriod());
        // Every observer uses the view lifecycle owner, so observation stops with the view, not
        // with the fragment.
        viewModel.getCurrentStore().observe(getViewLifecycleOwner(), this::onStoreChanged);
        viewModel.getDailySummaries().observe(getViewLifecycleOwner(), this::onRecordsLoaded);
        viewModel.getDayTransactions().observe(getViewLifecycleOwner(), this::mergeSummaryRecords);
        viewModel.getLoading().observe(getViewLifecycleOwner(), this::showLoadError);
        viewModel.getNoMore().observe(getViewLifecycleOwner(), this::onEmptyStateChanged);
        viewModel.getMarqueeRecords().observe(getViewLifecycleOwner(), this::onTopListChanged);
        viewModel.getSpeedWithdraw().observe(getViewLifecycleOwner(), this::updateSpeedWithdraw);
        viewModel.getStoreGroupInfo().observe(getViewLifecycleOwner(), this::onGroupInfoChanged);
        viewModel.getTransactions().observe(getViewLifecycleOwner(), transactions -> {
            replaceFailedTransactions(transactions);
        });
    }

    public final void updateTopContent(List<Content.Record> records) {
        // 没有数据不显示
        if (viewModel.getNoMore().getValue()) {
            topHelper.hide();
            return;
        }
        // findValidRecord picks the record to show, and a null result hides the banner.
        Content.Record record = topHelper.findValidRecord(records);
        if (record != null) {
            topHelper.show(record);
        } else topHelper.hide();
    }

    @SuppressLint("AutoDispose")
    public final void scheduleRefreshTimer() {
        // The timer starts only when show() returns true; after five seconds restartTicker hides
        // the hint on the main thread.
        if (newTradeHelper.show()) {
            timerDisposable = Observable.timer(5, TimeUnit.SECONDS)
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            restartTicker();
                        }
                    });
        }
    }

    public final void restartTicker() {
        newTradeHelper.hide();
    }

    public final void init() {
        // The two trace marks bracket the whole initialisation.
        TraceLogger.mark("ATQ_A8");
        // Order matters: initView creates the view model, which initRecycler needs to build the
        // adapter that the observers then write into.
        initView();
        initRecycler();
        observeViewModel();
        initData();
        TraceLogger.mark("ATQ_A9");
    }

    public final void initData() {
        // Admins and managers get their scope from the group info posted in initView, so only
        // other users load the store list.
        if (!(currentUser.isGroupSuperAdmin()
                || currentUser.isDepartmentManager())) {
            viewModel.loadStoreList();
        }
        viewModel.loadMarquee(marqueeView);
        viewModel.loadMarqueeRecords();
        // Marquee sources load here on the first run; refreshAll reloads them later.
        viewModel.loadAcquirer(false);
    }

    public final void initView() {
        initTopHelper();
        Bundle bundle = getArguments();
        // 没有参数就看之前的设置
        if (bundle != null && bundle.containsKey("show_order")) {
            // An explicit argument wins and is saved, so later opens without the argument keep the
            // same mode.
            showOrder = bundle.getBoolean("show_order");
            AppPreferenceCache.setAccountBookOrder(showOrder);
        } else if (AppPreferenceCache.isAccountBookOrder()) {
            showOrder = true;
        }
        // Must run before initRecycler, which passes this view model to the adapter.
        viewModel = getViewModelProvider().get(AccountBookNewViewModel.class);
        // the page's own bar where its layout has one (the home tab's, not yet in the window here)
        navBar = getView() != null && getView().findViewById(R.id.sui_navbar) != null ? getView().findViewById(R.id.sui_navbar) : getActivityCompact().findViewById(R.id.sui_navbar);
        // Every user starts with the all-stores title until a store or group filter retitles the
        // bar.
        navBar.setTitle(getString(R.string.store_all));

        if (isAdminOrManager()) {
            // 管理员和部门另使用另一种方式
            groupFilterView = new ToolbarTitleController(getActivityCompact(), navBar, "AccountBook");
            // The posted value reaches onGroupInfoChanged through the observer registered in
            // observeViewModel, and that call reloads the list.
            viewModel.getStoreGroupInfo().postValue(
                    currentUser.isGroupSuperAdmin() ? AppPreferenceCache.getAccountBookGroupInfo() : AppPreferenceCache.getAccountBookStoreGroupInfo()
            );
        } else {
            // Order mode hides the transaction area as INVISIBLE, not GONE, so it keeps its space
            // while the order container shows.
            if (showOrder) {
                rlAccountBookNew.setVisibility(View.INVISIBLE);
                flAccountBookOrder.setVisibility(View.VISIBLE);
            }
            // The filter's tag is "AccountBook" inside AccountBookActivity and "HomeAccountBook"
            // in any other host.
            if (getActivityCompact() instanceof AccountBookActivity) {
                storeFilterView = new StoreFilterController(getContext(), navBar, "AccountBook");
            } else
                storeFilterView = new StoreFilterController(getContext(), navBar, "HomeAccountBook");
            // Only the non-admin path runs the permission check.
            updatePermissionView();
        }
        llSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().showSort();
            }
        });
        llFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The filter dialog is opened with selectedStore, which is null until the first
                // store change.
                getPresenter().showFilter(selectedStore);
            }
        });
        ivBookToTop.setOnClickListener(this::onBookToTopClick);
        // The hint slides by 20dp, converted to pixels for this screen.
        newTradeHelper = new FadeSlideAnimator(tvNewTrade);
        newTradeHelper.setTranslationY(ScreenUtils.dipFloatToPx(getActivityCompact(), 20.0F));

        // The error view's retry button goes through onRetryClick, which picks refresh or
        // load-more from the loading value.
        btnRefresh.setOnClickListener(this::onRetryClick);
    }

    public final void initTopHelper() {
        // The banner can be closed, reads the "accountbook_top" field code and is placed in
        // mLlContentContainer.
        topHelper = new BannerView.BannerViewBuilder()
                .setNeedClosed(true)
                .setFieldCode("accountbook_top")
                .attachTo(mLlContentContainer);
    }

    @Override
    public AccountBookNewPresenter bindPresenter() {
        return new AccountBookNewPresenter(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops a pending hide timer once the fragment is destroyed.
        if (timerDisposable != null) {
            timerDisposable.dispose();
            timerDisposable = null;
        }
    }

    public final void refreshList(boolean isRefresh) {
        // A refresh calls adapter.I() before the request.
        if (isRefresh)
            adapter.I();
        // refreshLayout is passed along with the refresh flag.
        viewModel.loadDailySummaries(isRefresh, refreshLayout);
    }

    public void refreshSummary() {
        // Group and department users skip the first-day reload and the speed-withdraw reload.
        if (currentUser != null && currentUser.isGroupOrDepartment())
            return;
        // 重新加载第一天的交易
        if (adapter != null && viewModel != null && adapter.T(0) != null)
            viewModel.loadTransactions(adapter.T(0).f().getTradeDate());
        // Speed-withdraw is reloaded even when there is no first section.
        if (viewModel != null)
            viewModel.loadSpeedWithdraw();
    }

    @Subscribe
    public void onOrderStatusChange(EventOrderStatusChange event) {
        // Any order status change reloads the first day's transactions.
        refreshSummary();
    }

    @Subscribe
    public void onAudioEventOrderError(PushEvent.OrderError event) {
        // An order-error push is handled like a status change.
        refreshSummary();
    }

    @Subscribe
    public void onAudioEventDaily(PushEvent.Daily event) {
        refreshSummary();
        // Daily pushes also try to highlight the order they name.
        highlightOrder(event.getOrderSn());
    }

    public final void initRecycler() {
        // Refresh goes through refreshAll, while load-more reloads only the day list.
        refreshLayout.setOnRefreshListener(this::onRefreshRequested);
        refreshLayout.setOnLoadMoreListener(this::onLoadMoreRequested);
        // A custom footer replaces the refresh layout's default load-more footer.
        refreshLayout.setRefreshFooter(new AccountLoadMoreFooter(getContext()));

        // Built after initView, so viewModel is already set.
        adapter = new QMAccountAdapter(getLoadingView(), viewModel, this);
        adapter.setBookToTopView(ivBookToTop);
        adapter.s0(new QMUIStickySectionAdapter.c_2<AccountSummaryByDay, AccountBookRecords.Order.Transaction>() {
            @Override
            public boolean a(QMUIStickySectionAdapter.ViewHolder holder, int section) {
                // Returns false for every holder.
                return false;
            }

            @Override
            public void b(QMUIStickySectionAdapter.ViewHolder holder, int section) {
                // A payment's row opens its detail with the transaction; a header, a filler or the
                // loading row opens nothing.
                AccountBookRecords.Order.Transaction transaction = adapter.getSectionItem(section);
                if (transaction != null && transaction.getViewType() != -2) {
                    Bundle bundle = new Bundle();
                    bundle.putString(RouteConstants.ParamKeys.webUrl, transaction.getDetailUrl());
                    bundle.putSerializable(RouteConstants.ParamKeys.transaction, transaction);
                    // Opens the detail route with the transaction's detail URL and the transaction
                    // itself.
                    Router.getInstance().build(RouteConstants.newAccountBookDetail).with(bundle).navigation(getContext());
                }
            }

            @Override
            public void c(QMUISection<AccountSummaryByDay, AccountBookRecords.Order.Transaction> section, boolean isExpandStatusChanged) {
                // Load-more for the day list stays off while a section fetches its own page, and
                // onSectionRecordsLoaded turns it back on.
                refreshLayout.setEnableLoadMore(false);
                // A value of 0 from h() marks the section's first page.
                boolean isFirstPage = section.h() == 0;
                viewModel.loadRecords(isFirstPage,
                        response -> onSectionRecordsLoaded(section, isFirstPage, isExpandStatusChanged, response),
                        AccountBookNewFragment.this,
                        section.f().getTradeDate(), getLoadingView());
            }

            private void onSectionRecordsLoaded(QMUISection<AccountSummaryByDay, AccountBookRecords.Order.Transaction> section, boolean isFirstPage, boolean isExpandStatusChanged, Pair<Boolean, List<AccountBookRecords.Order.Transaction>> response) {
                List<AccountBookRecords.Order.Transaction> transactions = response.second;
                List<AccountBookRecords.Order.Transaction> sources = section.i();
                // An empty result never keeps paging the section, because it is passed with false
                // below.
                if (transactions == null || transactions.isEmpty()) {
                    List<AccountBookRecords.Order.Transaction> targets = new ArrayList<>();
                    AccountBookRecords.Order.Transaction placeHolder = new AccountBookRecords.Order.Transaction();
                    if (isFirstPage) {
                        placeHolder.setViewType(-2);
                        // contains relies on Transaction.equals, so a repeated empty first page
                        // does not add a second placeholder.
                        if (!sources.contains(placeHolder)) targets.add(placeHolder);
                    } else {
                        // A later empty page marks the row at index h()-1 with -1 instead of
                        // adding rows. Example: h() of 15 marks the row at index 14.
                        sources.get(section.h() - 1).setViewType(-1);
                        adapter.notifyDataSetChanged();
                    }
                    adapter.P(section, targets, isExpandStatusChanged, false);
                } else {
                    // A page under 15 items is the last one: its final item gets -1 and paging
                    // stops. Example: 7 items mark index 6 and pass false, while 15 items pass
                    // true.
                    if (transactions.size() < 15) {
                        // Drops entries equal to incoming ones from the section's list, so
                        // overlapping pages do not duplicate rows.
                        sources.removeAll(transactions);
                        transactions.get(transactions.size() - 1).setViewType(-1);
                        adapter.P(section, transactions, isExpandStatusChanged, false);
                    } else {
                        sources.removeAll(transactions);
                        adapter.P(section, transactions, isExpandStatusChanged, true);
                    }
                }
                // Runs on every path, restoring load-more for the day list.
                refreshLayout.setEnableLoadMore(true);
            }
        });
        layoutManager = new LinearLayoutManager(getContext());
        // The adapter is set on the section layout before the layout manager.
        qmuiStickySectionLayout.z(adapter, true);
        qmuiStickySectionLayout.setLayoutManager(layoutManager);
    }

    public final void createWeexOrderFragment(Store store) {
        // Returns with orderFragment still null, so the next store change tries creation again.
        if (getActivityCompact().isDestroyed() || getActivityCompact().isFinishing()) return;

        orderFragment = new WXOrderFragment();
        // Pull-to-refresh in the order fragment is enabled only in order mode.
        orderFragment.pullToRefreshEnabled = showOrder;
        weexArgs = new Bundle();
        weexArgs.putString("weex_url", RouteConstants.NativeUris.orderListWsweexUrl);
        weexArgs.putInt("isWeexView", 1);
        Map<String, Object> params = new HashMap<>();
        params.put("routeSource", "appOrderList");
        if (store == null) {
            // 只有一个门店时使用该门店
            if (UserSessionCache.getInstance().getUser().getStore_list().size() == 1) {
                params.put("storeId", UserSessionCache.getInstance().getUser().getStore_list().get(0).getStoreId());
            } else
                params.put("storeId", "all");
        } else {
            params.put("storeId", store.getStoreId());
        }
        weexArgs.putSerializable("weex_param", (HashMap) params);
        orderFragment.setArguments(weexArgs);
        // Placed into fl_accountbook_order through the activity's fragment manager.
        FragmentUtils.addFragment(getActivity().getSupportFragmentManager(), orderFragment, R.id.fl_accountbook_order);
    }


    public final boolean isAdminOrManager() {
        // Reads currentUser directly, so it is only called after the null check in onViewCreated.
        return currentUser.isGroupSuperAdmin()
                || currentUser.isDepartmentManager();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated without attaching it to the container.
        return inflater.inflate(R.layout.account_book_new_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a session user the fragment sends the user to login and skips init entirely.
        if (currentUser == null) {
            AppNavigator.getInstance().toLogin();
            return;
        }
        // Exactly one path calls init(): here when lazy init is off, or onLazyPrepared when it is on.
        if (!useNewInit)
            init();
    }

    @Override
    public void onLazyPrepared(boolean isLazy) {
        super.onLazyPrepared(isLazy);
        // Needs lazy init on, isLazy true and a user present; with lazy init off this method does
        // nothing beyond super.
        if (useNewInit && isLazy && currentUser != null) {
            init();
        }
    }
}
