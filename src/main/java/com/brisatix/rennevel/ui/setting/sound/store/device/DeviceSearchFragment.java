package com.brisatix.rennevel.ui.setting.sound.store.device;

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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.pagination.LoadMoreView;
import app.paging.MultiPagingHandler;
import app.recycler.ViewTypeItem;
import app.setting.sound3.DeviceSearchPresenter;
import app.setting.sound3.TerminalConfigListBase;
import app.setting.sound3.TerminalTypeListBase;

import butterknife.BindView;

import com.brisatix.arch.adapter.rv.BrisatixRecyclerViewAdapter;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.setting.sound.store.cashier.CashierSearchFragment;
import com.brisatix.rennevel.mvp.BaseRenneVelFragment;
import com.brisatix.rennevel.ui.adapter.BaseRenneVelLoadMoreAdapter;
import com.brisatix.rennevel.ui.pull.swipe.EndlessRecyclerOnScrollListener;
import com.brisatix.rennevel.ui.setting.sound.store.device.domain.model.TerminalType;
import com.brisatix.rennevel.ui.setting.sound.store.domain.model.TerminalConfig;
import com.brisatix.ui.widget.WSearchView;

/**
 * Searches the devices of one store (argument "store_id") by name and by type, and switches their
 * payment broadcast; a search with no match shows the empty state.
 */
public class DeviceSearchFragment extends BaseRenneVelFragment<DeviceSearchPresenter> {

    @BindView(R.id.search_view)
    public WSearchView searchView;
    @BindView(R.id.rv_device)
    public RecyclerView rvDevice;
    @BindView(R.id.ll_device_type)
    public LinearLayout llDeviceType;
    @BindView(R.id.rv_device_type)
    public RecyclerView rvDeviceType;
    @BindView(R.id.rl_info_empty)
    public RelativeLayout rlInfoEmpty;
    @BindView(R.id.tv_info_empty)
    public TextView tvInfoEmpty;
    @BindView(R.id.ll_search_view)
    public LinearLayout llSearchView;

    public DeviceSearchViewModel viewModel;
    public BaseRenneVelLoadMoreAdapter<TerminalConfig> adapter;
    public BrisatixRecyclerViewAdapter<TerminalType> typeAdapter;
    public String storeId;
    /** The type chosen among the chips; null for every type. */
    public String terminalType;
    /** The name searched for (null for every device) and the last of its pages asked for, ten rows a page. */
    public String name;
    public int page = 1;

    public static DeviceSearchFragment newInstance() {
        return new DeviceSearchFragment();
    }

    @Override
    public DeviceSearchPresenter bindPresenter() {
        return new DeviceSearchPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.device_search_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        storeId = getArguments() != null ? getArguments().getString("store_id") : null;
        viewModel = getViewModelProvider().get(DeviceSearchViewModel.class);

        LoadMoreView loadMoreView = new LoadMoreView();
        TerminalConfigListBase<TerminalConfig> configList = new TerminalConfigListBase<TerminalConfig>(
                getContext(), loadMoreView, new MultiPagingHandler<>(), 10) {
            @Override
            public void onTerminalConfigSelected(TerminalConfig config, int checkedPosition) {
                viewModel.updateTerminalConfig(config, checkedPosition);
            }
        };
        adapter = CashierSearchFragment.bindList(rvDevice, configList, loadMoreView, DeviceViewHolder.class);
        configList.setLoadMoreListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // Scrolled to the end: the next page of the same name and type, once the last one came full
                // (not while a new search's first page is on its way).
                if (!viewModel.isAsking() && adapter.getItems().size() == page * 10) {
                    viewModel.loadTerminalConfigs(++page, storeId, terminalType, name);
                }
            }
        });

        SparseArray<ViewTypeItem> typeItems = new SparseArray<>();
        typeItems.put(0, new ViewTypeItem(R.layout.sound_device_type_item, DeviceTypeViewHolder.class));
        TerminalTypeListBase<TerminalType> typeList = new TerminalTypeListBase<TerminalType>(getContext()) {
            @Override
            public void onTerminalTypeSelected(TerminalType type, int checkedPosition) {
                // A second tap on the chosen type shows every type again.
                boolean select = !type.isSelect();
                for (TerminalType t : typeAdapter.getItems()) {
                    t.setSelect(false);
                }
                type.setSelect(select);
                terminalType = select ? type.getType() : null;
                typeAdapter.notifyDataSetChanged();
                search();
            }
        };
        typeAdapter = new BrisatixRecyclerViewAdapter<>(typeList, typeItems);
        rvDeviceType.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvDeviceType.setAdapter(typeAdapter);

        searchView.setOnSearchClickListener(v -> search());
        observeViewModel();
        viewModel.loadTerminalTypes(getLoadingView());
        viewModel.loadTerminalConfigsWithLoading(1, storeId, null, null, getLoadingView());
    }

    /** Looks the store's devices up by the name typed in and the type chosen. */
    public void search() {
        String word = searchView.getText() == null ? "" : searchView.getText().toString().trim();
        name = word.isEmpty() ? null : word;
        viewModel.loadTerminalConfigs(page = 1, storeId, terminalType, name);
    }

    public void observeViewModel() {
        viewModel.getTerminalEmptyVisibility().observe(getViewLifecycleOwner(),
                visibility -> CashierSearchFragment.showList(rvDevice, rlInfoEmpty, tvInfoEmpty, visibility, R.string.setting_sound_device_empty));
        viewModel.getTerminalConfigs().observe(getViewLifecycleOwner(), configs -> CashierSearchFragment.showPage(rvDevice, adapter, page, configs));
        viewModel.getTerminalTypes().observe(getViewLifecycleOwner(), types -> {
            typeAdapter.setItems(types);
            llDeviceType.setVisibility(types == null || types.isEmpty() ? View.GONE : View.VISIBLE);
        });
        viewModel.getError().observe(getViewLifecycleOwner(), error -> {
            // A page that failed is asked for again at the next scroll to the end.
            page = Math.max(1, page - 1);
            CashierSearchFragment.showError(adapter, rlInfoEmpty, tvInfoEmpty);
        });
        viewModel.getUpdatedConfig().observe(getViewLifecycleOwner(), updated -> {
            TerminalConfig shown = adapter.getValue(updated.first);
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
