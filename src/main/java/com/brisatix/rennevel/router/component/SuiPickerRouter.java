/*
 * Shows native picker dialogs for route callers and reports the user's choice through the
 * callback. handle routes to a single-list option picker, a date and time picker, or a three-level
 * province, city and district picker. Each show method reads display settings from params, builds
 * an OptionsPicker or TimePickerView and shows it, and the matching on...Picked method answers the
 * callback once the user confirms. Instance fields carry state between calls: province, city and
 * district indices survive, so the next province picker opens on the last choice unless a code
 * selects another. Button and title texts are cleared and re-read on every date picker request.
 */
package com.brisatix.rennevel.router.component;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.weltanix.ui.widget.picker.bean.CityInfoBean;
import com.weltanix.ui.widget.picker.bean.DistrictInfoBean;
import com.weltanix.ui.widget.picker.bean.ProvinceInfoBean;
import com.brisatix.route.RouteError;

import pickerview.TimePickerView;
import picker.OptionsPicker;

import region.PickerDataManager;

import text.TextTranslator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import route.NavigationCallback2;
import route.RouteComponent;

/**
 * describe：picker
 * <p>
 */
public class SuiPickerRouter extends RouteComponent {

    /**
     * 日期picker
     */
    public static final String DATE_PICKER_URL = "wosaifunc://app/sui/datepicker";

    /**
     * 时间picker
     */
    public static final String TIME_PICKER_URL = "wosaifunc://app/sui/timepicker";

    /**
     * picker
     */
    public static final String PICKER_URL = "wosaifunc://app/sui/picker";

    /**
     * 省市区
     */
    public static final String PROVINCE_PICKER_URL = "wosaifunc://app/sui/provincespicker";

    /**
     * 选择的默认值
     */
    public int currentIndex = 0;

    /**
     * 省
     */
    public String provinceName;

    /**
     * 市
     */
    public String cityName;

    /**
     * 区
     */
    public String districtName;

    /**
     * 左按钮文字
     */
    public String leftButtonText;

    /**
     * 右按钮文字
     */
    public String rightButtonText;

    /**
     * 标题文字
     */
    public String titleText;

    /**
     * Indices into the province, city and district lists used as the province picker's opening
     * position; a matching code or a confirmed pick updates them.
     */
    public int provinceIndex = 0;

    public int cityIndex = 0;

    public int districtIndex = 0;


    /**
     * Reports whole seconds since the epoch, truncated: a pick at 1,700,000,000,500 ms becomes
     * 1,700,000,000.
     */
    public static void onDatePicked(NavigationCallback2 callback, Date date, View v) {
        if (callback != null) {
            callback.onResponse(date.getTime() / 1000);
        }
    }

    private void onOptionPicked(List<String> options, NavigationCallback2 callback,
                                int options1, int option2, int options3, View v) {
        // options1 is the chosen row; the other two wheel positions are ignored for this
        // single-column picker.
        String value = options.get(options1);
        if (callback != null) {
            Map<String, Object> resultMap = new HashMap<>();
            resultMap.put("index", options1);
            resultMap.put("value", value);
            callback.onResponse(resultMap);
        }
        // The confirmed row is kept in currentIndex, though showOptionPicker replaces it from
        // params on the next request.
        if (currentIndex != options1) {
            currentIndex = options1;
        }
    }

    private void onProvincePicked(List<ProvinceInfoBean> options1Items, List<List<CityInfoBean>> options2Items, List<List<List<DistrictInfoBean>>> options3Items, NavigationCallback2 callback,
                                  int options1, int options2, int options3, View v) {
        // The indices walk the nested lists: cities are listed per province, districts per
        // province and city; the reported code is the chosen district's code.
        provinceName = options1Items.get(options1).getName();
        cityName = options2Items.get(options1).get(options2).getName();
        districtName = options3Items.get(options1).get(options2).get(options3).getName();
        String code = options3Items.get(options1).get(options2).get(options3).getCode();
        if (callback != null) {
            Map<String, Object> resultMap = new HashMap<>();
            resultMap.put("province", provinceName);
            resultMap.put("city", cityName);
            resultMap.put("district", districtName);
            resultMap.put("code", code);
            callback.onResponse(resultMap);
        }
        // Storing the confirmed indices lets the next province picker open on this choice when no
        // matching code is passed.
        if (provinceIndex != options1 || options2 != cityIndex || districtIndex != options3) {
            provinceIndex = options1;
            cityIndex = options2;
            districtIndex = options3;
        }
    }

