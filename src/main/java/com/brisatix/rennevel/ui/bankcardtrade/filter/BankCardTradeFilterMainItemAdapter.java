/*
 * Drives a filter list with two kinds of rows: one trade-time row with start and end pickers, and
 * body rows that each show a titled three-column grid of options handled by a FilterPayWayAdapter.
 * Choices gather in selectedFilters, keyed by section type, and the time row gets default start
 * and end values whenever it is bound. A picked date flows from showTimePicker through
 * onDateSelected into putTradeTimeValue, which checks the order and refreshes the list.
 * buildFilterParams then turns the selections into request parameters, or shows a toast and
 * returns null when they are missing or span more than 90 days.
 */
package com.brisatix.rennevel.ui.bankcardtrade.filter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.brisatix.rennevel.ui.accountbook.filter.FilterPayWayAdapter;
import com.brisatix.rennevel.ui.accountbook.filter.ItemDecorationAlbumColumns;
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

import pickerview.TimePickerView;

import app.resource.ScreenUtils;

import toast.ToastUtils;

public class BankCardTradeFilterMainItemAdapter extends BaseAdapter<TerminalType<Filter>> {
    public Context context;

    /**
     * Maps a section type to that section's chosen values; the tradeTime section holds startTime
     * and endTime strings. Body rows add an empty map for their section on first bind, so an entry
     * can exist with nothing chosen.
     */
    public Map<String, Map<String, String>> selectedFilters = new HashMap<>();
    /**
     * Spacing decoration added to every option grid; one shared instance lets the same object be
     * removed on rebind.
     */
    public final ItemDecorationAlbumColumns spacingDecoration;
    public ItemDecorationAlbumColumns edgeDecoration;

    /**
     * View type for the trade-time row; other rows use the base adapter's type, which
     * onCreateViewHolder treats as a body row.
     */
    public static final int TIME_VIEW_TYPE = 3;

    /**
     * Picker callback: formats the chosen date to minute precision and stores it under type, which
     * is either startTime or endTime.
     */
    private void onDateSelected(String type, Date date,View view) {
        String time = datetime.DateUtils.MINUTE_FORMAT.format(date);
        putTradeTimeValue(type, time);
    }


    public BankCardTradeFilterMainItemAdapter(Context context) {
        this.context = context;
        edgeDecoration = new ItemDecorationAlbumColumns(ScreenUtils.dipIntToPx(context, 10), 1);
        spacingDecoration = new ItemDecorationAlbumColumns(
                context.getResources().getDimensionPixelSize(R.dimen.photos_list_spacing),
                context.getResources().getInteger(R.integer.photo_list_preview_columns));
        // Ids come from getItemId, which returns the position, so an id stays stable only while
        // the item list keeps its order.
        setHasStableIds(true);
    }

    @Override
    public void setItems(List<TerminalType<Filter>> items) {
        super.setItems(items);
    }

    /**
     * Returns the field itself, so callers see and can change the adapter's live selections.
     */
    public Map<String, Map<String, String>> getSelectedFilters() {
        return selectedFilters;
    }

