/*
 * Shows the transaction list for one sort order over a chosen day or period, fetched page by page.
 * onViewCreated binds the view models and then builds the view, reading sort_type and sort_time
 * from the arguments to fill both the header and the query. loadRecords hands the query parameters
 * to the presenter, and the view model's records and loadFailed LiveData drive onRecordsLoaded and
 * onLoadError. A request and its callback share the refreshing flag and pageNum: pageNum restarts
 * at 1 on reload and grows after each delivered page. Store and store-group changes trigger a
 * reload.
 */
package com.brisatix.rennevel.ui.accountbook.sort.result;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import dateutil.DateUtils;

import butterknife.BindView;

import com.weltanix.ui.widget.SUIButton;
import com.weltanix.ui.widget.SUIIcon;
import com.weltanix.ui.widget.SUINavBar;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.cache.AppPreferenceCache;
import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.data.model.Store;
import com.brisatix.rennevel.data.model.User;
import com.brisatix.rennevel.mvp.BaseRenneVelFragment;
import com.brisatix.rennevel.service.model.accountbook.AccountBookRecords;
import com.brisatix.rennevel.ui.SpaceItemDecoration;
import com.brisatix.rennevel.ui.accountbook.newaccount.AccountBookNewViewModel;
import com.brisatix.rennevel.ui.accountbook.newaccount.AccountLoadMoreFooter;
import com.brisatix.rennevel.ui.bankcardtrade.BookViewAdapter;
import com.brisatix.rennevel.ui.pull.swipe.WRefreshLayout;
import com.brisatix.rennevel.ui.store.domain.model.StoreGroupInfo;
import com.brisatix.rennevel.ui.viewcase.ToolbarTitleController;
import com.brisatix.rennevel.ui.viewcase.StoreFilterController;
import com.brisatix.rennevel.widget.LinearLayoutManagerWrap;
import com.brisatix.rennevel.widget.marquee.MarqueeView;

