/*
 * Builds the selectable date periods for the finance record filter and drives a drop-down popup
 * for choosing one. The constructor fills two parallel lists, labels and millisecond ranges, with
 * a rolling three-month entry first, then one entry per calendar month back to January 2018, and
 * publishes entry 0 as the starting choice. Checking the toggle shows the list under the anchor,
 * and picking a different row writes its range and label into the two LiveData.
 */
package com.brisatix.rennevel.ui.finance.record.domain.viewcase;

import android.util.Pair;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.PopupWindow;

import androidx.lifecycle.MutableLiveData;

import aop.AopCase;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DateFilter implements AopCase {
    /**
     * Parallel to dateRanges: the label at index i names the range at index i, and index 0 is the
     * rolling entry.
     */
    public List<String> dateNames = new ArrayList<>();
    public List<Pair<Long,Long>> dateRanges = new ArrayList<>();
    public int selectedIndex = 0;
    public PopupWindow popup;
    public View anchor;
    public PopAdapter adapter;
    public CompoundButton.OnCheckedChangeListener checkListener;
    public MutableLiveData<Pair<Long, Long>> valueLiveData;
    public MutableLiveData<String> nameLiveData;

    public DateFilter(View anchor, PopupWindow popupWindow, PopAdapter popAdapter, MutableLiveData<Pair<Long, Long>> dateValueLiveData,
                      MutableLiveData<String> dateNameLiveData) {
        dateNames.add("近三个月");
        Calendar minCalendar = Calendar.getInstance();
        // Start is midnight on the first day of the month two months back, so the range covers the
        // current month and the two before it. The end is now plus 86,400,000 ms, one day.
        minCalendar.add(Calendar.MONTH, -2);
        minCalendar.set(Calendar.DAY_OF_MONTH, 1);
        minCalendar.set(Calendar.HOUR_OF_DAY, 0);
        minCalendar.set(Calendar.MINUTE, 0);
        minCalendar.set(Calendar.SECOND, 0);
        minCalendar.set(Calendar.MILLISECOND, 0);
        dateRanges.add(new Pair<Long, Long>(minCalendar.getTimeInMillis(), System.currentTimeMillis() + 1000 * 3600 * 24));
        Calendar currentCalendar = Calendar.getInstance();
        // Steps back one month at a time from the current month. Each step adds a label of year
        // and 1-based month and a range from that month's first midnight up to the next month's
        // first midnight.
        while (currentCalendar.get(Calendar.YEAR) >= 2018) {
            int year = currentCalendar.get(Calendar.YEAR);
            int month = currentCalendar.get(Calendar.MONTH);
            dateNames.add(year + "年" + (month + 1) + "月");
            Calendar calendar = Calendar.getInstance();
            calendar.set(year, month, 1, 0, 0, 0);
            // Calendar.getInstance() carries the current milliseconds, which set(year, ...) leaves
            // alone, so they are zeroed here to keep month bounds exact.
            calendar.set(Calendar.MILLISECOND, 0);
            long firstDay = calendar.getTimeInMillis();
            calendar.add(Calendar.MONTH, 1);
            dateRanges.add(new Pair<>(firstDay, calendar.getTimeInMillis()));
            currentCalendar.add(Calendar.MONTH, -1);
        }

        checkListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Items, selection and click listener are reset on every open, so the popup
                    // and adapter need not belong to this filter alone. Unchecking the toggle does
                    // nothing.
                    popup.dismiss();
                    adapter.setItems(dateNames);
                    adapter.setSelectedPosition(selectedIndex);
                    popup.showAsDropDown(DateFilter.this.anchor, DateFilter.this.anchor.getRight() / 2, 0);
                    adapter.setOnItemClickListener(new PopAdapter.OnItemClickListener2() {
                        @Override
                        public void onItemClick(View view, int position) {
                            adapter.setSelectedPosition(position);
                            // Picking the already selected row only closes the popup, so observers
                            // receive no new value.
                            if (selectedIndex != position) {
                                valueLiveData.setValue(dateRanges.get(position));
                                nameLiveData.setValue(dateNames.get(position));
                            }
                            selectedIndex = position;
                            popup.dismiss();
                        }
                    });
                }
            }
        };


        this.anchor = anchor;
        this.popup = popupWindow;
        this.adapter = popAdapter;
        this.valueLiveData = dateValueLiveData;
        this.nameLiveData = dateNameLiveData;
        // setValue must run on the main thread, so the constructor must run there too; observers
        // start with the rolling three-month range.
        valueLiveData.setValue(dateRanges.get(0));
        nameLiveData.setValue(dateNames.get(0));
    }
}
