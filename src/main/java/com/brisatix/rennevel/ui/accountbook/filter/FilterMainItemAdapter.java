/*
 * Shows the account-book filter screen as a list of filter groups and turns the choices into
 * request parameters. Rows come in two kinds. The group typed "tradeTime" gets a row with start
 * and end pickers. Every other group gets a header over a three-column grid, run by its own
 * FilterPayWayAdapter. All selections live in selectedFilters, keyed by group type. The nested
 * adapters write into their group's inner map directly, and putTradeTimeValue writes the time
 * bounds. buildQueryParams then reads that map to build the query, or returns null after showing a
 * prompt.
 */
package com.brisatix.rennevel.ui.accountbook.filter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dateutil.DateUtils;

import butterknife.BindView;

import com.weltanix.ui.widget.forms.SUIFormsItem;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.cache.AppPreferenceCache;
import com.brisatix.rennevel.service.model.accountbook.Filter;
import com.brisatix.rennevel.service.model.accountbook.TerminalType;
import com.brisatix.ui.adapter.BaseAdapter;
import com.brisatix.ui.widget.viewholder.ViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.resource.ScreenUtils;

import toast.ToastUtils;

import pickerview.TimePickerView;

public class FilterMainItemAdapter extends BaseAdapter<TerminalType<Filter>> implements adapter.ExtraItemDividerAdapter {
    public Context context;
    /**
     * Maps each group type to that group's choices. The "tradeTime" entry holds startTime and
     * endTime strings, and every other entry maps a selected key to itself. Inner maps are shared
     * by reference with the nested adapters.
     */
    public Map<String, Map<String, String>> selectedFilters = new HashMap<>();
    public ItemDecorationAlbumColumns spacingDecoration;
    /**
     * Both decorations are built once and reused. onBindViewHolder can then remove them by
     * identity before adding one again.
     */
    public final ItemDecorationAlbumColumns gridDecoration;

    public static final int TIME_VIEW_TYPE = 3;

