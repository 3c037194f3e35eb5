/*
 * Offers web pages three date and time pickers over the bridge. sDatePicker hides the soft
 * keyboard and opens a wheel picker built from the request's pattern, preset date and bounds. It
 * answers with the chosen instant in epoch seconds, or with the value of an optional title button.
 * wDatePicker answers with a year-month-day string and wTimePicker with an hour:minute:second
 * string, each wrapped in H5DateTimeResponse. Every answer goes through
 * H5JSBridgeCallback.applySuccess.
 */
package com.brisatix.rennevel.widget.x5.module;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import picker.PickerDialogs;

import dateutil.DateUtils;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.widget.webview.response.H5DateTimeResponse;
import com.brisatix.rennevel.widget.webview.response.H5StringResponse;
import com.brisatix.rennevel.widget.x5.bridge.H5JSBridgeCallback;
import com.brisatix.rennevel.widget.x5.response.H5LongResponse;
import com.brisatix.ui.dialog.picker.WDateRangeLimiter;
import com.brisatix.webview.module.H5BaseModule;

import java.util.Calendar;
import java.util.Date;

import app.jsbridge.BridgeCallback;

import app.webview.client.PageHost;

import app.bridge3.BridgeMethod;

import org.json.JSONObject;

import pickerview.TimePickerView;

import pickerlistener.CustomLayoutListener;

import keyboard.KeyboardUtils;

public class DateTimeModule extends H5BaseModule {
    @BridgeMethod
    public static void sDatePicker(PageHost container, JSONObject params, BridgeCallback callback) {
        Activity activity = container.getPageControl().getActivity();
        // The keyboard is hidden before the picker opens so it does not stay up over the picker.
        KeyboardUtils.hideSoftInput(activity);
        DateTimeModule.showTimePicker(activity, params, callback);
    }

