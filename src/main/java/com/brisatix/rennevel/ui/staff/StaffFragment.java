/*
 * Shows a paged, two-tab list of staff with pull-to-refresh, load-more, an empty placeholder and
 * toolbar actions. Loads are started through the presenter, and results come back as
 * StaffViewModel LiveData. onStaffListLoaded feeds pages to listModule and the adapter, and
 * onEmptyFlagsChanged picks the starting tab. onStoreChanged and staff-edit notifications reload
 * page one, and onStaffDeleted drops a row. The flags addedListEmpty and pendingListEmpty,
 * together with the tab index kept in the ViewModel, decide whether the list or the placeholder is
 * visible. observeViewModel must run before anything reads viewModel, and initView must build
 * listModule, adapter and tabLayout before any observer fires.
 */
package com.brisatix.rennevel.ui.staff;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.pagination.SwipeListPagePresenter;

import com.weltanix.ui.widget.SUIButton;
import com.weltanix.ui.widget.tab.SUITabLayout;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.data.model.Store;
import com.brisatix.rennevel.mvp.BaseRenneVelFragment;
import com.brisatix.rennevel.ui.SpaceItemDecoration;
import com.brisatix.rennevel.ui.pull.swipe.EndlessRecyclerOnScrollListener;
import com.brisatix.rennevel.ui.pull.swipe.SwipeWithRecyclerViewPullLayout;
import com.brisatix.rennevel.ui.staff.domain.model.Staff;
import com.brisatix.ui.widget.BrisatixToolbar;

import app.analytics2.PageTracker;
import logging.Logger;
import app.paging.MultiPagingHandler;
import app.recycler.ViewTypeItem;
import router.Router;
import app.ui.state.CheckpointHandler;
import app.ui.state.StatefulPresenter;
import app.ui.state.StatefulView;
import app.weex.container.JSCallbackAdapter;
import app.weex.container.WeexNotificationManager;
import list.adapter.ListAdapter;

import java.util.ArrayList;
import java.util.List;

public class StaffFragment extends BaseRenneVelFragment<StaffPresenter> {

    /**
     * Owns the paging state (current page, reset) and the pull layout. Its page size of 20 matches
     * the size StaffViewModel requests.
     */
    public SwipeListPagePresenter<Staff> listModule;

    public SparseArray<ViewTypeItem> itemViewTypes;

    public StaffViewModel viewModel;

    public BrisatixToolbar toolbar;

    /**
     * These record whether the first-tab (added) and second-tab (pending) lists came back empty.
     * Both start true and are overwritten by onEmptyFlagsChanged, by each page response and by
     * deletions.
     */
    public boolean addedListEmpty = true;
    public boolean pendingListEmpty = true;
    @BindView(R.id.refresh_layout)
    public SwipeWithRecyclerViewPullLayout srlContainer;
    @BindView(R.id.rcv_staff)
    public RecyclerView rcvStaff;
    @BindView(R.id.tv_staff_add)
    public SUIButton btnAdd;
    @BindView(R.id.rl_info_empty)
    public RelativeLayout rlInfoEmpty;
    @BindView(R.id.tv_staff_empty)
    public TextView tvStaffEmpty;
    public StaffAdapter adapter;
    public SUITabLayout tabLayout;

