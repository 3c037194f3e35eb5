/*
 * Lets the user choose one of four sort orders and a day, then opens the sort result route with
 * both. Each tag handler stores its code in sortType, sets its own tag DISABLED and the other
 * three NORMAL, so exactly one tag stands out at a time. The day text in wttvTime comes from
 * resetFilters or from the lazily built time picker, and onSortClick reads it back together with
 * sortType.
 */
package com.brisatix.rennevel.ui.accountbook.sort;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dateutil.DateUtils;

import butterknife.BindView;

import com.weltanix.ui.widget.SUIButton;
import com.weltanix.ui.widget.SUITag;
import com.weltanix.ui.widget.forms.SUIFormsItem;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.mvp.BaseRenneVelFragment;

import app.accountbook.sort.SortPresenter;

import router.Router;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import pickerview.TimePickerView;

public class SortFragment extends BaseRenneVelFragment<SortPresenter> {


    public static SortFragment newInstance() {
        return new SortFragment();
    }

    @BindView(R.id.tv_sort_money_esc)
    public SUITag tvSortMoneyEsc;
    @BindView(R.id.tv_sort_money_desc)
    public SUITag tvSortMoneyDesc;
    @BindView(R.id.tv_sort_time_esc)
    public SUITag tvSortTimeEsc;
    @BindView(R.id.tv_sort_time_desc)
    public SUITag tvSortTimeDesc;
    @BindView(R.id.wttv_time)
    public SUIFormsItem wttvTime;
    @BindView(R.id.tv_reset)
    public SUIButton tvRest;
    @BindView(R.id.tv_sort)
    public SUIButton tvSort;

    // 2金额的升序，1金额的降序，4时间的降序，3时间的升序
    public int sortType = 0;

    @Override
    public SortPresenter bindPresenter() {
        return new SortPresenter(this);
    }

    /**
     * Null until the first click on wttvTime; then built once and kept, and resetFilters only
     * moves its date once it exists.
     */
    public TimePickerView timePicker; //时间选择器

    public final void createTimePicker() {
//     时间选择器
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so 5 is the sixth month; this is the earliest day the
        // picker accepts.
        startDate.set(2016, 5, 1, 0, 0);

        // The range end is the moment of building and is not moved later, not even by
        // resetFilters, because the picker is built only once.
        timePicker = new TimePickerView.TimePickerBuilder(getContext(), (date, v) -> onTimeSelected(date, v))
                .setTitleText("请选择日期")
                //年月日时分秒 的显示与否
                .setType(new boolean[]{true, true, true, false, false, false})
                .setDate(Calendar.getInstance())
                .setRangDate(startDate, Calendar.getInstance())
                .isCyclic(false)
                .isCenterLabel(false)
                .build();
    }

    /**
     * Turns the chosen Date into milliseconds through Calendar and writes the formatted day into
     * wttvTime, which onSortClick later sends as sort_time.
     */
    private void onTimeSelected(Date date, View v) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        wttvTime.setContentText(DateUtils.formatDate(calendar.getTimeInMillis()), false);
    }

    public final void initView() {
        resetFilters();
        tvSortMoneyEsc.setCheckListener(this::onMoneyEscChecked);

        tvSortMoneyDesc.setCheckListener(this::onMoneyDescChecked);

        tvSortTimeEsc.setCheckListener(this::onTimeEscChecked);

        tvSortTimeDesc.setCheckListener(this::onTimeDescChecked);

        wttvTime.setOnItemClickListener(new SUIFormsItem.OnItemClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the picker on the first click only; later clicks show the same instance.
                if (timePicker == null) {
                    createTimePicker();
                }
                timePicker.show();
            }
        });

        // 排序
        tvSort.setOnClickListener(this::onSortClick);
        // 重置
        tvRest.setOnClickListener(this::onResetClick);
    }

    /**
     * Code 4; the handlers differ only in the code they store and in which tag becomes DISABLED.
     */
    private void onTimeDescChecked() {
        sortType = 4;

        tvSortMoneyEsc.setCheckStatus(SUITag.TagStatus.NORMAL);
        tvSortMoneyDesc.setCheckStatus(SUITag.TagStatus.NORMAL);
        tvSortTimeEsc.setCheckStatus(SUITag.TagStatus.NORMAL);
        tvSortTimeDesc.setCheckStatus(SUITag.TagStatus.DISABLED);
    }

    /**
     * Code 3, with tvSortTimeEsc as the one DISABLED tag.
     */
    private void onTimeEscChecked() {
        sortType = 3;

        tvSortMoneyEsc.setCheckStatus(SUITag.TagStatus.NORMAL);
        tvSortMoneyDesc.setCheckStatus(SUITag.TagStatus.NORMAL);
        tvSortTimeEsc.setCheckStatus(SUITag.TagStatus.DISABLED);
        tvSortTimeDesc.setCheckStatus(SUITag.TagStatus.NORMAL);
    }


    private void onResetClick(View view) {
        resetFilters();
    }

    /**
     * Sends sort_type as an autoboxed Integer, for example 2 right after a reset, and sort_time as
     * whatever text wttvTime currently shows.
     */
    private void onSortClick(View view) {
        Map<String,Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("sort_type",sortType);
        stringObjectMap.put("sort_time",wttvTime.getContent());
        Router.getInstance().build("/page/account/sort/result").with(stringObjectMap).navigation(getContext());
    }

    /**
     * Code 2 is also the default from resetFilters, so the tags look the same after a reset as
     * after this handler.
     */
    private void onMoneyEscChecked() {
        sortType = 2;

        tvSortMoneyEsc.setCheckStatus(SUITag.TagStatus.DISABLED);
        tvSortMoneyDesc.setCheckStatus(SUITag.TagStatus.NORMAL);
        tvSortTimeEsc.setCheckStatus(SUITag.TagStatus.NORMAL);
        tvSortTimeDesc.setCheckStatus(SUITag.TagStatus.NORMAL);
    }

    private void onMoneyDescChecked() {
        sortType = 1;

        tvSortMoneyEsc.setCheckStatus(SUITag.TagStatus.NORMAL);
        tvSortMoneyDesc.setCheckStatus(SUITag.TagStatus.DISABLED);
        tvSortTimeEsc.setCheckStatus(SUITag.TagStatus.NORMAL);
        tvSortTimeDesc.setCheckStatus(SUITag.TagStatus.NORMAL);

    }

    /**
     * Restores code 2 and today's date text; the last status call leaves tvSortMoneyEsc DISABLED,
     * the same state onMoneyEscChecked produces.
     */
    public final void resetFilters() {
        //默认
        sortType = 2;

        tvSortMoneyEsc.setCheckStatus(SUITag.TagStatus.CHECKED);
        tvSortMoneyEsc.setCheckStatus(SUITag.TagStatus.DISABLED);
        tvSortMoneyDesc.setCheckStatus(SUITag.TagStatus.NORMAL);
        tvSortTimeEsc.setCheckStatus(SUITag.TagStatus.NORMAL);
        tvSortTimeDesc.setCheckStatus(SUITag.TagStatus.NORMAL);
        wttvTime.setContentText(DateUtils.todayDate(), false);
        // Before the first click there is no picker; once it exists, its date goes back to now so
        // it agrees with the reset text.
        if (timePicker != null) {
            timePicker.setDate(Calendar.getInstance());
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.account_book_sort_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView touches every view field and resets them, so those fields must be set by the
        // time super.onViewCreated returns.
        initView();
    }
}
