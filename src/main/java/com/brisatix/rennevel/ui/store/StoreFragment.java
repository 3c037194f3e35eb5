/*
 * Shows a searchable list of stores for single or multiple choice and reports the chosen ids and
 * names back to the page that opened it. onViewCreated sets things up in a fixed order: observe
 * the ViewModel, build the list in initView, then configure the adapter from the arguments in
 * readArguments. The list then comes either straight from a "stores" argument or from a ViewModel
 * load chosen by the "from" page. Loaded data arrives in onStoresLoaded, which marks preselected
 * stores. The search filters by name on submit. confirmSelection collects the pressed stores and
 * may ask for confirmation before finishWithSelection posts them and closes.
 */
package com.brisatix.rennevel.ui.store;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.weltanix.ui.widget.SUISearchLayout;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.data.model.Store;
import com.brisatix.rennevel.data.model.User;
import com.brisatix.rennevel.events.EventStoreChange;
import com.brisatix.rennevel.mvp.BaseRenneVelFragment;
import com.brisatix.rennevel.ui.ItemDecoration;
import com.brisatix.util.rx.RxBus;

import app.dialog.TwoButtonDialog;
import app.event2.EventBroadcaster;
import app.recycler.ViewTypeItem;
import app.store.StorePresenter;
import presenter.DefaultListPresenter;
import util.json.FastJsonUtils;
import collections.CollectionUtils2;
import toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;

public class StoreFragment extends BaseRenneVelFragment<StorePresenter> {

    @BindView(R.id.rvStores)
    public RecyclerView rvStores;

    @BindView(R.id.search_view)
    public SUISearchLayout searchView;

    @BindView(R.id.store_empty)
    public LinearLayout storeEmpty;

    /**
     * Holds the items. adapter wraps it, and both are written to: search filtering goes through
     * adapter.setItems, while loading and clearing the search go through this one.
     */
    public DefaultListPresenter<Store> storeListAdapter;
    public StoresAdapter adapter;
    public String from;
    public User user;

    /**
     * The full list last shown. filterStores puts these same Store objects into its filtered list,
     * not copies, so their press flags are shared, and confirmSelection reads the selection from
     * this list.
     */
    public List<Store> stores = new ArrayList<>();
    public boolean multipleChoice;
    /**
     * Ids the caller preselected. onStoresLoaded marks them as pressed, and confirmSelection
     * compares the final choice against them.
     */
    public List<String> selectedStoreIds;

    /**
     * Copy of the adapter's hasAll flag as readArguments left it. Searching changes that flag, and
     * clearing the search restores it from here.
     */
    public boolean allSelected;
    public Bundle args;
    public StoreViewModel viewModel;

    /**
     * The cached user is captured at construction. Its role checks decide the group name and which
     * stores the MerchantInfoList case loads.
     */
    public StoreFragment() {
        this.user = UserSessionCache.getInstance().getUser();
    }

    @Override
    public StorePresenter bindPresenter() {
        return new StorePresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.select_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);
        observeViewModel();
        initView();
        // Must follow initView, because readArguments configures the adapter that initView
        // creates. The steps below depend on the multipleChoice, args and from values it sets.
        readArguments();

