package com.brisatix.rennevel.router.component;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.brisatix.rennevel.R;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import route.NavigationCallback2;
import route.RouteComponent;

public class DatePickerComponent extends RouteComponent {

    public static final String datePickerScheme = "wosaifunc://app/datepicker";

    @Override
    public String getName() {
        return "datepicker";
    }

    @Override
    public String version() {
        return "5.1.2";
    }

    @Override
    public List<String> getSchemes() {
        return Arrays.asList(datePickerScheme);
    }

    @Override
    public void handle(Context context, String action, Map<String, Object> params, NavigationCallback2 callback) {
        switch (action) {
            case datePickerScheme:
                showDatePicker(context, params, callback);
                break;

        }
    }

    public final void showDatePicker(Context context, Map<String, Object> params, NavigationCallback2 callback) {
        String pattern = (String) params.get("pattern");
        // All three Calendars start at the current time; the blocks below overwrite or shift them.
        Calendar selectCalendar = Calendar.getInstance();
        Calendar minCalendar = Calendar.getInstance();
        Calendar maxCalendar = Calendar.getInstance();
        // The flags are, in order, year, month, day, hour, minute and second; all are shown unless
        // a pattern narrows them.
        boolean[] type = new boolean[]{true, true, true, true, true, true};

        try {
            if (params.containsKey("minDate")) {
                // Seconds are multiplied by 1000 to get milliseconds, e.g. 86400 becomes 86400000.
                // A value that fails to parse falls into the catch and leaves the lower bound at
                // the current time.
                long minDate = Long.parseLong(String.valueOf(params.get("minDate"))) * 1000;
                minCalendar.setTimeInMillis(minDate);
                // The initial selection also moves to minDate so it starts inside the range; a
                // later date parameter overrides it.
                selectCalendar.setTimeInMillis(minDate);
            } else {
                // Without minDate the lower bound is the epoch, 0 ms.
                minCalendar.setTimeInMillis(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (params.containsKey("maxDate")) {
                long maxDate = Long.parseLong(String.valueOf(params.get("maxDate"))) * 1000;
                maxCalendar.setTimeInMillis(maxDate);
            } else {
                // Without maxDate the upper bound is the current time plus 50 years.
                maxCalendar.add(Calendar.YEAR, 50);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This runs after the minDate block, so an explicit date takes priority over the minDate
        // default selection.
        try {
            if (params.containsKey("date")) {
                long date = Long.parseLong(String.valueOf(params.get("date"))) * 1000;
                selectCalendar.setTimeInMillis(date);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // contains is case-sensitive, so MM means month and mm means minute. For example,
        // yyyy-MM-dd shows only the three date wheels. A null or empty pattern keeps all six.
        if (!TextUtils.isEmpty(pattern)) {
            type[0] = pattern.contains("yyyy");
            type[1] = pattern.contains("MM");
            type[2] = pattern.contains("dd");

            type[3] = pattern.contains("HH");
            type[4] = pattern.contains("mm");
            type[5] = pattern.contains("ss");
        }

        // The anonymous listeners need a final reference, but the picker exists only after build()
        // returns, so they read the array slot when clicked.
        final pickerview.TimePickerView[] pickerHolder = new pickerview.TimePickerView[1];
        pickerHolder[0] = new pickerview.TimePickerView.TimePickerBuilder(context, new pickerview.TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (callback != null) {
                    // Milliseconds are turned back into seconds by integer division, which drops
                    // the remainder, e.g. 86400500 ms becomes 86400.
                    callback.onResponse(date.getTime() / 1000);
                }
            }
        }).setType(type)
                .setLayoutRes(R.layout.layout_pickview, new pickerlistener.CustomLayoutListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tv_cancel = v.findViewById(R.id.tv_cancel);
                        TextView tv_title = v.findViewById(R.id.tv_title);
                        TextView tv_finish = v.findViewById(R.id.tv_finish);

                        // leftBtn is cast to a map of Strings. Its title is set even when absent,
                        // which gives null. A color must be a form that Color.parseColor accepts,
                        // such as #RRGGBB, or parseColor throws IllegalArgumentException.
                        if (params.containsKey("leftBtn")) {
                            Map<String, String> leftBtn = (Map<String, String>) params.get("leftBtn");
                            tv_cancel.setText(leftBtn.get("title"));
                            if (leftBtn.containsKey("color")) {
                                tv_cancel.setTextColor(Color.parseColor(leftBtn.get("color")));
                            }
                        }

                        if (params.containsKey("rightBtn")) {
                            Map<String, String> rightBtn = (Map<String, String>) params.get("rightBtn");
                            tv_finish.setText(rightBtn.get("title"));
                            if (rightBtn.containsKey("color")) {
                                tv_finish.setTextColor(Color.parseColor(rightBtn.get("color")));
                            }
                        }

                        // A tap on the title dismisses the picker and answers with titleBtn's
                        // value string instead of a timestamp.
                        if (params.containsKey("titleBtn")) {
                            Map<String, String> titleBtnMap = (Map<String, String>) params.get("titleBtn");
                            if (titleBtnMap != null) {
                                String text = titleBtnMap.get("text");
                                String colorStr = titleBtnMap.get("color");
                                final String value = titleBtnMap.get("value");
                                tv_title.setText(text);
                                if (!TextUtils.isEmpty(colorStr)) {
                                    tv_title.setTextColor(Color.parseColor(colorStr));
                                }
                                tv_title.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        pickerHolder[0].dismiss();
                                        if (callback != null) {
                                            callback.onResponse(value);
                                        }
                                        // Every click handler clears the holder after dismissing,
                                        // which drops the reference to the picker.
                                        pickerHolder[0] = null;
                                    }
                                });
                            }
                        }

                        tv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancel only dismisses; the callback is not called.
                                pickerHolder[0].dismiss();
                                pickerHolder[0] = null;
                            }
                        });
                        tv_finish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pickerHolder[0].dismiss();
                                // returnData delivers the current wheel values through the
                                // onTimeSelect listener above, which sends the seconds to the
                                // callback. It runs while the holder still refers to the picker.
                                pickerHolder[0].returnData();
                                pickerHolder[0] = null;
                            }
                        });
                    }
                }).setTextColorCenter(ContextCompat.getColor(context, R.color.c00))
                .setTextColorOut(ContextCompat.getColor(context, R.color.ca8))
                .setDividerColor(ContextCompat.getColor(context, R.color.ccc))
                .setContentTextSize(20)
                .setOutSideCancelable(true)
                .setDate(selectCalendar)
                .setRangDate(minCalendar, maxCalendar)
                .isCenterLabel(false)
                .setLineSpacingMultiplier(1.4f)
                .build();
        // The picker is shown only after the holder slot is assigned, so no listener can run while
        // the slot is still empty.
        pickerHolder[0].show();
    }

}
