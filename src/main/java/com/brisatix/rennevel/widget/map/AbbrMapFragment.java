/*
 * Lets the user pick an address from two paged lists: a nearby list and a keyword search list,
 * each with its own adapter, SwipeListPresenter loader and pull layout. Both load through the
 * presenter's loadPage, with type 0 for nearby and 1 for search, and their results come back
 * through the AbbrMapViewModel LiveData to the matching loader. Focusing the search box swaps the
 * map area for the search panel. Picking a search result makes it the nearby query and reloads
 * that list. A nearby row tap or the toolbar's confirm text returns the chosen address to the
 * caller with RESULT_OK.
 */
package com.brisatix.rennevel.widget.map;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.pagination.SwipeListPresenter;
import app.paging.MultiPagingHandler;
import app.recycler.ViewTypeItem;

import butterknife.BindView;

import com.didichuxing.doraemonkit.model.LatLng;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.mvp.BaseRenneVelFragment;
import com.brisatix.rennevel.ui.ItemDecoration;
import com.brisatix.rennevel.ui.pull.swipe.EndlessRecyclerOnScrollListener;
import com.brisatix.rennevel.ui.pull.swipe.SwipeWithRecyclerViewPullLayout;
import com.brisatix.rennevel.widget.map.domain.model.AddressInfo;
import com.brisatix.rennevel.widget.map.domain.model.QueryPoiInfo;
import com.brisatix.ui.widget.BrisatixToolbar;

import text.TextTranslator;

import java.util.List;

import mappage.AbbrMapPresenter;

import keyboard.KeyboardUtils;

public class AbbrMapFragment extends BaseRenneVelFragment<AbbrMapPresenter> {

    @BindView(R.id.et_search)
    public EditText etSearch;
    @BindView(R.id.refresh_layout)
    public SwipeWithRecyclerViewPullLayout refreshLayout;
    @BindView(R.id.srvp_search)
    public SwipeWithRecyclerViewPullLayout refreshSearch;

    @BindView(R.id.rv)
    public RecyclerView rv;
    @BindView(R.id.ll_map)
    public LinearLayout llMap;
    @BindView(R.id.rl_search)
    public RelativeLayout rlSearch;
    @BindView(R.id.rv_search)
    public RecyclerView rvSearch;
    @BindView(R.id.tv_cancel)
    public TextView tvCancel;


    //地址列表
    public AbbrMapLoadMoreAdapter addressAdapter;
    /**
     * Pages the nearby list 20 items at a time; its current page drives the load-more requests.
     */
    public SwipeListPresenter<AddressInfo> nearbyLoader;
    public AbbrMapViewModel viewModel;
    public boolean listVisible = true;
    public boolean searchFocused;
    //搜索列表
    public AbbrMapLoadMoreAdapter searchAdapter;

    public SwipeListPresenter<AddressInfo> searchLoader;

    public BrisatixToolbar toolbar;
    /**
     * Set when the first nearby result is auto-selected and reset when a search result is picked;
     * the confirm text returns selectedAddress only when it is non-null.
     */
    public boolean selectionMade = false;
    public AddressInfo selectedAddress;

    public static AbbrMapFragment newInstance() {
        return new AbbrMapFragment();
    }

    @Override
    public AbbrMapPresenter bindPresenter() {
        return new AbbrMapPresenter(this);
    }

    /**
     * Rows use view type 0 with the item_city_info layout bound by PoiViewHolder, and a tap goes
     * to returnPickedAddress. Pull-to-refresh restarts at page 1 through refreshNearby, and
     * scrolling to the end asks for the next page with type 0.
     */
    public final void setupNearbyList() {
        SparseArray<ViewTypeItem> sparseArrayItems = new SparseArray<>();
        sparseArrayItems.put(0, new ViewTypeItem(R.layout.item_city_info, PoiViewHolder.class));
        nearbyLoader = new SwipeListPresenter<>(getContext(), refreshLayout, new MultiPagingHandler<>(), 20);
        addressAdapter = new AbbrMapLoadMoreAdapter(nearbyLoader, sparseArrayItems, position -> returnPickedAddress(position));

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rv.setLayoutManager(layoutManager);
        rv.addItemDecoration(new ItemDecoration(getContext()));
        rv.setAdapter(addressAdapter);


        refreshLayout.setRecyclerView(rv);

        nearbyLoader.setListeners(
                () -> refreshNearby(),
                new EndlessRecyclerOnScrollListener() {
                    @Override
                    public void onLoadMore() {
                        // If getCurrentPage() returns 2, page 3 of the nearby list is requested.
                        getPresenter().loadPage(refreshLayout, nearbyLoader.getCurrentPage() + 1, 0);
                    }
                });
    }

    /**
     * A nearby row tap ends the screen at once: that row's AddressInfo is put into the launching
     * intent under addressInfoKey and returned with RESULT_OK.
     */
    private void returnPickedAddress(Integer position) {
        AddressInfo value = addressAdapter.getValue(position);
        Intent intent = getActivity().getIntent();
        intent.putExtra(RouteConstants.ExtraKeys.addressInfoKey, value);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }


    /**
     * The editor action handler accepts either the keyboard's search action or an Enter key-down
     * event. Anything else returns false, so the default handling still applies.
     */
    public final void setupSearchInput() {
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId != EditorInfo.IME_ACTION_SEARCH && (event == null || event.getKeyCode() != KeyEvent.KEYCODE_ENTER || event.getAction() != KeyEvent.ACTION_DOWN)) {
                    return false;
                }
                KeyboardUtils.hideKeyboard(etSearch);
                // The query must be stored before the refresh, because loadPois reads searchQuery
                // when the load runs and skips the request if it is null. The city code is left
                // empty here.
                viewModel.getSearchQuery().setValue(new QueryPoiInfo(etSearch.getText().toString(), ""));
                searchLoader.refresh();

