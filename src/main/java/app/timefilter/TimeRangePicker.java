/*
 * Shows a wheel picker for one end of a start/end date-time range and returns the chosen time as a
 * string in datePattern. The constructor fixes both current bounds and which end is being picked.
 * show then builds the picker with a custom title bar, an initial date and a selectable range. On
 * confirm, choices later than now, or that would put the start after the end, are refused with a
 * toast and the picker stays open. Otherwise it closes and the listener gets the formatted time.
 */
package app.timefilter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.brisatix.ui.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import dateutil.DateUtils;
import pickerview.TimePickerView;
import toast.ToastUtils;

/**
 * 时间区间选择的类
 */
public class TimeRangePicker {

    /**
     * true when the start is being picked. This decides the title, the initial wheel date and
     * which bound check applies.
     */
    public boolean selectingStart;
    /**
     * Both bounds are strings in datePattern; an empty one skips its range check.
     */
    public String startValue;
    public String endValue;
    public DateSelectListener callback;
    public TimePickerView picker;
    public Calendar minDate;
    public Calendar maxDate;
    /**
     * Static and mutable, so a change affects every instance's parsing and formatting.
     */
    public static String datePattern = "yyyy-MM-dd HH:mm:ss";

    public TimeRangePicker(String start, String end, boolean selectingStart, DateSelectListener callback) {
        this.startValue = start;
        this.endValue = end;
        this.selectingStart = selectingStart;
        this.callback = callback;
    }

    /**
     * Parses both strings with datePattern and returns Date.compareTo, which is negative, zero or
     * positive. If either string fails to parse it returns -2 instead. Callers here only test for
     * 1 or more, so an unparsable pair reads like "start before end" and passes.
     */
    public final int compareDates(String start, String end) {
        SimpleDateFormat ft = new SimpleDateFormat(datePattern);
        Date startDate = null;
        Date endDate = null;
        try {
            startDate = ft.parse(start);
            endDate = ft.parse(end);
        } catch (ParseException e) {
            return -2;
        }
        return startDate.compareTo(endDate);
    }

    public void show(Context context) {
        minDate = Calendar.getInstance();
        // Calendar months are zero-based, so 5 is the sixth month. Seconds and milliseconds keep
        // their current values because this set call does not touch them.
        minDate.set(2016, 5, 1, 0, 0);
        maxDate = DateUtils.parseCalendar(this.endValue, datePattern);
        // The upper limit becomes the later of the parsed end and now. An end already in the past
        // is therefore widened to the current moment.
        if (Calendar.getInstance().getTimeInMillis() > maxDate.getTimeInMillis()) {
            maxDate = Calendar.getInstance();
        }
        picker = new TimePickerView.TimePickerBuilder(context, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Date.compareTo returns 1 only when the chosen time is after now. Such a choice
                // shows a toast and returns without dismissing.
                if (date.compareTo(new Date()) >= 1) {
                    ToastUtils.show("所选时间不能晚于当前时间");
                    return;
                }
                // The choice is formatted and then parsed again, so it is compared at second
                // precision. For example, picking a start one minute after endValue gives 1 and is
                // refused.
                if (selectingStart && !TextUtils.isEmpty(endValue) && compareDates(DateUtils.format(date, datePattern), endValue) >= 1) {
                    ToastUtils.show("开始时间不能晚于结束时间");
                    return;
                }
                if (!selectingStart && !TextUtils.isEmpty(startValue) && compareDates(startValue, DateUtils.format(date, datePattern)) >= 1) {
                    ToastUtils.show("结束时间不能早于开始时间");
                    return;
                }
                // The picker is dismissed before the listener runs, and the listener gets the same
                // formatted string used in the checks.
                picker.dismiss();
                if (callback != null) {
                    callback.onSelected(DateUtils.format(date, datePattern));
                }
            }
        })
                .setType(new boolean[]{true, true, true, true, true, false})
                .setLayoutRes(com.brisatix.rennevel.R.layout.layout_pickview, new pickerlistener.CustomLayoutListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tvcancel = (TextView) v.findViewById(com.brisatix.app.R.id.tv_cancel);
                        TextView tvTitle = (TextView) v.findViewById(com.beez.bayarlah.R.id.tv_title);
                        TextView tvfinish = (TextView) v.findViewById(com.beez.bayarlah.R.id.tv_finish);
                        // Confirm calls returnData, which routes through onTimeSelect and its
                        // checks. Cancel only dismisses, so the listener is not called.
                        tvfinish.setText("确认");
                        if (selectingStart) {
                            tvTitle.setText("选择开始时间");
                        } else {
                            tvTitle.setText("选择结束时间");
                        }
                        tvcancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                picker.dismiss();
                            }
                        });
                        tvfinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                picker.returnData();
                            }
                        });
                    }
                })
                .setTextColorCenter(ContextCompat.getColor(context, com.weltanix.ui.R.color.c00))
                .setTextColorOut(ContextCompat.getColor(context, com.brisatix.rennevel.R.color.ca8))
                .setDividerColor(ContextCompat.getColor(context, R.color.ccc)).setContentTextSize(20).setOutSideCancelable(true).isCyclic(false)
                .setDate(DateUtils.parseCalendar(selectingStart ? startValue : endValue, datePattern))
                .setRangDate(minDate, maxDate)
                .isCenterLabel(false).setLineSpacingMultiplier(1.4f).build();
        picker.show();
    }

    public interface DateSelectListener {
        void onSelected(String time);
    }
}