import text.TextTranslator;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.accountbook.sort2.AccountBookSortPresenter;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class SortResultFragment extends BaseRenneVelFragment<AccountBookSortPresenter> {

    public static SortResultFragment newInstance() {
        return new SortResultFragment();
    }

    @BindView(R.id.marquee)
    public MarqueeView marqueeView;
    /**
     * Set in bindViewModels, which must run before initView because initView starts the marquee
     * through it.
     */
    public SortResultViewModel viewModel;
    public AccountBookNewViewModel accountBookViewModel;
    @BindView(R.id.tv_time1)
    public TextView tvTime1;
    @BindView(R.id.tv_time2)
    public TextView tvTime2;
    @BindView(R.id.refresh_layout)
    public WRefreshLayout refreshLayout;
    @BindView(R.id.rv)
    public RecyclerView rv;
    @BindView(R.id.rl_empty)
    public RelativeLayout rlEmpty;
    @BindView(R.id.tv_empty)
    public TextView tvEmpty;
    @BindView(R.id.iv_empty)
    public ImageView ivEmpty;
    @BindView(R.id.btn_refresh_load)
    public SUIButton btnRefreshLoad;
    @BindView(R.id.ll_sort)
    public LinearLayout llSort;
    @BindView(R.id.iv_sort)
    public SUIIcon ivSort;
    @BindView(R.id.ll_filter)
    public LinearLayout llFilter;
    @BindView(R.id.fl_bg_white)
    public FrameLayout flBgWhite;
    /**
     * 分页加载时刷新键
     */
    public boolean refreshing = true;
    /**
     * 当前分页加载的页码
     */
    public int pageNum = 1;
    /**
     * 交易记录适配器
     */
    public BookViewAdapter adapter;
    /**
     * Taken from the host activity's layout, not this fragment's, and passed to whichever filter
     * controller initView creates.
     */
    public SUINavBar navBar;
    /**
     * Only one of this and departmentFilterView is set, according to the user's role in initView.
     * The other stays null, which the store and group handlers check.
     */
    public StoreFilterController storeFilterView;
    public ToolbarTitleController departmentFilterView;
    /**
     * Read once from the session cache when the fragment is constructed. The role checks in
     * initView use it.
     */
    public final User user;
    public boolean pendingLoad;

    public String sortTime;
    public int sortType;

    public SortResultFragment() {
        user = UserSessionCache.getInstance().getUser();
    }


    @Override
    public AccountBookSortPresenter bindPresenter() {
        return new AccountBookSortPresenter(this);
    }

    /**
     * Codes 1 to 4 map to amount or time orders, e.g. 3 gives "按时间从早到晚排序". Any other value gives
     * just "按排序".
     */
    public final String buildSortText(int sortByType) {
        StringBuilder sb = new StringBuilder();
        sb.append("按");
        switch (sortByType) {
            case 4:
                sb.append("时间从晚到早");
                break;
            case 3:
                sb.append("时间从早到晚");
                break;
            case 2:
                sb.append("金额从小到大");
                break;
            case 1:
                sb.append("金额从大到小");
                break;
        }
        return sb.append("排序").toString();
    }

    /**
     * Expects non-null arguments, since getInt is called on them directly, and an already bound
     * viewModel.
     */
    public final void initView() {
        navBar = getActivityCompact().findViewById(R.id.sui_navbar);
        ivSort.setTextColor(getResources().getColor(R.color.cee));

        llSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().navigateToSort();
            }
        });

        llFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().navigateToFilter();
            }
        });


        // Group super admins and department managers get a ToolbarTitleController. All other users
        // get a StoreFilterController.
        if (user.isGroupSuperAdmin() || user.isDepartmentManager()) {
            this.departmentFilterView = new ToolbarTitleController(getContext(), navBar, "AccountBookSort");
        } else {
            this.storeFilterView = new StoreFilterController(getContext(), navBar, "AccountBookSort");
        }

        Bundle bundle = getArguments();
        // Missing keys fall back to order 1, which buildSortText labels as amount from large to
        // small, and to today's date.
        sortType = bundle.getInt("sort_type", 1);
        sortTime = bundle.getString("sort_time", DateUtils.today());

        btnRefreshLoad.setOnClickListener(this::onRetryClick);
        refreshLayout.setRefreshListener(new AccountLoadMoreFooter(getContext()));
        refreshLayout.setOnRefreshListener(this::onRefresh);
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);
        LinearLayoutManagerWrap layoutManagerWrap = new LinearLayoutManagerWrap(getContext());
        rv.setLayoutManager(layoutManagerWrap);
        rv.setItemAnimator(null);
        rv.addItemDecoration(new SpaceItemDecoration(0, getContext().getResources().getDimensionPixelSize(R.dimen.dp_0_5)));
        adapter = new BookViewAdapter();
        rv.setAdapter(adapter);

        //设置标题日期
        int previousDayCount = AppPreferenceCache.getAccountBookPeriod();

        // The order label appears in both header layouts below, but it is translated only in the
        // single-day one.
        String sortTypeTips = buildSortText(sortType);

        // A period of 0 shows one date followed by the order label on one line. Any other period
        // shows the start-to-end range in tvTime1 at 12sp and the label in tvTime2, which is made
        // visible.
        if (previousDayCount == 0) {
            String sortTimeTips = "";
            try {
                DateFormat dateFormat = DateUtils.dateFormat;
                // Parsing and re-formatting with the same format normalizes sortTime. If it does
                // not parse, the date part stays empty and only the label shows.
                sortTimeTips = dateFormat.format(dateFormat.parse(sortTime));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            tvTime1.setText(sortTimeTips + " " + TextTranslator.getInstance().convert(sortTypeTips));
        } else {
            tvTime2.setVisibility(View.VISIBLE);
            Pair<Long, Long> queryTimePair = DateUtils.timeRange(sortTime, previousDayCount);
            String sortTimeTips = DateUtils.rangeFormat.format(new Date(queryTimePair.first)) + " - " + DateUtils.rangeFormat.format(new Date(queryTimePair.second));
            tvTime1.setTextSize(12.0F);
            tvTime1.setText(sortTimeTips);
            tvTime2.setText(sortTypeTips);
            DateUtils.timeRange(sortTime, previousDayCount);
        }
        viewModel.loadMarquee(marqueeView);

    }

    private void onRetryClick(View view) {
        reload();
    }

    private void onRefresh(RefreshLayout event) {
        reload();
    }

    private void onLoadMore(RefreshLayout event) {
        loadMore();
    }

    /**
     * Only users with a store filter react. For managers and super admins, a store change neither
     * updates a title nor reloads.
     */
    private void onStoreChanged(Store store) {
        if (storeFilterView != null) {
            storeFilterView.bindStoreTitle(store);
            reload();
        }
    }

    /**
     * Records whether this request restarts the list, so the result callbacks know whether to
     * clear the adapter and which refresh-layout animation to finish.
     */
    public final void loadRecords(boolean isReload) {
        this.refreshing = isReload;

        Map<String, String> params = new HashMap<>();
        int previousDayCount = AppPreferenceCache.getAccountBookPeriod();
        Pair<Long, Long> queryTimePair = DateUtils.timeRange(sortTime, previousDayCount);
        params.put("startTime", String.valueOf(queryTimePair.first));
        params.put("endTime", String.valueOf(queryTimePair.second));
        params.put("orderBy", String.valueOf(sortType));
        params.put("offsethour", String.valueOf(previousDayCount));
        params.put("pageNum", String.valueOf(pageNum));

        // A reload re-enables load-more and clears the view model's last-record time, which
        // loadRecordsPage passes into its next query.
        if (isReload) {
            refreshLayout.setNoMoreData(false);
            viewModel.getLastRecordTime().setValue(null);
        }

        getPresenter().loadSortResult(params, null, refreshLayout);
    }

    /**
     * A page of fewer than 15 records ends paging. With 10 records, load-more is switched off. A
     * full page of 15 leaves it on, and an empty page that follows then switches it off.
     */
    private void onRecordsLoaded(List<AccountBookRecords.Order.Transaction> records) {

        // On a reload the old rows are removed before the new page is appended. Load-more only
        // appends.
        if (refreshing) {
            adapter.clearRecords();
        }
        adapter.appendRecords(records);

        if (records.size() < 15) {
            refreshLayout.setNoMoreData(true);
        }

        if (refreshing) {
            // The empty or list state is chosen only on a reload. An empty load-more page leaves
            // the list as it was.
            if (records.size() == 0) {
                showEmptyState(1);
            } else {
                showEmptyState(0);
            }
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        // Advanced on reloads too. After a reload requests page 1, this becomes 2, the page the
        // next load-more asks for.
        pageNum++;
    }

    /**
     * The posted Boolean is not read: any emission stops the running animation and switches to the
     * failure panel, which hides the list even after a failed load-more. pageNum is not advanced,
     * so a retry asks for the same page again.
     */
    private void onLoadError(Boolean error) {
        if (refreshing) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        showEmptyState(2);
    }

    public final void reload() {
        pageNum = 1;
        loadRecords(true);
    }

    public final void loadMore() {
        loadRecords(false);
    }

    public final void bindViewModels() {
        accountBookViewModel = getViewModelProvider().get(AccountBookNewViewModel.class);
        // Observers use the view lifecycle owner, so they stop when the fragment's view is
        // destroyed and are added again with each new view.
        accountBookViewModel.getCurrentStore().observe(getViewLifecycleOwner(), this::onStoreChanged);

        viewModel = getViewModelProvider().get(SortResultViewModel.class);
        viewModel.getRecords().observe(getViewLifecycleOwner(), this::onRecordsLoaded);
        viewModel.getLoadFailed().observe(getViewLifecycleOwner(), this::onLoadError);
        // A group change reloads even when no department filter exists to show the group.
        viewModel.getStoreGroup().observe(getViewLifecycleOwner(), this::onGroupChanged);
    }

    private void onGroupChanged(StoreGroupInfo groupInfo) {
        if (departmentFilterView != null) {
            departmentFilterView.bindGroupInfo(groupInfo);
        }
        reload();
    }



    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.account_book_sort_result_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViewModels();
        initView();
    }

    /**
     * 显示空数据视图.
     *
     * @param state 0 有数据，1 无数据，2 加载失败
     */
    public final void showEmptyState(int state) {
        // State 0 shows only the list. States 1 and 2 show the empty panel, and 2 adds the retry
        // button. Any other value hides the list, the panel and the button.
        rv.setVisibility(state == 0 ? View.VISIBLE : View.GONE);
        rlEmpty.setVisibility(state == 1
                || state == 2 ? View.VISIBLE : View.GONE);
        btnRefreshLoad.setVisibility(state == 2 ? View.VISIBLE : View.GONE);
        // Every state other than 2 gets the no-records text and the search image.
        tvEmpty.setText(state == 2 ? "交易记录未能显示，不影响您收款结果\n请确认网络正常后刷新重试" : "暂无相关交易记录");
        ivEmpty.setImageResource(state == 2 ? R.drawable.sui_empty_net : R.drawable.sui_empty_search);

        // The rounded white background is kept only while the list shows. Every other state clears
        // it.
        flBgWhite.setBackground(
                state == 0 ?
                        getResources().getDrawable(R.drawable.bg_radius_8_0_cff) : null);
    }
}
