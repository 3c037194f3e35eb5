/*
 * Shows the paged finance record list under two filter buttons, one for a date range and one for a
 * record type. Filter values and labels live in FinanceRecordViewModel, where label changes update
 * the button text and value changes rebuild the list. onViewCreated must run initView, then
 * initPopupWindow, then observeFilters, because the filters need the view model and the shared
 * popup and its adapter. Records are requested through FinanceRecordPresenter, and whatever the
 * view model's records LiveData emits is fed into the current SwipeListPagePresenter.
 */
package com.brisatix.rennevel.ui.finance.record;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Pair;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import app.pagination.SwipeListPagePresenter;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.mvp.BaseRenneVelFragment;
import com.brisatix.rennevel.ui.ItemDecoration;
import com.brisatix.rennevel.ui.finance.domain.model.FinanceRecords;
import com.brisatix.rennevel.ui.finance.record.domain.viewcase.DateFilter;
import com.brisatix.rennevel.ui.finance.record.domain.viewcase.PopAdapter;
import com.brisatix.rennevel.ui.finance.record.domain.viewcase.TypeFilter;
import com.brisatix.rennevel.ui.pull.swipe.EndlessRecyclerOnScrollListener;
import com.brisatix.rennevel.ui.pull.swipe.SwipeWithRecyclerViewPullLayout;

import java.util.List;

import app.finance.record.FinanceRecordPresenter;
import app.paging.MultiPagingHandler;
import app.recycler.ViewTypeItem;

public class FinanceRecordFragment extends BaseRenneVelFragment<FinanceRecordPresenter> {

    public static FinanceRecordFragment newInstance() {
        return new FinanceRecordFragment();
    }

    @BindView(R.id.swrvpl)
    public SwipeWithRecyclerViewPullLayout pullLayout;
    @BindView(R.id.rlv_withdraw_record)
    public RecyclerView rvRecord;
    @BindView(R.id.tv_empty)
    public TextView mTvEmpty;
    @BindView(R.id.rl_withdraw_record_empty)
    public RelativeLayout rlEmpty;
    @BindView(R.id.finance_record_select_date)
    public RadioButton rbSelectDate;
    @BindView(R.id.finance_record_select_type)
    public RadioButton rbSelectType;
    @BindView(R.id.finance_record_radio_group)
    public RadioGroup radioGroup;
    @BindView(R.id.line_view)
    public View anchor;
    public FinanceRecordViewModel viewModel;
    /**
     * View type 0 maps to the record row layout and holder; it is filled in initView and handed to
     * every adapter built in setupList.
     */
    public SparseArray<ViewTypeItem> itemTypes = new SparseArray<>();
    public PopupWindow popupWindow;
    public PopAdapter popAdapter;
    public RecyclerView popRecyclerView;
    public FinanceRecordAdapter recordAdapter;
    /**
     * Replaced on each setupList call; the load-more listener reads its current page to pick the
     * next one.
     */
    public SwipeListPagePresenter<FinanceRecords.RecordsBean> listLoader;

    @Override
    public FinanceRecordPresenter bindPresenter() {
        return new FinanceRecordPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.finance_record_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initPopupWindow();
        observeFilters();
    }