    @Override
    public StaffPresenter bindPresenter() {
        return new StaffPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.staff_fragment, container, false);
    }

    public static StaffFragment newInstance() {
        return new StaffFragment();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observers are registered before initView. LiveData only dispatches once the view
        // lifecycle is started, which happens after this method returns, so callbacks find
        // listModule, adapter and tabLayout already built.
        observeViewModel();
        observeStaffEdit();
        initView(view);
        // Paging starts from page one before the presenter is asked for its first data.
        listModule.resetPage();
        getPresenter().refresh();
    }

    public final void initView(View view) {
        tabLayout = view.findViewById(R.id.tab);
        initTabs();
        toolbar = getToolbar();
        // The right-hand toolbar text opens the invite page, like btnAdd. updateEmptyView hides it
        // while the placeholder is shown.
        toolbar.setTitle("所有门店员工")
                .setRightText("添加")
                .setRightTextColorRes(R.color.sui_color_b)
                .setRightClickListener(this::onInviteClick);
        itemViewTypes = new SparseArray<>();
        // Only view type 0 exists, so every row inflates staff_adapter into a StaffViewHolder.
        itemViewTypes.put(0, new ViewTypeItem(R.layout.staff_adapter, StaffViewHolder.class));
        listModule = new SwipeListPagePresenter<>(getContext(), srlContainer, new MultiPagingHandler<Staff>() {
            @Override
            public void onFailed(StatefulView module, Throwable throwable, ListAdapter<Staff> listAdapter, CheckpointHandler.Checkpoint checkpoint) {
                // adapter is only assigned in initList. initList runs before any page is
                // requested, so a failure always finds it set.
                adapter.showLoadFailed();
            }
        }, 20);
        // Empty, cancel and error events are ignored here. The placeholder is driven by the two
        // empty flags instead.
        listModule.setListener(new StatefulPresenter.Listener() {
            @Override
            public void onEmpty() {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(Throwable throwable) {

            }
        });
        btnAdd.setOnClickListener(this::onAddStaffClick);
        rcvStaff.addItemDecoration(new SpaceItemDecoration(
                getResources().getDimensionPixelSize(R.dimen.dp_15),
                getResources().getDimensionPixelSize(R.dimen.dp_15)));
        initList();
    }

    public final void initList() {
        listModule.bindViews(rlInfoEmpty, rlInfoEmpty);
        // listModule doubles as the adapter's AdapterPresenter. The presenter is passed along so
        // row buttons can call it.
        adapter = new StaffAdapter(listModule, itemViewTypes, getPresenter());
        rcvStaff.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rcvStaff.setLayoutManager(layoutManager);
        srlContainer.setRecyclerView(rcvStaff);
        // Pull-to-refresh reloads page one. Reaching the end requests the page after listModule's
        // current one; for example, with page 2 loaded it asks for page 3.
        listModule.setListeners(this::onRefresh, new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                getPresenter().loadStaffPage(listModule.getCurrentPage() + 1);
            }
        });
    }

    private void onRefresh() {
        loadStaffPage();
    }

    @Override
    public void onLazyPrepared(boolean firstLoad) {
        // The tab index is never null here: the ViewModel starts it at 0 and only ints are set.
        // The tab's title is sent as both page arguments.
        int position = viewModel.getTabLiveData().getValue();
        PageTracker.getInstance().onPageShow(tabLayout.getTabEntity(position).getTabTitle(), tabLayout.getTabEntity(position).getTabTitle());
    }

    public final void observeViewModel() {
        viewModel = getViewModelProvider().get(StaffViewModel.class);
        // Observers are bound to the view lifecycle, so they are removed when the view is
        // destroyed and re-added on the next onViewCreated.
        viewModel.getStoreLiveData().observe(getViewLifecycleOwner(), this::onStoreChanged);
        viewModel.getStaffListLiveData().observe(getViewLifecycleOwner(), this::onStaffListLoaded);
        viewModel.getEmptyFlagsLiveData().observe(getViewLifecycleOwner(), this::onEmptyFlagsChanged);
        viewModel.getStaffLiveData().observe(getViewLifecycleOwner(),this::onStaffDeleted);
    }

    private void onStoreChanged(Store selectedStore) {
        // A new store invalidates the loaded pages, so paging restarts at page one.
        listModule.resetPage();
        loadStaffPage();
    }

    public final void loadStaffPage() {
        // This always loads page one. Load-more calls the presenter directly with a higher page
        // number.
        getPresenter().loadStaffPage(1);
    }

    private void onStaffListLoaded(Pair<String, List<Staff>> pair) {
        String type = pair.first;
        List<Staff> staffList = pair.second;
        // A null list counts as empty.
        Boolean isEmpty = staffList == null || staffList.isEmpty() ? true : false;
        // The type string is the tab type the request carried. "1" updates addedListEmpty and "0"
        // updates pendingListEmpty, and both hand the list to listModule. Any other value,
        // including null, updates neither but still reaches the visibility check below.
        if (TextUtils.equals("1", type)) {
            addedListEmpty = isEmpty;
            listModule.onListResponse(staffList);
        }
        if (TextUtils.equals("0", type)) {
            pendingListEmpty = isEmpty;
            listModule.onListResponse(staffList);
        }
        //无数据状态
        if (adapter.getItems().isEmpty()) {
            // The placeholder is reconsidered when the adapter holds nothing after the page is
            // added; otherwise the list is shown.
            updateEmptyView();
        } else {
            rlInfoEmpty.setVisibility(View.GONE);
            rcvStaff.setVisibility(View.VISIBLE);
            toolbar.showRightText();
        }
    }

    public final void updateEmptyView() {
        int type = viewModel.getTabLiveData().getValue();
        // The placeholder shows when the visible tab's list is empty: tab 0 checks addedListEmpty
        // and tab 1 checks pendingListEmpty. For example, tab 1 with pendingListEmpty true shows
        // staff_not_active and hides the list and the toolbar's add text. Any other combination
        // shows the list.
        if ((addedListEmpty && type == 0) || (pendingListEmpty && type == 1)) {
            tvStaffEmpty.setText(type == 0 ? R.string.staff_empty : R.string.staff_not_active);
            rlInfoEmpty.setVisibility(View.VISIBLE);
            rcvStaff.setVisibility(View.GONE);
            toolbar.hideRightText();
        } else {
            rlInfoEmpty.setVisibility(View.GONE);
            rcvStaff.setVisibility(View.VISIBLE);
            toolbar.showRightText();
        }
    }

    private void onEmptyFlagsChanged(Pair<Boolean, Boolean> pair) {
        // first is the pending flag and second the added flag, matching the pair posted by
        // StaffViewModel.loadEmptyFlags.
        pendingListEmpty = pair.first;
        addedListEmpty = pair.second;
        // The pending tab opens only when pending staff exist and no added staff do. (false, true)
        // gives 1, while (true, true), which the ViewModel posts on error, gives 0.
        int tabIndex = !pendingListEmpty && addedListEmpty ? 1 : 0;
        viewModel.getTabLiveData().setValue(tabIndex);
        // setValue is synchronous on the main thread, so the read returns the index just set.
        tabLayout.setCurrentTab(viewModel.getTabLiveData().getValue());
        // Page one is reloaded for the chosen tab.
        listModule.resetPage();
        loadStaffPage();
    }


    private void onStaffDeleted(Staff staff) {
        // indexOf matches by Staff.equals, so the posted staff must equal a row held by the
        // adapter.
        adapter.removeItem(adapter.getItems().indexOf(staff));
        int type = viewModel.getTabLiveData().getValue();
        // The current tab's flag is set and the placeholder reconsidered only once the last row is
        // gone.
        if (adapter.getItems().isEmpty()) {
            if (type == 0) {
                addedListEmpty = true;
            } else if (type == 1) {
                pendingListEmpty = true;
            }
            updateEmptyView();
        }
    }

    public void setupToolbar(String welcomeText, boolean multiStore) {
        // With several stores the title gets an indicator icon, and tapping it opens the store
        // picker. Otherwise the title is plain text.
        if (multiStore) {
            toolbar.setTitleRightIcon(R.drawable.weex_nav_indictor);
            toolbar.setTitle(welcomeText)
                    .setTitleClickListener(this::onActionClick);
        } else {
            toolbar.setTitle(welcomeText);
        }
    }

    private void onActionClick(View view) {
        getPresenter().openStorePicker();
    }

    public SwipeWithRecyclerViewPullLayout getRefreshLayout() {
        return srlContainer;
    }

    public final void observeStaffEdit() {
        // The callback is registered under this fragment's instance id. Each staff-edit
        // notification restarts paging at page one so edited rows are fetched again.
        WeexNotificationManager.getInstance().registerNativeNotification(
                getInstanceId(),
                "sqb.notification.staff.edit",
                new JSCallbackAdapter() {
                    @Override
                    public void onResult(Object data) {
                        // 编辑成功
                        listModule.resetPage();
                        loadStaffPage();
                    }
                });
    }

    private void onInviteClick(View view) {
        Router.getInstance().build(StaffRoutes.STAFF_INVITE_PATH).navigation(getContext());
    }

    /**
     * This goes to the same invite page as the toolbar's right text.
     */
    private void onAddStaffClick(View view) {
        Router.getInstance().build(StaffRoutes.STAFF_INVITE_PATH).navigation(getContext());
    }

    public final void initTabs() {
        tabLayout.setOnTabSelectListener(new SUITabLayout.OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {
                Logger.d("onTabReselect" + position);
            }

            @Override
            public void onTabSelect(int position) {
                // The new index is stored before reloading so later reads, such as in
                // updateEmptyView, see it. The adapter is cleared so the previous tab's rows do
                // not linger during the load.
                viewModel.getTabLiveData().setValue(position);
                adapter.clear();
                listModule.resetPage();
                loadStaffPage();
                PageTracker.getInstance().onPageShow(tabLayout.getTabEntity(position).getTabTitle(),
                        tabLayout.getTabEntity(position).getTabTitle());
                Logger.d("onTabSelect" + position);
            }
        });
        tabLayout.setTabSpaceEqual(true);
        List<SUITabLayout.TabEntity> tabEntities = new ArrayList<>();
        // The order of these tabs fixes the indices used throughout: 0 is this first tab and 1 the
        // next.
        tabEntities.add(createTab("已添加员工"));
        tabEntities.add(createTab("待激活"));
        tabLayout.setTabData(tabEntities);
    }

    public final SUITabLayout.TabEntity createTab(String title) {
        return new SUITabLayout.TabEntity() {
            @Override
            public String getTabTitle() {
                return title;
            }

            @Override
            public int getTabSelectedIcon() {
                return 0;
            }

            @Override
            public int getTabUnselectedIcon() {
                return 0;
            }
        };
    }
}