        // Only multiple-choice mode gets a toolbar confirm action; it runs confirmSelection.
        if (multipleChoice) {
            getToolbar().setRightTextRes(R.string.confirm).setRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmSelection();
                }
            });
        }

        if (args != null) {
            List storeList = (List) args.getSerializable("stores");
            if (storeList != null && !storeList.isEmpty()) {
                // Serialising to JSON and parsing back turns whatever element type the argument
                // list holds into Store objects. This path returns before any load, so
                // onStoresLoaded never runs and selectedStoreIds are not marked here.
                stores = FastJsonUtils.parseList(FastJsonUtils.toJson(storeList), Store.class);
                storeListAdapter.setItems(stores);
                return;
            }
        }

        if (!TextUtils.isEmpty(from)) {
            switch (from) {
                case "BankCardAccountBookFilterResult":
                case "BankCardAccountBook":
                    // Both bank-card account book pages load the merchant list instead of the
                    // department or store list.
                    viewModel.loadMerchantList(null);
                    break;
                case "MerchantInfoList":
                    if (args == null)
                        return;
                    // Department managers load stores by department_id and group super admins by
                    // merchant_id, each with its own flag. A user who is neither loads nothing,
                    // and the list stays empty.
                    if (user.isDepartmentManager())
                        viewModel.loadStores(args.getString("department_id", ""), false);
                    else if (user.isGroupSuperAdmin()) {
                        viewModel.loadStores(args.getString("merchant_id", ""), true);
                    }
                    break;
                // Any other non-empty source, like an empty one, loads the department list.
                default:
                    viewModel.loadDepartmentList(null);
                    break;
            }
        } else
            viewModel.loadDepartmentList(null);
    }

    private void onStoresLoaded(List stores) {
        this.stores = stores;
        // Preselection applies only in multiple-choice mode with at least one preselected id.
        if (multipleChoice && CollectionUtils2.isNotEmpty(selectedStoreIds)) {
            // Compares counts only. For example, 5 loaded stores and 5 preselected ids turn
            // all-select on, while 5 and 3 turn it off.
            adapter.setAllSelect(this.stores.size() == selectedStoreIds.size());

            // Each preselected id is matched against every loaded store by storeId, so the cost is
            // ids times stores. Ids with no matching store are ignored.
            for (String storeId : selectedStoreIds) {
                for (Store store : this.stores) {
                    if (storeId.equals(store.getStoreId())) {
                        store.setPress(true);
                    }
                }
            }
        }
        storeListAdapter.setItems(this.stores);
    }

    /**
     * Runs on search submit only; typing alone does not filter. With a keyword, it keeps stores
     * whose name contains it, case-sensitively and skipping null names. For example, with "East
     * Gate" and "West Gate", the keyword "Gate" keeps both and "east" keeps neither. With no
     * keyword, it restores hasAll and the full list.
     */
    public final void filterStores() {
        String keyword = searchView.getContent();
        List<Store> storeList = new ArrayList<>();

        if (!TextUtils.isEmpty(keyword)) {
            if (this.stores != null && !this.stores.isEmpty()) {
                for (Store store : this.stores) {
                    if (store.getName() != null && store.getName().contains(keyword)) {
                        storeList.add(store);
                    }
                }
            }

            adapter.setHasAll("".contains(keyword));
        } else {
            adapter.setHasAll(allSelected);
            // Restoring hasAll here also presses every store when multiple choice is on and hasAll
            // is set.
            selectAllStores();

            storeList.addAll(this.stores);
        }

        // When nothing matches, the empty-state view is shown and brought in front of the list so
        // it is not hidden behind it.
        if (storeList.size() > 0) {
            storeEmpty.setVisibility(View.GONE);
        } else {
            storeEmpty.setVisibility(View.VISIBLE);
            storeEmpty.bringToFront();
        }

        adapter.setItems(storeList);
        adapter.notifyDataSetChanged();
    }

    public final void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());

        rvStores.setHasFixedSize(false);
        rvStores.setOverScrollMode(View.OVER_SCROLL_NEVER);
        rvStores.addItemDecoration(new ItemDecoration(getActivityCompact(),
                ContextCompat.getColor(getActivityCompact(), R.color.sui_color_n3)));
        rvStores.setLayoutManager(manager);

        storeListAdapter = new DefaultListPresenter<>(getActivityCompact());
        SparseArray<ViewTypeItem> typeMaps = new SparseArray<>();
        // Every row uses view type 0, backed by adapter_select_item and StoresViewHolder.
        typeMaps.put(0, new ViewTypeItem(R.layout.adapter_select_item, StoresViewHolder.class));
        adapter = new StoresAdapter(storeListAdapter, typeMaps);
        rvStores.setAdapter(adapter);

        searchView.setOnSearchLayoutListener(new SUISearchLayout.SearchLayoutListener() {
            @Override
            public void onTextChanged2(String intPutStr) {

            }

            @Override
            public void onSearchSubmit() {
                filterStores();
            }

            // Clearing the search resets the same state as filterStores with no keyword, and also
            // drops the input focus and hides the empty-state view.
            @Override
            public void onRightDescClick() {
                searchView.clearInput();
                searchView.clearFocus();
                storeEmpty.setVisibility(View.GONE);
                if (stores != null) {
                    adapter.setHasAll(allSelected);
                    selectAllStores();

                    storeListAdapter.setItems(stores);
                }
            }
        });

        searchView.setOnFocusChangeListener(new SUISearchLayout.SearchFocusListener() {
            @Override
            public void onFocusChanged(boolean hasFocus) {
                if (hasFocus) {
                    searchView.setSearchRightDesc("");

                } else {
                    if (TextUtils.isEmpty(searchView.getContent())) {
                        searchView.setSearchRightDesc("");
                    }
                }
            }
        });
    }

    /**
     * Collects the pressed stores in list order into parallel id and name lists. StaffEdit refuses
     * an empty selection with a toast and stays open.
     */
    public final void confirmSelection() {
        List<String> storeIds = new ArrayList<>();
        List<String> storeNames = new ArrayList<>();
        for (Store store : stores) {
            if (store.isPress()) {
                storeIds.add(store.getStoreId());
                storeNames.add(store.getName());
            }
        }

        if (storeIds.isEmpty() && "StaffEdit".equals(adapter.getFromPage())) {
            ToastUtils.show("");
            return;
        }

        // Ask for confirmation when the staff member's stores change
        if (adapter.isDoubleCheckDialog() && (CollectionUtils2.isEmpty(selectedStoreIds) || !CollectionUtils.isEqualCollection(selectedStoreIds, storeIds))) {
            // The message warns that changing the stores also changes which store the staff
            // member's later collection transactions belong to. Only the confirm button goes on to
            // finishWithSelection; otherwise the screen stays open.
            new TwoButtonDialog(getActivityCompact())
                    .setMessage("修改门店后，该店员后续的收款交易归属门店也随之改动，是否确认修改")
                    .setConfirmButton("", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finishWithSelection(storeIds, storeNames);
                        }
                    }).show();
        } else
            finishWithSelection(storeIds, storeNames);
    }

    /**
     * With no "from" value, the lists go out as a map broadcast under storeIds and storeNames.
     * Otherwise an RxBus EventStoreChange carries them together with "from". Either way the screen
     * then closes with the same slide-down animation as back.
     */
    public final void finishWithSelection(List<String> storeIds, List<String> storeNames) {
        if (TextUtils.isEmpty(from)) {
            Map<String, Object> map = new HashMap<>(2);
            map.put("storeIds", storeIds);
            map.put("storeNames", storeNames);
            EventBroadcaster.postEventWithData("sqb.notification.key.page.store.select", map);
        } else {
            RxBus.getDefault().post(new EventStoreChange(storeIds, storeNames, from));
        }
        this.finish();
        getActivityCompact().overridePendingTransition(R.anim.stay, R.anim.slide_down);
    }

    /**
     * Presses every store, but only when multiple choice is on and the adapter's hasAll flag is
     * set; otherwise existing press flags stay as they are.
     */
    public final void selectAllStores() {
        if (this.multipleChoice && this.adapter.isHasAll()) {
            for (Store s : stores) {
                s.setPress(true);
            }
        }
    }

    public final void observeViewModel() {
        viewModel = getViewModelProvider().get(StoreViewModel.class);
        viewModel.getStoreListLiveData().observe(getViewLifecycleOwner(), this::onStoresLoaded);
    }

    /**
     * Without arguments it returns at once. Then multipleChoice stays false, "from" stays null,
     * and the adapter keeps its defaults.
     */
    public final void readArguments() {
        args = getArguments();
        if (args == null) return;

        multipleChoice = args.getBoolean("store_multiple_choice");
        adapter.setMultipleChoice(multipleChoice);
        // The preselected ids are given both to the adapter and kept here for onStoresLoaded and
        // confirmSelection.
        selectedStoreIds = (List<String>) args.getSerializable("storeIds");
        adapter.setStoreIds(selectedStoreIds);
        // A single preselected store is taken from store_sn first, then store_id. Only when
        // neither is set are the fallback keys read and hasAll taken from the "all" argument.
        if (!TextUtils.isEmpty(args.getString("store_sn"))) {
            adapter.setStoreSn(args.getString("store_sn"));
        } else if (!TextUtils.isEmpty(args.getString("store_id"))) {
            adapter.setStoreId(args.getString("store_id"));
        } else {
            if (args.containsKey("store")) {
                Map store = (Map) args.getSerializable("store");
                adapter.setStoreSn((String) store.get(""));
            }
            if (args.containsKey("")) {
                adapter.setStoreSn(args.getString(""));
            }
            if (args.containsKey("storeId")) {
                adapter.setStoreId(args.getString("storeId"));
            }

            adapter.setHasAll(args.getBoolean("all", false));
        }
        from = args.getString("from");
        // Managers and group super admins get the group name from the arguments; any other user
        // shows their own merchant's name.
        if (user.isDepartmentManager() || user.isGroupSuperAdmin()) {
            adapter.setGroupName(args.getString("group_name", ""));
        } else adapter.setGroupName(user.merchant.name);

        if (!TextUtils.isEmpty(from)) {
            adapter.setFromPage(from);

            // Whenever "from" is set, this switch overrides any hasAll value taken from the "all"
            // argument. The listed pages always get true.
            switch (from) {
                case "BankCardAccountBookFilterResult":
                case "Qrcode":
                case "Report":
                case "AccountBook":
                case "MerchantInfoList":
                case "Pos":
                case "Staff":
                case "AccountBookFilter":
                case "BankCardAccountBook":
                case "HomeAccountBook":
                case "AccountBookSort":
                    adapter.setHasAll(true);
                    break;
                // Staff pages get hasAll only in multiple-choice mode.
                case "StaffEdit":
                case "StaffAdd":
                    adapter.setHasAll(this.multipleChoice);
                    break;
                default:
                    adapter.setHasAll(false);
                    break;
            }
            // Only StaffEdit turns on the confirmation dialog that confirmSelection shows when the
            // chosen stores differ from the preselected ones.
            adapter.setDoubleCheckDialog(adapter.getFromPage().equals("StaffEdit"));
        }

        // The filter-confirm flag is set only when the caller passes the key, so the adapter's
        // default is kept otherwise.
        if (args.containsKey("has_store_filter")) {
            adapter.setFilterConfirmDialog(args.getBoolean("has_store_filter"));
        }

        // Taken last, after every hasAll change above, so later search resets return to this final
        // value.
        allSelected = adapter.isHasAll();
    }
}