    public final void observeFilters() {
        MutableLiveData<Pair<Long, Long>> dateRange = viewModel.getDateRange();
        // Fires for every new date range, and also once on registration when the LiveData already
        // holds a value; each call goes through onFilterChanged.
        dateRange.observe(getViewLifecycleOwner(), new Observer<Pair<Long, Long>>() {
            @Override
            public void onChanged(@Nullable Pair<Long, Long> longLongPair) {
                onFilterChanged();
            }
        });

        MutableLiveData<String> dateName = viewModel.getDateName();
        dateName.observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                rbSelectDate.setText(s);
            }
        });

        // The date and type filters share one popup and one PopAdapter, and each receives the
        // LiveData pair for its own value and label.
        DateFilter dateFilter = new DateFilter(anchor, popupWindow, popAdapter, dateRange, dateName);
        rbSelectDate.setOnCheckedChangeListener(dateFilter.checkListener);
        MutableLiveData<String> typeValue = viewModel.getTypeValue();

        typeValue.observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                onFilterChanged();
            }
        });

        MutableLiveData<String> typeName = viewModel.getTypeName();
        typeName.observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                rbSelectType.setText(s);
            }
        });

        TypeFilter typeFilter = new TypeFilter(anchor, popupWindow, popAdapter, typeValue, typeName);
        rbSelectType.setOnCheckedChangeListener(typeFilter.checkListener);
    }

    public final void initPopupWindow() {
        View popView = LayoutInflater.from(getContext()).inflate(R.layout.finance_record_select_pop_window, null);
        View bottomView = popView.findViewById(R.id.finance_record_select_bottom);
        popRecyclerView = popView.findViewById(R.id.finance_record_select_pop);

        LinearLayoutManager popManager = new LinearLayoutManager(getActivityCompact());
        popManager.setOrientation(RecyclerView.VERTICAL);

        popRecyclerView.setLayoutManager(popManager);
        popAdapter = new PopAdapter(getContext());
        popRecyclerView.setAdapter(popAdapter);

        // A focusable popup at full width and content height takes touches away from the screen
        // beneath while it is open.
        popupWindow = new PopupWindow(popView, RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        // A background drawable is set alongside outside-touchable because on older Android
        // versions a popup dismisses on outside touches only when it has a background.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // The area below the list is tinted and closes the popup when tapped.
        bottomView.setBackgroundColor(Color.parseColor("#99000000"));
        bottomView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Unchecking both radio buttons lets a later tap on the same button register as a
                // new checked change.
                radioGroup.clearCheck();
            }
        });
    }

    /**
     * Stays false until the first filter notification and stays true afterwards.
     */
    public boolean listReady;

    // The list is set up only after both filters have reported a value
    public final void onFilterChanged() {
        // Trace: the date observer fires first and the flag goes from false to true with nothing
        // loaded, then the type observer fires and setupList runs, and every later filter change
        // rebuilds again.
        if (listReady) {
            setupList();
        } else {
            listReady = true;
        }
    }

    public final void setupList() {

        // A new loader and adapter are built on each call, so the paging state of the previous
        // filter is discarded rather than reused.
        MultiPagingHandler pagingHandler = new MultiPagingHandler<>();
        listLoader = new SwipeListPagePresenter<>(getContext(), pullLayout, pagingHandler, 20);

        recordAdapter = new FinanceRecordAdapter(listLoader, itemTypes);
        rvRecord.setAdapter(recordAdapter);

        pullLayout.setRecyclerView(rvRecord);

        listLoader.setListeners(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                FinanceRecordPresenter presenter = getPresenter();

                // Pull-to-refresh asks for page 1 and passes pullLayout instead of a loading view.
                presenter.loadRecords(1, null, pullLayout);
            }
        }, new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                FinanceRecordPresenter presenter = getPresenter();

                // Load-more asks for the page after the loader's current one, so if
                // getCurrentPage() returns 2 then page 3 is requested, with the loading view and
                // no pull layout.
                presenter.loadRecords(listLoader.getCurrentPage() + 1, getLoadingView(), null);
            }
        });

        listLoader.bindViews(rlEmpty, null);
        // Earlier observers are removed first; without this, each rebuild would add another
        // observer and responses would also reach discarded loaders.
        viewModel.getRecords().removeObservers(getViewLifecycleOwner());
        viewModel.getRecords().observe(getViewLifecycleOwner(), new Observer<List<FinanceRecords.RecordsBean>>() {
            @Override
            public void onChanged(@Nullable List<FinanceRecords.RecordsBean> recordsBeans) {
                listLoader.onListResponse(recordsBeans);
            }
        });

        // Paging is reset before the first page for the new filters is requested with the loading
        // view.
        listLoader.resetPage();
        getPresenter().loadRecords(1, getLoadingView(), null);
    }

    public final void initView() {
        viewModel = getViewModelProvider().get(FinanceRecordViewModel.class);

        itemTypes.put(0, new ViewTypeItem(R.layout.finance_turn_out_item, FinanceRecordViewHolder.class));
        // The decoration and layout manager are set once here, while the adapter is swapped on
        // each setupList call.
        rvRecord.addItemDecoration(new ItemDecoration(getActivityCompact()));
        LinearLayoutManager manager = new LinearLayoutManager(getActivityCompact());
        rvRecord.setLayoutManager(manager);
    }
}