    public Map<String, Map<String, String>> getSelectedFilters() {
        return selectedFilters;
    }
    public FilterMainItemAdapter(Context context){
        this.context = context;
        // 10 dp spacing with a single column.
        this.spacingDecoration = new ItemDecorationAlbumColumns(ScreenUtils.dipIntToPx(context, 10), 1);
        this.gridDecoration = new ItemDecorationAlbumColumns(
                context.getResources().getDimensionPixelSize(R.dimen.photos_list_spacing),
                context.getResources().getInteger(R.integer.photo_list_preview_columns));
        setHasStableIds(true);
    }
    /**
     *
     * @return 返回的参数为空的话，代表未满足条件，不能发起请求
     */
    public Map<String,String> buildQueryParams(){
        //开始时间，结束时间 另外单独处理。
        // 需要满足开始时间 和 结束时间 且时间范围最多为3个月
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        // The result holds each non-time group's selected values joined by commas, plus startTime
        // and endTime as epoch-millisecond strings.
        Map<String,String> queryParams = new HashMap<>();
        for (Map.Entry<String, Map<String, String>> entry : selectedFilters.entrySet()) {
            String key = entry.getKey();
            Map<String, String> valueMap = entry.getValue();
            List<String> valuesList = new ArrayList<>();

            for (Map.Entry<String, String> ent : valueMap.entrySet()) {
                // The time group adds no joined value. Its two entries are parsed into separate
                // keys instead. A string that fails to parse is only logged, which leaves its key
                // out and triggers the missing-time prompt further down.
                if ("tradeTime".equals(key)){
                    if ("startTime".equals(ent.getKey()) && !TextUtils.isEmpty(ent.getValue())){
                        try {
                            Date parse = simpleDateFormat.parse(ent.getValue());
                            queryParams.put("startTime", String.valueOf(parse.getTime()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    if ("endTime".equals(ent.getKey()) && !TextUtils.isEmpty(ent.getValue())){
                        try {
                            Date parse = simpleDateFormat.parse(ent.getValue());
                            // The end string carries second 59, so adding 1000 ms moves it to the
                            // first millisecond of the following minute. A range ending at
                            // HH:mm:59 therefore covers that whole last second.
                            queryParams.put("endTime", String.valueOf(parse.getTime() + 1000));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    continue;
                }

                valuesList.add(ent.getValue());
            }

            // A group with nothing selected joins to an empty string and adds no key.
            String combinedValues = TextUtils.join(",", valuesList);
            if ("tradeTime".equals(key)){
                continue;
            }
            if (!TextUtils.isEmpty(combinedValues)) {
                // Any value already stored under the same key is kept by appending it after a
                // comma.
                if (queryParams.get(key)!=null){
                    combinedValues += "," + queryParams.get(key);
                }
                queryParams.put(key, combinedValues);
            }
        }
        // The checks run in this order: no parameters at all, no start, no end, then a span over
        // the limit. Each one shows its own prompt and returns null.
        if (queryParams.isEmpty()) {
            ToastUtils.showToast("请选择筛选条件");
            return null;
        }
        if (!queryParams.containsKey("startTime")) {
            ToastUtils.showToast("请选择开始时间");
            return  null;
        }
        if (!queryParams.containsKey("endTime")) {
            ToastUtils.showToast("请选择结束时间");
            return  null;
        }


        if (!isWithinThreeMonths(queryParams.get("startTime"),queryParams.get("endTime"))) {
            ToastUtils.showToast("每次查询最多不能超过3个月的交易，请重新选择时间");
            return null;
        }

        return queryParams;
    }
    /**
     * 判断时间差值是否在3个月之内
     * @param strNow 开始时间戳 毫秒
     * @param strEnd 结束时间戳 毫秒
     */
    public final boolean isWithinThreeMonths(String strNow, String strEnd) {
        // Both arguments must be decimal millisecond strings, as buildQueryParams produces;
        // anything else throws NumberFormatException. Because the difference is absolute, the
        // order of the two does not matter.
        long start = Long.parseLong(strNow);
        long end = Long.parseLong(strEnd);
        long differenceInMillis = Math.abs(start - end);

        // 3个月大约的毫秒数
        final long threeMonthsInMillis = 90L * 24 * 60 * 60 * 1000;

        return differenceInMillis <= threeMonthsInMillis;
    }
    @Override
    public void setItems(List<TerminalType<Filter>> dataList) {
        super.setItems(dataList);
    }

    /**
     * Stores a picked time under startTime or endTime in the tradeTime group and then refreshes
     * every row. Start gets ":00" appended and end gets ":59", so the stored strings share one
     * layout and compareTo orders them by time. A start later than the current end, or an end
     * earlier than the current start, is rejected with a tip and nothing is stored.
     */
    public final void putTradeTimeValue(String key,String value){
        Map<String, String> stringStringMap = selectedFilters.get("tradeTime");
        if (stringStringMap == null){
            stringStringMap = new HashMap<>();
            selectedFilters.put("tradeTime",stringStringMap);
        }
        if (key.equals("startTime")){
            value += ":00";
            // endTime < startTime 不合法
            if (value.compareTo(stringStringMap.get("endTime")) > 0){
                ToastUtils.showTip("开始时间不能晚于结束时间");
                return;
            }
        }
        if (key.equals("endTime")){
            value += ":59";
            if (value.compareTo(stringStringMap.get("startTime")) < 0){
                ToastUtils.showTip("结束时间不能早于开始时间");
                return;
            }
        }
        stringStringMap.put(key,value);
        notifyDataSetChanged();
    }

    /**
     * The picked Date is formatted with DateUtils.dateTimeFormat, and putTradeTimeValue then adds
     * the seconds.
     */
    private void onDateSelected(String key,Date date,View v){
        putTradeTimeValue(key,DateUtils.dateTimeFormat.format(date));
    }

    /**
     * Once the map is cleared, initDefaultTradeTime finds no time group and fills in the default
     * range. After a reset, only the time filter is set.
     */
    public void resetFilters() {
        selectedFilters.clear();
        initDefaultTradeTime();
        notifyDataSetChanged();
    }

    /**
     * 设置已选择的筛选条件
     */
    public void setSelectedFilters(Map<String, Map<String, String>> isCheckedMap) {
        // Swaps in the caller's map by reference and does not refresh. Later edits write into that
        // map, and rows only show the new state after a notify.
        selectedFilters = isCheckedMap;
    }
    /**
     * Makes sure the tradeTime group exists and holds both bounds. Stored values are kept. A
     * missing bound falls back to the range DateUtils.getPeriodRange derives from the current time
     * and the saved account-book period. Returns the live inner map.
     */
    public final Map<String, String> initDefaultTradeTime() {
        Pair<Long, Long> defaultRange = DateUtils.getPeriodRange(System.currentTimeMillis(), AppPreferenceCache.getAccountBookPeriod());
        String defaultStartTime = DateUtils.formatTimestamp(defaultRange.first);
        String defaultEndTime = DateUtils.formatTimestamp(defaultRange.second);

        // 检查 selectedFilters 中是否存在时间范围，如果没有则使用默认值
        Map<String, String> tradeTimeFilter = selectedFilters.get("tradeTime");
        if (tradeTimeFilter != null) {
            if (tradeTimeFilter.get("startTime") != null) {
                defaultStartTime = tradeTimeFilter.get("startTime");
            }
            if (tradeTimeFilter.get("endTime") != null) {
                defaultEndTime = tradeTimeFilter.get("endTime");
            }
        } else {
            tradeTimeFilter = new HashMap<>();
            selectedFilters.put("tradeTime", tradeTimeFilter);
        }

        tradeTimeFilter.put("startTime", defaultStartTime);
        tradeTimeFilter.put("endTime", defaultEndTime);
        return tradeTimeFilter;
    }
    /**
     * Opens a picker that cannot be cancelled, preset to defaultDate. The chosen date reaches
     * onDateSelected under the given key.
     */
    public final void showTimePicker(String key , String title,boolean[] type, Calendar defaultDate) {
        TimePickerView timePicker = new TimePickerView.TimePickerBuilder(context, (date, v) -> {
            onDateSelected(key,date, v);
        })
                .setTitleText(title)
                .setType(type)
                .setDate(defaultDate)
                .setCancelable(false)
                .build();
        timePicker.show();
    }
    @Override
    public int getItemViewType(int position) {
        TerminalType<Filter> item = getItem(position);
        // Only a group typed "tradeTime" gets TIME_VIEW_TYPE. onBindViewHolder branches on the
        // same test, so a TimeViewHolder is always bound to the time group.
        if ("tradeTime".equals(item.getType())){
            return TIME_VIEW_TYPE;
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TerminalType data = getItem(position);
        if ("tradeTime".equals(data.getType())) {
            TimeViewHolder timeViewHolder = (TimeViewHolder) holder;

            // This runs on every bind, so the row always has both bounds, even right after a reset
            // or a setSelectedFilters without a time group.
            Map<String, String> tradeTimeFilter = initDefaultTradeTime();

            // 设置初始值
            if (tradeTimeFilter != null) {
                if (tradeTimeFilter.containsKey("startTime")) {
                    timeViewHolder.wttTimeStart.setContentText(tradeTimeFilter.get("startTime"),false);
                }
                if (tradeTimeFilter.containsKey("endTime")) {
                    timeViewHolder.wttTimeEnd.setContentText(tradeTimeFilter.get("endTime"),false);
                }
            }

            timeViewHolder.wttTimeStart.setOnItemClickListener(new SUIFormsItem.OnItemClickListener() {
                @Override
                public void onClick(View view) {
                    // The picker opens at the time currently shown. The sixth flag, false, leaves
                    // out seconds, which putTradeTimeValue appends.
                    showTimePicker("startTime",
                            "选择开始时间",
                            new boolean[]{true, true, true, true, true, false},
                            DateUtils.parseDate(timeViewHolder.wttTimeStart.getContent(), "yyyy-MM-dd HH:mm"));
                }
            });

            timeViewHolder.wttTimeEnd.setOnItemClickListener(new SUIFormsItem.OnItemClickListener() {
                @Override
                public void onClick(View view) {
                    showTimePicker("endTime",
                            "选择结束时间",
                            new boolean[]{true, true, true, true, true, false},
                            DateUtils.parseDate(timeViewHolder.wttTimeEnd.getContent(), "yyyy-MM-dd HH:mm"));
                }
            });

        }else {
            BodyViewHolder bodyHolder = (BodyViewHolder) holder;
            // A group whose list is null or empty hides its whole row.
            if (data.getList() != null && data.getList().size() != 0){
                bodyHolder.setVisibility(true);
                bodyHolder.revPayWay.setVisibility(View.VISIBLE);
                bodyHolder.header.setVisibility(View.VISIBLE);
                bodyHolder.header.setText(data.getName());
                bodyHolder.payWayAdapter.setPayType(data.getType());
                // The group's own inner map is created here on first bind and handed to the nested
                // adapter, so tag taps update selectedFilters directly.
                Map<String, String> bodyMap = selectedFilters.get(data.getType());

                if (bodyMap == null) {
                    bodyMap = new HashMap<>();
                    selectedFilters.put(data.getType(), bodyMap);
                }

                bodyHolder.payWayAdapter.setSelectedValues(bodyMap);
                //先移除
                bodyHolder.revPayWay.removeItemDecoration(gridDecoration);
                bodyHolder.revPayWay.removeItemDecoration(spacingDecoration);
                GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
                bodyHolder.revPayWay.setLayoutManager(layoutManager);
                bodyHolder.revPayWay.addItemDecoration(gridDecoration);
                // submitTerminals may insert expand and collapse marker items into data.getList()
                // itself.
                bodyHolder.payWayAdapter.submitTerminals(data.getList());
            }else {
                //隐藏整个item
                bodyHolder.setVisibility(false);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TIME_VIEW_TYPE) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.account_book_filter_time_date_item, parent, false);
            return new TimeViewHolder(inflate);
        }
        return new BodyViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.account_book_filter_payway_main_item, parent, false));
    }

    @Override
    public boolean isHeader(int position) {
        return false;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, to match setHasStableIds(true) in the constructor.
        return position;
    }

    /** Every filter group but the last has a divider under it. */
    @Override
    public boolean hasDivider(int position) {
        return !isLast(position);
    }

    @Override
    public boolean isExtraItem(int position) {
        // isHeader returns false for every position, so no row counts as an extra item.
        return isHeader(position);
    }

    /**
     * Holds the start and end form rows, which onBindViewHolder fills and gives click listeners.
     */
    public class TimeViewHolder extends ViewHolder {
        @BindView(R.id.account_book_filter_time_item_start)
        public SUIFormsItem wttTimeStart;
        @BindView(R.id.account_book_filter_time_item_end)
        public SUIFormsItem wttTimeEnd;
        public TimeViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class BodyViewHolder extends ViewHolder {
        @BindView(R.id.account_book_filter_payway_text)
        public TextView header;
        @BindView(R.id.account_adapter_filter_payway_item)
        public RecyclerView revPayWay;
        public FilterPayWayAdapter payWayAdapter;
        public String categoryType;

        public BodyViewHolder(View itemView) {
            super(itemView);
            // revPayWay is used right after super, so the super constructor must already have
            // bound it. Each holder gets its own FilterPayWayAdapter built from the outer
            // adapter's context.
            revPayWay.setHasFixedSize(true);
            revPayWay.setItemAnimator(null);
            payWayAdapter = new FilterPayWayAdapter(context);
            revPayWay.setAdapter(payWayAdapter);
        }
    }
}