                return true;
            }
        });

        // Gaining focus shows the search panel; losing it brings back the map and nearby list.
        etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                applySearchVisibility(hasFocus);
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing focus fires the focus listener above, which hides the search panel.
                etSearch.clearFocus();
                KeyboardUtils.hideKeyboard(etSearch);
            }
        });

        etSearch.setHint(TextTranslator.getInstance().style("搜索"));

    }

    /**
     * Built the same way as the nearby list, but on the search views with type 1, and a tap goes
     * to onSearchItemPicked instead of finishing.
     */
    public final void setupSearchList() {
        SparseArray<ViewTypeItem> sparseArrayItems = new SparseArray<>();
        sparseArrayItems.put(0, new ViewTypeItem(R.layout.item_city_info, PoiViewHolder.class));
        searchLoader = new SwipeListPresenter<>(getContext(), refreshSearch, new MultiPagingHandler<>(), 20);
        searchAdapter = new AbbrMapLoadMoreAdapter(searchLoader, sparseArrayItems, position -> onSearchItemPicked(position));

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvSearch.setLayoutManager(layoutManager);
        rvSearch.addItemDecoration(new ItemDecoration(getContext()));
        rvSearch.setAdapter(searchAdapter);

        refreshSearch.setRecyclerView(rvSearch);

        searchLoader.setListeners(
                () -> refreshSearch(),
                new EndlessRecyclerOnScrollListener() {
                    @Override
                    public void onLoadMore() {
                        getPresenter().loadPage(refreshSearch, searchLoader.getCurrentPage() + 1, 1);
                    }
                });
    }

    /**
     * Picking a search result does not finish the screen. It empties the nearby list, resets its
     * checked row and drops the current pick, then makes the result's title and city code the new
     * nearby query. With the checked index back at -1, onNearbyLoaded auto-selects the first item
     * of the reloaded list. Clearing focus then returns to the map view.
     */
    private void onSearchItemPicked(Integer position) {
        addressAdapter.clearSelection();
        selectedAddress = null;
        selectionMade = false;
        //  Update nearby query and load
        QueryPoiInfo nearbyQuery = new QueryPoiInfo(searchAdapter.getValue(position).getTitle(), searchAdapter.getValue(position).getCityCode());

        viewModel.getNearbyQuery().setValue(nearbyQuery);
        nearbyLoader.refresh();

        // Exit search mode
        etSearch.clearFocus();
    }


    /**
     * Until an address is selected, the confirm text does nothing. After that it returns
     * selectedAddress the same way a row tap does.
     */
    public final void setupToolbar() {
        toolbar = getToolbar();
        toolbar.setRightText("确定")
                .setRightTextColorRes(R.color.sui_color_b)
                .setRightTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (selectedAddress != null) {
                            Intent intent = getActivity().getIntent();
                            intent.putExtra(RouteConstants.ExtraKeys.addressInfoKey, selectedAddress);
                            getActivity().setResult(Activity.RESULT_OK, intent);
                            getActivity().finish();
                        }
                    }
                });
    }

    public final void setupMap() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.abbr_map_activity, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs first so that viewModel is assigned and its observers are registered before either
        // loader can start a load.
        observeViewModel();
        setupNearbyList();
        setupSearchList();
        setupMap();
        setupSearchInput();
        setupToolbar();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    public final void observeViewModel() {
        viewModel = getViewModelProvider().get(AbbrMapViewModel.class);
        viewModel.getNearbyResults().observe(getViewLifecycleOwner(), items -> onNearbyLoaded(items));
        viewModel.getSearchResults().observe(getViewLifecycleOwner(), items -> onSearchLoaded(items));

    }

    /**
     * Emptying the list and resetting the checked row before requesting page 1 lets the next
     * onNearbyLoaded pick its first item again.
     */
    private void refreshNearby() {
        addressAdapter.clearSelection();
        getPresenter().loadPage(refreshLayout, 1, 0);
    }

    private void refreshSearch() {
        getPresenter().loadPage(refreshSearch, 1, 1);
    }


    //  回调
    private void onNearbyLoaded(List<AddressInfo> items) {
        // Auto-selects only when no row is checked and the page is non-empty. For example, after a
        // refresh the index is -1, so item 0 of page 1 gets the check, becomes selectedAddress and
        // is focused. Later pages arrive with a check already in place and change nothing. An
        // empty page leaves selectedAddress as it was.
        if (addressAdapter.getSelectedPosition() == -1 && items.size() > 0) {
            AddressInfo onItem = items.get(0);
            onItem.setSelected(true);
            addressAdapter.setSelectedPosition(0);
            selectionMade = true;
            selectedAddress = onItem;
            focusLocation(onItem.getLatitude(), onItem.getLongitude());
        }
        nearbyLoader.onListResponse(items);
    }


    public final void onMapCenterChanged(LatLng target) {
    }

    public final void focusLocation(double lat, double lon) {
        LatLng latLng = new LatLng(lat, lon);
    }

    /**
     * For search, the map area is hidden and the search panel with its cancel text is shown;
     * otherwise the reverse.
     */
    public final void applySearchVisibility(boolean forSearch) {
        llMap.setVisibility(forSearch ? View.GONE : View.VISIBLE);
        rlSearch.setVisibility(forSearch ? View.VISIBLE : View.GONE);
        tvCancel.setVisibility(forSearch ? View.VISIBLE : View.GONE);
    }

    private void onSearchLoaded(List<AddressInfo> items) {
        searchLoader.onListResponse(items);
    }


}