    /**
     * Time selections become epoch millisecond strings under startTime and endTime, and every
     * other section becomes one comma-joined value list under its own key. Returns null after a
     * toast when nothing is selected, when either time is missing or unparseable, or when the
     * range fails isRangeValid.
     */
    public Map<String, String> buildFilterParams() {
        // The pattern includes seconds because putTradeTimeValue appends them to the
        // minute-precision picker value.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        Map<String, String> filterParams = new HashMap<>();
        for (Map.Entry<String, Map<String, String>> filter : selectedFilters.entrySet()) {
            String filterKey = filter.getKey();
            Map<String, String> candidateValueMap = filter.getValue();
            List<String> filterValues = new ArrayList<>();
            for (Map.Entry<String, String> filterParam : candidateValueMap.entrySet()) {
                if ("tradeTime".equals(filterKey)) {
                    // An empty or unparseable time is skipped, which later triggers the
                    // missing-time toast rather than an exception.
                    if ("startTime".equals(filterParam.getKey()) && !TextUtils.isEmpty(filterParam.getValue())) {
                        try {
                            filterParams.put("startTime", String.valueOf(simpleDateFormat.parse(filterParam.getValue()).getTime()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // End values carry :59 seconds, so after the extra second an end of HH:mm:59
                    // lands exactly on the next minute.
                    if ("endTime".equals(filterParam.getKey()) && !TextUtils.isEmpty(filterParam.getValue())) {
                        try {
                            // one second added so the end time is inclusive
                            filterParams.put("endTime", String.valueOf(simpleDateFormat.parse(filterParam.getValue()).getTime() + 1000));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // Only the values are kept; the option keys do not reach the request.
                    filterValues.add(filterParam.getValue());
                }
            }
            // Joining an empty list gives an empty string, which the check below skips, so a
            // section with nothing chosen sends no key.
            String filterValueString = TextUtils.join(",", filterValues);

            if (!("tradeTime".equals(filterKey)) && !TextUtils.isEmpty(filterValueString)) {
                if (filterParams.get(filterKey) != null) {
                    filterValueString = filterValueString.concat(",").concat(filterParams.get(filterKey));
                }
                filterParams.put(filterKey, filterValueString);

            }
        }
        if (filterParams.isEmpty()){
            ToastUtils.showMessage("请选择筛选条件");
            return  null;
        }
        if (!filterParams.containsKey("startTime")){
            ToastUtils.showMessage("请选择开始时间");
            return  null;
        }
        if (!filterParams.containsKey("endTime")){
            ToastUtils.showMessage("请选择结束时间");
            return  null;
        }
        // Both values came from getTime above, so Long.parseLong in isRangeValid receives digit
        // strings.
        if (!isRangeValid(filterParams.get("startTime"),filterParams.get("endTime"))) {
            ToastUtils.showMessage("每次查询最多不能超过3个月的交易，请重新选择时间");
            return  null;
        }
        return filterParams;
    }

    // the two timestamps may be at most 90 days apart
    public final boolean isRangeValid(String strNow,String strEnd) {
        long now = Long.parseLong(strNow);
        long end = Long.parseLong(strEnd);
        // The absolute difference makes the argument order irrelevant. Example: a start at
        // 00:00:00 and an end at 23:59:59 eighty-nine days later give 89 × 86,400,000 + 86,399,000
        // + the extra 1,000 = 7,776,000,000, exactly the limit, so that range passes.
        long abs = Math.abs(now - end);
        // 86400000L is a long, so the product 7,776,000,000 is computed in long and does not
        // overflow int.
        long l = 90 * 86400000L;
        return abs <= l;
    }


    /**
     * Stores a picked time under key after checking it against the other end of the range. A
     * rejected value shows a warning and leaves both the stored value and the list untouched. The
     * tradeTime map is created on demand.
     */
    public final void putTradeTimeValue(String key, String value) {
        Map<String, String> values = selectedFilters.get("tradeTime");
        if(values==null){
            values =new HashMap<>();
            selectedFilters.put("tradeTime", values);
        }
        if (key.equals("startTime")){
            // Appending :00 makes the start cover its whole minute and matches the pattern that
            // buildFilterParams parses.
            value+=":00";
            // This compares strings, which follows time order only because both values share the
            // same zero-padded layout.
            if (value.compareTo(values.get("endTime"))>0){
                ToastUtils.showWarning("开始时间不能晚于结束时间");
                return;
            }
        }
        if (key.equals("endTime")){
            // The end takes :59 so the chosen minute is included up to its last second.
            value+=":59";
            if (value.compareTo(values.get("startTime"))<0){
                ToastUtils.showWarning("结束时间不能早于开始时间");
                return;
            }
        }
        values.put(key,value);
        // A full refresh rebinds the time row so its fields show the stored value.
        notifyDataSetChanged();
    }


    /**
     * Drops every selection, then restores the default time range, so after a clear the time row
     * still shows a start and an end.
     */
    public void clearSelection() {
        selectedFilters.clear();
        ensureDefaultTradeTime();
        notifyDataSetChanged();
    }


    /**
     * Replaces the map reference without refreshing; rows show it only after a later
     * notifyDataSetChanged.
     */
    public void setSelectedFilters(Map<String, Map<String, String>> selectedFilters) {
        this.selectedFilters = selectedFilters;
    }

    /**
     * Ensures tradeTime holds both times and returns that map. An existing start or end value
     * wins; a missing one takes the default range computed from the current time and the stored
     * account book period. The default is computed on every call, even when both values exist.
     */
    public final Map<String, String> ensureDefaultTradeTime() {
        Pair<Long, Long> ll = DateUtils.getTimeRange(System.currentTimeMillis(), AppPreferenceCache.getAccountBookPeriod());
        String start = DateUtils.formatTimestamp(ll.first);
        String end = DateUtils.formatTimestamp(ll.second);
        Map<String, String> time = selectedFilters.get("tradeTime");
        if (time != null) {
            String start1 = time.get("startTime");
            if (start1 != null) {
                start = start1;
            }
            String end1 = time.get("endTime");
            if (end1 != null) {
                end = end1;
            }
        } else {
            time = new HashMap<>();
            selectedFilters.put("tradeTime", time);
        }
        time.put("startTime", start);
        time.put("endTime", end);
        return time;
    }

    /**
     * type1 holds the picker's column flags and date its initial value; the selection goes to
     * onDateSelected with type as the key.
     */
    public final void showTimePicker(String type, String title, boolean[] type1, Calendar date) {
        TimePickerView pvTime = new TimePickerView.TimePickerBuilder(context, (dates, listener) -> onDateSelected(type, dates, listener)).setTitleText(title).setType(type1)
                .setDate(date).build();
        pvTime.show();
    }

    @Override
    public int getItemViewType(int position) {
        // The tradeTime item gets the time layout; every other type falls through to the base
        // type.
        if ("tradeTime".equals(getItem(position).getType())) {
            return TIME_VIEW_TYPE;
        }
        return super.getItemViewType(position);
    }

    @Override
    public boolean isHeader(int position) {
        // No row is reported as a header.
        return false;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TerminalType<Filter> item = getItem(position);
        if ("tradeTime".equals(item.getType())) {
            BankCardTradeFilterMainItemAdapter.TimeViewHolder timeViewHolder = (BankCardTradeFilterMainItemAdapter.TimeViewHolder) holder;
            // Defaults are filled in before display, so the map always holds both keys and the
            // containsKey checks below pass.
            Map<String, String> trade_time = ensureDefaultTradeTime();
            if (trade_time != null) {
                if (trade_time.containsKey("startTime")) {
                    timeViewHolder.wttTimeStart.setContentText(trade_time.get("startTime"), false);
                }
                if (trade_time.containsKey("endTime")) {
                    timeViewHolder.wttTimeEnd.setContentText(trade_time.get("endTime"), false);
                }
            }
            // Listeners are set again on each bind. The picker opens at the field's current text
            // parsed at minute precision, with five flags on and the sixth off to match that
            // precision.
            timeViewHolder.wttTimeStart.setOnItemClickListener(new SUIFormsItem.OnItemClickListener() {
                @Override
                public void onClick(View item) {
                    showTimePicker("startTime", "选择开始时间",new boolean[]{true, true, true, true, true, false},
                            DateUtils.parseCalendar(timeViewHolder.wttTimeStart.getContent(),"yyyy-MM-dd HH:mm"));
                }
            });
            timeViewHolder.wttTimeEnd.setOnItemClickListener(new SUIFormsItem.OnItemClickListener() {
                @Override
                public void onClick(View item) {
                    showTimePicker("endTime", "选择结束时间",new boolean[]{true, true, true, true, true, false},
                            DateUtils.parseCalendar(timeViewHolder.wttTimeEnd.getContent(),"yyyy-MM-dd HH:mm"));
                }
            });

        } else {
            BankCardTradeFilterMainItemAdapter.BodyViewHolder bodyViewHolder = (BankCardTradeFilterMainItemAdapter.BodyViewHolder) holder;
            // A section with no options is hidden entirely.
            if (item.getList() == null || item.getList().size() == 0) {
                bodyViewHolder.setVisibility(false);
            } else {
                bodyViewHolder.setVisibility(true);
                bodyViewHolder.revPayWay.setVisibility(View.VISIBLE);
                bodyViewHolder.header.setVisibility(View.VISIBLE);
                bodyViewHolder.header.setText(item.getName());
                bodyViewHolder.payWayAdapter.setPayType(item.getType());

                // Creating and storing the map here gives each shown section an entry in
                // selectedFilters and passes the option adapter that section's map.
                Map<String, String> values = selectedFilters.get(item.getType());
                if (values == null) {
                    values = new HashMap<>();

                    selectedFilters.put(item.getType(), values);
                }

                bodyViewHolder.payWayAdapter.setSelectedValues(values);
                // Both decorations are removed before adding, because a recycled grid would
                // otherwise gain another spacing decoration on each bind.
                bodyViewHolder.revPayWay.removeItemDecoration(spacingDecoration);
                bodyViewHolder.revPayWay.removeItemDecoration(edgeDecoration);
                // A new three-column manager is set on each bind.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);

                bodyViewHolder.revPayWay.setLayoutManager(gridLayoutManager);
                bodyViewHolder.revPayWay.addItemDecoration(spacingDecoration);
                bodyViewHolder.payWayAdapter.submitTerminals((List) item.getList());
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any type other than TIME_VIEW_TYPE inflates a body row, which matches the cast in
        // onBindViewHolder.
        if (viewType == TIME_VIEW_TYPE) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.account_book_filter_time_date_item, parent, false);
            return new TimeViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.account_book_filter_payway_main_item, parent, false);
        return new BankCardTradeFilterMainItemAdapter.BodyViewHolder(view);

    }

    public class TimeViewHolder extends ViewHolder {
        @BindView(R.id.account_book_filter_time_item_start)
        public SUIFormsItem wttTimeStart;
        @BindView(R.id.account_book_filter_time_item_end)
        public SUIFormsItem wttTimeEnd;

        public TimeViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * This is an inner, non-static class because the constructor needs the adapter's context for
     * its option adapter.
     */
    public class BodyViewHolder extends ViewHolder {
        @BindView(R.id.account_book_filter_payway_text)
        public TextView header;
        @BindView(R.id.account_adapter_filter_payway_item)
        public RecyclerView revPayWay;

        public String sectionType;
        public FilterPayWayAdapter payWayAdapter;


        public BodyViewHolder(View itemView) {
            super(itemView);
            // revPayWay is used right after super, so the fields must be bound by the time the
            // base constructor returns. A fixed size and no item animator keep the option grid
            // from resizing or animating when its data changes.
            revPayWay.setHasFixedSize(true);
            revPayWay.setItemAnimator(null);
            payWayAdapter = new FilterPayWayAdapter(context);
            revPayWay.setAdapter(payWayAdapter);
        }
    }

    /**
     * The position doubles as the stable id that setHasStableIds(true) requires.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
