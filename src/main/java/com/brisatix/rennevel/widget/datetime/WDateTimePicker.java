/*
 * Form row that shows a label plus separate date and time text views, each opening a picker dialog
 * when tapped. A picked value is formatted, written into its view and marks the row checked, which
 * switches both views to the selected style, before it is reported to the optional listener. The
 * text views hold the state: getDate, getTime, getDateTime and getCalender read back what is
 * displayed. setDateTime parses the same "date time" form that getDateTime produces.
 */
package com.brisatix.rennevel.widget.datetime;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import picker.PickerDialogs;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brisatix.rennevel.R;
import com.brisatix.ui.dialog.picker.WDateRangeLimiter;

import form.FormItemView;

import java.util.Calendar;

public class WDateTimePicker extends RelativeLayout implements FormItemView {

    @BindView(R.id.widget_time_item_label)
    TextView label;
    @BindView(R.id.widget_item_item_date)
    TextView date;
    @BindView(R.id.widget_item_item_time)
    TextView time;

    /**
     * Whether a value has been picked or set; setCheck keeps the style of both views in step with
     * it.
     */
    private boolean checked;
    /**
     * Null until setRangeLimiter is called; handed to the date picker as is.
     */
    private WDateRangeLimiter rangeLimiter;
    private OnDateTimeClickListener onDateTimeClickListener;

    public interface OnDateTimeClickListener {
        void onDateSelected(WDateTimePicker view, final String date);
        void onTimeSelected(WDateTimePicker view, final String time);
    }

    /**
     * Delegates to the AttributeSet constructor, which inflates and binds the views.
     */
    public WDateTimePicker(Context context) {
        this(context, null);
    }

    public WDateTimePicker(final Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater layoutInflater =
                (LayoutInflater) context.getSystemService
                        (Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with attachToRoot true adds the layout under this view and returns this view,
        // so the binding finds the three text views; it must run before the listeners are set.
        View view = layoutInflater.inflate(R.layout.widget_time_item, this, true);
        ButterKnife.bind(view);
        date.setOnClickListener(v ->
                PickerDialogs.showDatePicker(getContext(), getCalender(), rangeLimiter, (dateDialog, year, monthOfYear, dayOfMonth) -> {
                    // The picker month is zero-based, hence the +1: month 0 becomes "01".
                    String targetDate = String.format("%s-%02d-%02d", year, (monthOfYear + 1), dayOfMonth);
                    setDate(targetDate);
                    setCheck(true);
                    if (onDateTimeClickListener != null) onDateTimeClickListener.onDateSelected(this, targetDate);
                }));
        time.setOnClickListener(v ->
                PickerDialogs.showTimePicker(getContext(), (timeDialog, hourOfDay, minute, second) -> {
                    // Seconds are always written as 0, so hour 9 and minute 5 give "09:05:00".
                    String targetTime = String.format("%02d:%02d:%02d", hourOfDay, minute, 0);
                    setTime(targetTime);
                    setCheck(true);
                    if (onDateTimeClickListener != null) onDateTimeClickListener.onTimeSelected(this, targetTime);
                }));
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Changes only the styles; the checked flag keeps its value.
     */
    public void resetStyle() {
        applyDateUnselectedStyle();
        applyTimeUnselectedStyle();
    }

    public void setDateTime(String dateTime) {
        // Expects the date and time separated by a space; input without one throws
        // ArrayIndexOutOfBoundsException at dt[1].
        String[] dt = dateTime.split(" ");
        setDate(dt[0]);
        setTime(dt[1]);
        setCheck(true);
    }

    public void applyDateUnselectedStyle() {
        date.setBackgroundResource(R.drawable.btn_3_normal);
        date.setTextColor(ContextCompat.getColor(getContext(), R.color.c4a));
    }

    public void applyDateSelectedStyle() {
        date.setBackgroundResource(R.drawable.btn_3_pressed);
        date.setTextColor(ContextCompat.getColor(getContext(), R.color.cff));
    }

    public Calendar getCalender(){
        // Stays null, and is returned as null, when no date is shown.
        Calendar selectCal = null;
        if (!TextUtils.isEmpty(getDate())) {
            String[] datePieces = getDate().split("\\-");
            // Starts from the current moment and overwrites only year, month and day, so the time
            // of day is the current one; the month goes back to Calendar's zero-based form, and a
            // non-numeric piece throws NumberFormatException.
            Calendar minCal = Calendar.getInstance();
            selectCal = minCal;
            minCal.set(Integer.valueOf(datePieces[0]), Integer.valueOf(datePieces[1])-1, Integer.valueOf(datePieces[2]));
        }
        return selectCal;
    }

    public String getDate() {
        return date.getText().toString();
    }

    public String getDateTime() {
        // Joins the two displayed values with one space, the form that setDateTime splits.
        return String.format("%s %s", date.getText(), time.getText());
    }

    public WDateRangeLimiter getRangeLimiter() {
        return rangeLimiter;
    }

    public String getTime() {
        return time.getText().toString();
    }

    public void applyUnselectedStyle() {
        applyDateUnselectedStyle();
        applyTimeUnselectedStyle();
    }

    public void applySelectedStyle() {
        applyDateSelectedStyle();
        applyTimeSelectedStyle();
    }

    public void applyTimeUnselectedStyle() {
        time.setBackgroundResource(R.drawable.btn_3_normal);
        time.setTextColor(ContextCompat.getColor(getContext(), R.color.c4a));
    }

    public void applyTimeSelectedStyle() {
        time.setBackgroundResource(R.drawable.btn_3_pressed);
        time.setTextColor(ContextCompat.getColor(getContext(), R.color.cff));
    }

    /**
     * True applies the selected look to both views, false the unselected one.
     */
    public void setCheck(boolean checked) {
        this.checked = checked;
        if (checked) {
            applySelectedStyle();
        } else {
            applyUnselectedStyle();
        }
    }

    public void setDate(String date) {
        this.date.setText(date);
    }

    public void setLabel(String label) {
        this.label.setText(label);
    }

    public void setOnDateTimeClickListener(OnDateTimeClickListener onDateTimeClickListener) {
        this.onDateTimeClickListener = onDateTimeClickListener;
    }

    public void setRangeLimiter(WDateRangeLimiter rangeLimiter) {
        this.rangeLimiter = rangeLimiter;
    }

    public void setTime(String time) {
        this.time.setText(time);
    }
}
