/*
 * Lets the user pick at most one store group, with a name search run on submit. The view model
 * holds a full list, re-marked against selected on each load, and a filtered list that filter
 * rebuilds from it and the adapter shows. Both hold the same group objects, so a flag set by
 * select shows in either; confirm posts the choice with from and closes.
 */
package com.brisatix.rennevel.ui.store.merchants;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weltanix.ui.widget.SUISearchLayout;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.databinding.MerchantListFragmentBinding;
import com.brisatix.rennevel.events.EventStoreGroupChange;
import com.brisatix.rennevel.mvp.BaseRenneVelFragment;
import com.brisatix.rennevel.ui.store.domain.model.DepartmentInfo;
import com.brisatix.rennevel.ui.store.domain.model.MerchantInfo;
import com.brisatix.rennevel.ui.store.domain.model.StoreGroupInfo;
import com.brisatix.util.rx.RxBus;

import java.util.ArrayList;
import java.util.List;

import app.base.usecase.ActivityPresenter;

/**
 * The department page (/app/page/receipt/departments) that a toolbar title opens
 * (ToolbarTitleController): a group super admin picks one of the group's merchants, anyone else
 * one of the departments. The page that opened it is told the choice (or null, all groups) by an
 * EventStoreGroupChange carrying its "from".
 */
public class MerchantListFragment extends BaseRenneVelFragment<ActivityPresenter> {

    public MerchantListFragmentBinding binding;
    public MerchantListViewModel viewModel;
    /**
     * Read from the "from" argument and returned unchanged in the event; stays null when no
     * arguments were given.
     */
    public String from;
    /** The group checked now; at the start the one that the opening page showed. */
    public StoreGroupInfo selected;
    public final GroupAdapter adapter = new GroupAdapter();

    @Override
    public ActivityPresenter bindPresenter() {
        return new ActivityPresenter<>(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = MerchantListFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            from = args.getString("from");
            selected = (StoreGroupInfo) args.getSerializable("store_group_info");
        }
        binding.rv.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rv.setAdapter(adapter);
        binding.btnSure.setText(getString(R.string.confirm));
        binding.btnSure.setOnClickListener(v -> confirm());
        binding.searchView.setOnSearchLayoutListener(new SUISearchLayout.SearchLayoutListener() {
            @Override
            public void onTextChanged2(String text) {
            }

            @Override
            public void onRightDescClick() {
                binding.searchView.clearInput();
                // Shows every group again; before the first load this copies null, which setGroups
                // turns into an empty list.
                viewModel.getStoreGroupFilterListLiveData().setValue(viewModel.getStoreGroupListLiveData().getValue());
            }

            @Override
            public void onSearchSubmit() {
                // Filtering runs only on submit; onTextChanged2 is empty, so typing alone does not
                // narrow the list.
                filter(binding.searchView.getContent());
            }
        });

        viewModel = getViewModelProvider().get(MerchantListViewModel.class);
        viewModel.getStoreGroupListLiveData().observe(getViewLifecycleOwner(), groups -> {
            // Marks loaded groups by id, so the group passed in shows checked though it is another
            // object; two null ids also count as equal.
            for (StoreGroupInfo group : groups) {
                group.setChecked(selected != null && TextUtils.equals(selected.getGroupId(), group.getGroupId()));
            }
            filter(binding.searchView.getContent());
        });
        viewModel.getStoreGroupFilterListLiveData().observe(getViewLifecycleOwner(), adapter::setGroups);
        // Dereferences the cached session user, so one must exist; only a group super admin gets
        // the merchant search hint and loadFilteredGroups.
        if (UserSessionCache.getInstance().getUser().isGroupSuperAdmin()) {
            binding.searchView.setSearchHintDesc(getString(R.string.merchant_list_search_merchant_hint));
            viewModel.loadFilteredGroups();
        } else {
            viewModel.loadStoreGroups();
        }
    }

    /** Shows the groups whose name holds the keyword (all of them for an empty one). */
    public final void filter(String keyword) {
        // Starts from the full list each time: with "North Shop" and "East Shop", "Shop" shows
        // both, "East" only the second, and "shop" neither, as contains is case-sensitive.
        List<StoreGroupInfo> all = viewModel.getStoreGroupListLiveData().getValue();
        List<StoreGroupInfo> shown = new ArrayList<>();
        if (all != null) {
            for (StoreGroupInfo group : all) {
                // groupName never returns null, so a group with no name appears only when the
                // keyword is empty.
                if (TextUtils.isEmpty(keyword) || groupName(group).contains(keyword)) {
                    shown.add(group);
                }
            }
        }
        viewModel.getStoreGroupFilterListLiveData().setValue(shown);
    }

    /** Checks the group, or unchecks it when it was checked (then all groups are meant). */
    public final void select(StoreGroupInfo group) {
        // Read before the loop clears every flag: tapping the already checked group gives check
        // false, so selected becomes null, meaning all groups.
        boolean check = !group.isChecked();
        List<StoreGroupInfo> all = viewModel.getStoreGroupListLiveData().getValue();
        if (all != null) {
            // Clears the full list, so a checked group hidden by the current search is unchecked
            // too.
            for (StoreGroupInfo g : all) {
                g.setChecked(false);
            }
        }
        group.setChecked(check);
        selected = check ? group : null;
        // filter puts the same objects in the filtered list, so the flags just set show when rows
        // rebind.
        adapter.notifyDataSetChanged();
    }

    public final void confirm() {
        // The event is posted before finish, with whatever is checked at that moment.
        RxBus.getDefault().post(new EventStoreGroupChange(from).setStoreGroupInfo(selected));
        finish();
    }

    public static String groupName(StoreGroupInfo group) {
        String name = group instanceof MerchantInfo ? ((MerchantInfo) group).getMerchant_name()
                : group instanceof DepartmentInfo ? ((DepartmentInfo) group).getDepartment_name() : null;
        return name == null ? "" : name;
    }

    public class GroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<StoreGroupInfo> groups = new ArrayList<>();

        public void setGroups(List<StoreGroupInfo> groups) {
            // Keeps the given list itself rather than a copy; null becomes an empty list so
            // getItemCount never fails.
            this.groups = groups == null ? new ArrayList<>() : groups;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The platform single-choice row is a CheckedTextView, which the cast in
            // onBindViewHolder relies on.
            View row = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_single_choice, parent, false);
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            StoreGroupInfo group = groups.get(position);
            CheckedTextView row = (CheckedTextView) holder.itemView;
            row.setText(groupName(group));
            row.setChecked(group.isChecked());
            // Set on every bind so a recycled row selects the group it now shows.
            row.setOnClickListener(v -> select(group));
        }

        @Override
        public int getItemCount() {
            return groups.size();
        }
    }
}
