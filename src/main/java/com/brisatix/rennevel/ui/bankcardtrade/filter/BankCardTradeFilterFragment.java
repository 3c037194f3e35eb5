/*
 * Screen where bank-card trade filters are picked. The view model's filter list goes into a
 * RecyclerView adapter, and the adapter keeps track of what is selected. Reset clears that
 * selection. Confirm builds request parameters from the selection and sends them, together with
 * the selection itself, as a bundle to the filter result route. A selection passed in as the
 * "filter_check_map" argument is restored before the filters load.
 */
package com.brisatix.rennevel.ui.bankcardtrade.filter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.mvp.BaseRenneVelFragment;
import com.brisatix.rennevel.service.model.accountbook.Filter;
import com.brisatix.rennevel.service.model.accountbook.TerminalType;
import com.brisatix.util.collection.SerializableMap;

import app.taldevia.BankCardTradeFilterController;

import router.Router;

import java.util.List;
import java.util.Map;

public class BankCardTradeFilterFragment extends BaseRenneVelFragment<BankCardTradeFilterController> {

    @Override
    public BankCardTradeFilterController bindPresenter() {
        return new BankCardTradeFilterController(this);
    }

    @BindView(R.id.rv)
    public RecyclerView rv;

    @BindView(R.id.tv_reset)
    public TextView tvReset;

    @BindView(R.id.tv_confirm)
    public TextView tvConfirm;

    public BankCardTradeFilterMainItemAdapter adapter;
    public BankCardTradeFilterViewModel viewModel;

    public static BankCardTradeFilterFragment newInstance() {
        return new BankCardTradeFilterFragment();
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bank_card_trade_account_book_filter_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        observeViewModel();
        initView();
    }

    public final void setupRecyclerView(){
        adapter = new BankCardTradeFilterMainItemAdapter(getActivity());
        // setHasFixedSize tells RecyclerView that changes to the items will not change its own
        // size.
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setAdapter(adapter);

    }

    public final void observeViewModel(){
        viewModel = getViewModelProvider().get(BankCardTradeFilterViewModel.class);
        // Each new filter list replaces the adapter's items and redraws everything.
        viewModel.getFilters().observe(getViewLifecycleOwner(), new Observer<List<TerminalType<Filter>>>() {
            @Override
            public void onChanged(@Nullable List<TerminalType<Filter>> terminalTypes) {
                adapter.setItems(terminalTypes);
                adapter.notifyDataSetChanged();
            }
        });
    }


    public final void initView(){
        tvReset.setOnClickListener(this::onResetClick);
        tvConfirm.setOnClickListener(this::onConfirmClick);

        setupRecyclerView();

        // "filter_check_map" is the same key that onConfirmClick writes, so a selection bundle
        // made there can be applied again here.
        Bundle args = getArguments();
        if(args!=null){
            if(args.getSerializable("filter_check_map") != null){
                SerializableMap filters = (SerializableMap) args.getSerializable("filter_check_map");
                adapter.setSelectedFilters(filters.getMap());
            }
        }
        // The saved selection is applied before loadFilters is called.
        viewModel.loadFilters(getLoadingView(),null);
    }

    private void onResetClick(View view) {
        adapter.clearSelection();
    }

    private void onConfirmClick(View view) {
        // If buildFilterParams returns null, the click does nothing and no navigation happens.
        Map params = adapter.buildFilterParams();
        if(params == null){
            return;
        }
        Bundle bundle = new Bundle();
        // Two maps are sent: "filter_select_map" holds the built parameters, and
        // "filter_check_map" holds the raw selection in the form initView reads back.
        bundle.putSerializable("filter_select_map", new SerializableMap<>(params));
        bundle.putSerializable("filter_check_map", new SerializableMap<>(adapter.getSelectedFilters()));

        Router.getInstance()
                .build("/page/accountbook/bankcard/filter/result")
                .withBundle(bundle)
                .navigate(getContext());
    }
}