    @Override
    public String getName() {
        return "sui_picker";
    }

    @Override
    public String version() {
        return "6.0.0";
    }

    /**
     * Only the option, date and province schemes are handled; any other URL reaching here is
     * ignored without a callback.
     */
    @Override
    public void handle(Context context, String url, Map<String, Object> params, final NavigationCallback2 callback) {
        switch (url) {
            case PICKER_URL:
                //选项picker
                showOptionPicker(context, params, callback);
                break;
            case DATE_PICKER_URL:
                //时间选择
                showDatePicker(context, params, callback);
                break;
            case PROVINCE_PICKER_URL:
                showProvincePicker(context, params, callback);
                break;
        }
    }

    @Override
    public List<String> getSchemes() {
        return Arrays.asList(PICKER_URL, DATE_PICKER_URL, PROVINCE_PICKER_URL);
    }


    public void showDatePicker(Context context, Map<String, Object> params, final NavigationCallback2 callback) {
        // Texts are cleared first so values from an earlier request do not carry into this one.
        leftButtonText = null;
        rightButtonText = null;
        titleText = null;
        if (params.containsKey("leftBtn")) {
            // Each button option is a map of which only "title" is read ("text" for titleBtn); a
            // missing or empty value falls back to the defaults set on the builder.
            Map<String, String> leftBtnTextMap = (Map<String, String>) params.get("leftBtn");
            if (leftBtnTextMap != null) {
                leftButtonText = leftBtnTextMap.get("title");
            }
        }

        if (params.containsKey("rightBtn")) {
            Map<String, String> rightBtnTextMap = (Map<String, String>) params.get("rightBtn");
            if (rightBtnTextMap != null) {
                rightButtonText = rightBtnTextMap.get("title");
            }
        }

        if (params.containsKey("titleBtn")) {
            Map<String, String> titleBtnTextMap = (Map<String, String>) params.get("titleBtn");
            if (titleBtnTextMap != null) {
                titleText = titleBtnTextMap.get("text");
            }
        }

        String pattern = (String) params.get("pattern");
        Calendar selectedDate = Calendar.getInstance();
        long startDate;
        long endDate;
        Calendar startDateCalendar = Calendar.getInstance();
        Calendar endDateCalendar = Calendar.getInstance();
        // Dates in params are Unix seconds multiplied into milliseconds; a value that fails to
        // parse is logged and leaves that calendar at the current time.
        try {
            if (params.containsKey("minDate")) {
                startDate = Long.parseLong(String.valueOf(params.get("minDate"))) * 1000;
                startDateCalendar.setTimeInMillis(startDate);
                // A minDate also becomes the initial selection, unless a date entry overrides it
                // below; without minDate the range starts at the epoch.
                selectedDate.setTimeInMillis(startDate);
            } else {
                startDateCalendar.setTimeInMillis(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (params.containsKey("maxDate")) {
                endDate = Long.parseLong(String.valueOf(params.get("maxDate"))) * 1000;
                endDateCalendar.setTimeInMillis(endDate);
            } else {
                // Without maxDate the selectable range ends 50 years after now.
                endDateCalendar.add(Calendar.YEAR, 50);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (params.containsKey("date")) {
                long selected = Long.parseLong(String.valueOf(params.get("date"))) * 1000;
                selectedDate.setTimeInMillis(selected);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 控制时间显示
        // 默认全部显示
        boolean[] type = new boolean[]{true, true, true, true, true, true};
        // A wheel is shown only if its token appears in pattern, case-sensitively: "yyyy-MM-dd"
        // turns on year, month and day and turns off hour, minute and second, since MM is month
        // and mm is minute.
        if (!TextUtils.isEmpty(pattern)) {
            type[0] = pattern.contains("yyyy");
            type[1] = pattern.contains("MM");
            type[2] = pattern.contains("dd");
            type[3] = pattern.contains("HH");
            type[4] = pattern.contains("mm");
            type[5] = pattern.contains("ss");
        }
        // Confirming goes through onDatePicked; the initial date and the allowed range come from
        // the calendars prepared above.
        new TimePickerView.TimePickerBuilder(context, (date, v) -> onDatePicked(callback, date, v))
                .setTitleText(TextUtils.isEmpty(titleText) ? "" : titleText)
                .setCancelText(TextUtils.isEmpty(leftButtonText) ? "取消" : leftButtonText)
                .setSubmitText(TextUtils.isEmpty(rightButtonText) ? "确认" : rightButtonText)
                .setType(type)//类型
                .setDate(selectedDate) // 默认当前时间
                .setRangDate(startDateCalendar, endDateCalendar) // 时间跨度
                .isCyclic(false)
                .build()
                .show();
    }


    public void showOptionPicker(Context context, Map<String, Object> params, final NavigationCallback2 callback) {
        String title = params.containsKey("title") ? (String) params.get("title") : "";
        // currentIndex resets to the requested row or 0 on every call; a present value must be an
        // int or the cast throws.
        currentIndex = params.containsKey("currentIndex") ? (int) params.get("currentIndex") : 0;
        String confirmStr = params.containsKey("confirmTitle") ? (String) params.get("confirmTitle") : "确认";
        String cancelStr = params.containsKey("cancelTitle") ? (String) params.get("cancelTitle") : "取消";
        List<String> options = new ArrayList<>();
        // Options must arrive as a fastjson JSONArray; each entry is passed through TextTranslator
        // before display, and row indices match array positions.
        JSONArray jsonArray = (JSONArray) params.get("options");
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.size(); i++) {
                String option = jsonArray.getString(i);
                options.add(TextTranslator.getInstance().parse(option));
            }
        }
        // An empty list, including a missing options entry, ends with an error before any dialog
        // is built.
        if (options.size() == 0) {
            callback.onError(RouteError.apply("options为空"));
            return;
        }

        // The confirm listener captures this request's options list, so the reported value is the
        // text shown on the chosen row.
        OptionsPicker pvOptions = new OptionsPicker.Builder(context, (options1, option2, options3, v) -> onOptionPicked(options, callback, options1, option2, options3, v))
                .setTitleText(title)//标题
                .setCancelText(cancelStr)
                .setSubmitText(confirmStr)
                .setCyclic(false, false, false)
                .build();
        pvOptions.setPicker(options);
        pvOptions.setSelectOption(currentIndex);
        pvOptions.show();
    }


    public final void showProvincePicker(Context context, Map<String, Object> params, final NavigationCallback2 callback) {
        // A missing or unmatched code leaves the previous indices in place.
        String code = params.containsKey("code") ? (String) params.get("code") : "";
        String title = params.containsKey("title") ? (String) params.get("title") : "";
        List<ProvinceInfoBean> options1Items = PickerDataManager.getInstance().getProvinces();
        List<List<CityInfoBean>> options2Items = PickerDataManager.getInstance().getCities();
        List<List<List<DistrictInfoBean>>> options3Items = PickerDataManager.getInstance().getDistricts();
        // Any empty level aborts with an error instead of showing an incomplete picker.
        if (options1Items.size() == 0 || options2Items.size() == 0 || options3Items.size() == 0) {
            callback.onError(RouteError.apply("options为空"));
            return;
        }
        // Scans every district and points the indices at the one whose code matches; the loop
        // never stops early, so with duplicate codes the last match wins.
        for (int i = 0; i < options3Items.size(); i++) {
            List<List<DistrictInfoBean>> cityItem = options3Items.get(i);
            for (int j = 0; j < cityItem.size(); j++) {
                List<DistrictInfoBean> districtItem = cityItem.get(j);
                for (int k = 0; k < districtItem.size(); k++) {
                    String districtCode = districtItem.get(k).getCode();
                    if (!TextUtils.isEmpty(code) && code.equals(districtCode)) {
                        provinceIndex = i;
                        cityIndex = j;
                        districtIndex = k;
                    }
                }
            }
        }
        OptionsPicker pvOptions = new OptionsPicker.Builder(context, (options1, option2, options3, v) -> onProvincePicked(options1Items, options2Items, options3Items, callback, options1, option2, options3, v))
                .setTitleText(title)//标题
                .setCyclic(false, false, false)
                .build();
        // All three nested lists are passed together, and the stored indices choose where the
        // wheels open.
        pvOptions.setLinkedPicker(options1Items, options2Items, options3Items);
        pvOptions.setSelectOptions(provinceIndex, cityIndex, districtIndex);
        pvOptions.show();
    }
}
