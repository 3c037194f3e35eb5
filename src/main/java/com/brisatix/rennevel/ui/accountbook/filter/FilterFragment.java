/*
 * Filter selection screen showing a list of terminal-type filter groups fed by a view model, with
 * reset and confirm buttons. The presenter is built with the store id from the fragment bundle,
 * while list data arrives through LiveData and replaces the adapter's items on each change.
 * Confirming packs the query parameters, the current selections, a type-to-category map and the
 * store into a bundle, routes to the result page, and closes this screen once the route is found.
 * Selections passed in as arguments are restored into the adapter before the list is observed.
 */
package com.brisatix.rennevel.ui.accountbook.filter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.Postcard;
import com.weltanix.ui.widget.SUIButton;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.data.model.Store;
import com.brisatix.rennevel.mvp.BaseRenneVelFragment;
import com.brisatix.rennevel.service.model.accountbook.Filter;
import com.brisatix.rennevel.service.model.accountbook.TerminalType;
import com.brisatix.rennevel.widget.LinearLayoutManagerWrap;
import com.brisatix.util.collection.SerializableMap;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import util.json.FastJsonUtils;

import route.ArrivalCallback;

import router.Router;

import app.timefilter.FilterPresenter;

public class FilterFragment extends BaseRenneVelFragment<FilterPresenter> {


    @BindView(R.id.account_book_filter_tpyes)
    public RecyclerView revTypes;

    @BindView(R.id.account_book_filter_reset)
    public SUIButton tvReset;

    @BindView(R.id.account_book_filter_confirm)
    public SUIButton tvEnter;

    public FilterMainItemAdapter mainItemAdapter;

    public FilterViewModel viewModel;
    public Map<String,Integer> categoryMap;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.account_book_filter_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = getViewModelProvider().get(FilterViewModel.class);
        mainItemAdapter = new FilterMainItemAdapter(getActivity());
        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainItemAdapter.resetFilters();
            }
        });
        tvEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String,String> params = mainItemAdapter.buildQueryParams();
                // A null result from the adapter stops the confirm here, so no navigation happens.
                if(params == null)return ;
                Bundle b = new Bundle();
                b.putSerializable("filter_select_map", new SerializableMap(params));
                b.putSerializable("filter_check_map",new SerializableMap(mainItemAdapter.getSelectedFilters()));
                b.putSerializable("filter_category_map",new SerializableMap(categoryMap));
                // The store is passed through unchanged from this fragment's bundle.
                b.putSerializable("store",getBundle().getSerializable("store"));
                Router.getInstance().build("/page/accountbook/filter/result").with(b).navigation(getContext(),new ArrivalCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {

                    }

                    @Override
                    public void onFound(Postcard postcard) {
                        // Finishing in onFound rather than onArrival closes this screen as soon as
                        // the route target is resolved, with the same slide-down exit as the close
                        // button.
                        getActivityCompact().finish();
                        getActivityCompact().overridePendingTransition(R.anim.stay,R.anim.slide_down);
                    }
                });
            }
        });
        Bundle args = getArguments();
        // Restores selections passed in under the same key that confirm writes them to; a missing
        // entry or a null inner map leaves the adapter's own defaults.
        if(args != null && args.getSerializable("filter_check_map") != null ) {
            SerializableMap map = (SerializableMap) args.getSerializable("filter_check_map");
            if(map.getMap() != null)
                mainItemAdapter.setSelectedFilters(map.getMap());
        }
        observeTerminalTypes();
    }


    public final void observeTerminalTypes() {
        LinearLayoutManagerWrap layoutManager = new LinearLayoutManagerWrap(getActivity());
        revTypes.setHasFixedSize(true);
        // Item animations are off, so the full notifyDataSetChanged on each update redraws without
        // animation.
        revTypes.setItemAnimator(null);
        revTypes.setLayoutManager(layoutManager);
        revTypes.setAdapter(mainItemAdapter);
        viewModel.getFilterLiveData().observe(getViewLifecycleOwner(), new Observer<List<TerminalType<Filter>>>() {
            @Override
            public void onChanged(@Nullable List<TerminalType<Filter>> filters) {
                FastJsonUtils.toJson(filters);
                mainItemAdapter.setItems(filters);
                mainItemAdapter.notifyDataSetChanged();
                // The category map is built only from the first delivered list, and later updates
                // keep it. Each type maps to its category; a repeated type keeps the category of
                // its last occurrence.
                if(categoryMap == null) {
                    categoryMap = new HashMap<>();
                    for (TerminalType<Filter> terminalType : filters) {
                        categoryMap.put(terminalType.getType(),terminalType.getCategory());
                    }
                }
            }
        });
    }

    public static FilterFragment newInstance() {
        return new FilterFragment();
    }

    @Override
    public FilterPresenter bindPresenter() {
        // A missing store yields a null store id for the presenter.
        Store store = (Store) getBundle().getSerializable("store");
        return new FilterPresenter(this,store != null ? store.getStoreId() : null);
    }
}