    private static void showTimePicker(Context context, JSONObject params, BridgeCallback callback) {
        // Every option is optional: optString yields an empty string for a missing key, and an
        // empty value leaves the matching default below in place.
        String pattern = params.optString("pattern");
        String leftColor = params.optString("leftColor");
        String rightColor = params.optString("rightColor");
        // The preselected value defaults to now. The range ends stay null unless minDate or
        // maxDate is given.
        Calendar cldSelect = Calendar.getInstance();
        Calendar cldSelectStart = null;
        Calendar cldSelectEnd = null;
        // timestamps arrive in seconds
        if (params.has("date")) {
            // For example, a date of 1000 becomes 1,000,000 ms. has() is checked first because
            // optLong gives 0 for a missing key, which would otherwise preselect the epoch.
            cldSelect.setTimeInMillis(params.optLong("date") * 1000);
        }
        if (params.has("minDate")) {
            cldSelectStart = Calendar.getInstance();
            cldSelectStart.setTimeInMillis(params.optLong("minDate") * 1000);
        }
        if (params.has("maxDate")) {
            cldSelectEnd = Calendar.getInstance();
            cldSelectEnd.setTimeInMillis(params.optLong("maxDate") * 1000);
        }

        // visible columns: year, month, day, hour, minute, second
        boolean[] types = new boolean[]{true, true, true, false, false, false};
        // Without a pattern, only year, month and day show. With one, each column is on when its
        // token appears; the check is case-sensitive, so MM means month and mm means minute. For
        // example, "yyyy-MM-dd HH:mm" shows five columns and hides seconds.
        if (!TextUtils.isEmpty(pattern)) {
            types[0] = pattern.contains("yyyy");
            types[1] = pattern.contains("MM");
            types[2] = pattern.contains("dd");
            types[3] = pattern.contains("HH");
            types[4] = pattern.contains("mm");
            types[5] = pattern.contains("ss");
        }
        // A local holder, so the title, cancel and finish listeners can reach this call's picker.
        final TimePickerView[] picker = new TimePickerView[1];
        // The builder sets the layout, colors, preselected date and range, and puts a label after
        // each column. The cancel, title and finish views come from layout_pickview and are wired
        // in customLayout.
        picker[0] = new TimePickerView.TimePickerBuilder(context, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Date.getTime() is in milliseconds, so dividing by 1000 returns epoch seconds to
                // match the inputs, dropping any millisecond part.
                callback.sendObject(H5JSBridgeCallback.applySuccess(new H5LongResponse(date.getTime() / 1000)));
            }
        }).setType(types).setLayoutRes(R.layout.layout_pickview, new CustomLayoutListener() {
            @Override
            public void customLayout(View v) {
                final TextView tvCancel = v.findViewById(R.id.tv_cancel);
                final TextView tvTitle = v.findViewById(R.id.tv_title);
                final TextView tvFinish = v.findViewById(R.id.tv_finish);

                // Colors are strings passed to Color.parseColor, such as #RRGGBB; a string it
                // cannot parse makes it throw IllegalArgumentException.
                if(!TextUtils.isEmpty(leftColor)) {
                    tvCancel.setTextColor(Color.parseColor(leftColor));
                }
                if(!TextUtils.isEmpty(rightColor)) {
                    tvFinish.setTextColor(Color.parseColor(rightColor));
                }

                // The optional titleBtn turns the title into a shortcut button. Tapping it closes
                // the picker and answers with its value string instead of a time.
                if(params.has("titleBtn")) {
                    JSONObject titleBtn = params.optJSONObject("titleBtn");
                    if (titleBtn != null) {
                        String text = titleBtn.optString("text");
                        String color = titleBtn.optString("color");
                        final String value = titleBtn.optString("value");
                        tvTitle.setText(text);
                        if(!TextUtils.isEmpty(color)) {
                            tvTitle.setTextColor(Color.parseColor(color));
                        }
                        tvTitle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                picker[0].dismiss();
                                callback.sendObject(H5JSBridgeCallback.applySuccess(new H5StringResponse(value)));
                            }
                        });
                    }
                }
                // Cancel only dismisses, so the page receives no callback in that case.
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        picker[0].dismiss();
                    }
                });
                // Dismisses first, then returnData asks the picker to report the current wheel
                // selection.
                tvFinish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        picker[0].dismiss();
                        picker[0].returnData();
                    }
                });
            }
        })
                .setTextColorCenter(ContextCompat.getColor(context, R.color.c00))
                .setTextColorOut(ContextCompat.getColor(context, R.color.ca8))
                .setDividerColor(ContextCompat.getColor(context, R.color.ccc))
                .setContentTextSize(20)
                .setOutSideCancelable(true)
                .setDate(cldSelect)
                .setRangDate(cldSelectStart, cldSelectEnd)
                .setLabel("年","月","日","时","分","秒")
                .isCenterLabel(false)
                .setLineSpacingMultiplier(1.4f)
                .build();

        // show() runs only after build() has stored the picker in the holder, so the button
        // listeners find it set.
        picker[0].show();
    }

    @BridgeMethod
    public static void wDatePicker(PageHost container, JSONObject param, BridgeCallback callback) {
        // Delegates to datePicker, which reads the request's date, min and max keys.
        datePicker(container, param, callback);
    }

    @BridgeMethod
    public static void wTimePicker(PageHost container, JSONObject param, BridgeCallback callback) {
        // Hour and minute are kept, seconds are always written as 00, and the date part of the
        // response is null. For example, 9 and 5 become 09:05:00.
        PickerDialogs.showTimePicker(container.getPageControl().getActivity(), new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
                String time = String.format("%02d:%02d:%02d", hourOfDay, minute, 0);
                H5DateTimeResponse dateTimeResponse = new H5DateTimeResponse(null, time);
                callback.sendObject(H5JSBridgeCallback.applySuccess(dateTimeResponse));
            }
        });
    }

    private static void datePicker(PageHost container, JSONObject param, final BridgeCallback callback) {
        Activity activity = container.getPageControl().getActivity();
        final Calendar calendar;

        // A non-empty date string is parsed with DateUtils.parseCalendar; otherwise the picker
        // opens on the current date.
        calendar = !TextUtils.isEmpty(param.optString("date")) ?
                DateUtils.parseCalendar(param.optString("date")) :
                Calendar.getInstance();

        JSONObject minJson = param.optJSONObject("min");
        JSONObject maxJson = param.optJSONObject("max");

        WDateRangeLimiter limiter = null;
        // A limiter is built only when both the min and max objects are present; otherwise null is
        // passed as the limiter. Each year string goes through Integer.parseInt, which throws
        // NumberFormatException if it is empty or non-numeric.
        if (minJson != null && maxJson != null) {
            String minYear = minJson.optString("year");
            String minDate = minJson.optString("date");
            String maxYear = maxJson.optString("year");
            String maxDate = maxJson.optString("date");
            limiter = new WDateRangeLimiter(Integer.parseInt(minYear), Integer.parseInt(maxYear),
                    DateUtils.parseCalendar(minDate), DateUtils.parseCalendar(maxDate));
        }

        PickerDialogs.showDatePicker(activity, calendar, limiter, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                // monthOfYear counts from 0, hence the +1. Month and day are padded to two digits,
                // so month index 2 and day 5 give -03-05.
                String date = String.format("%s-%02d-%02d", year, monthOfYear + 1, dayOfMonth);
                H5DateTimeResponse dateTimeResponse = new H5DateTimeResponse(date, null);
                callback.sendObject(H5JSBridgeCallback.applySuccess(dateTimeResponse));
            }
        });
    }

    @Override
    public String moduleName() {
        return "dateTime";
    }
}
