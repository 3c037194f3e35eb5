/*
 * Shows one filter group's options as selectable tags, with a collapsed view when there are many.
 * submitTerminals adds expand and collapse marker items to the group's list and chooses how much
 * of it to show. Clicks on the markers flip expanded, edit the stored list and submit it again.
 * Tag taps add or remove entries in selectedValues, the map FilterMainItemAdapter shares from its
 * selectedFilters. setSelectedValues has to run before any bind or tap.
 */
package com.brisatix.rennevel.ui.accountbook.filter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.weltanix.ui.widget.SUIIcon;
import com.weltanix.ui.widget.SUITag;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.service.model.accountbook.Filter;
import com.brisatix.rennevel.service.model.accountbook.FilterClose;
import com.brisatix.rennevel.service.model.accountbook.FilterExpand;
import com.brisatix.rennevel.service.model.accountbook.ITerminal;
import com.brisatix.ui.adapter.BaseAdapter;
import com.brisatix.ui.widget.viewholder.ViewHolder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.resource.ScreenUtils;
import resource.TextStyleUtils;

public class FilterPayWayAdapter extends BaseAdapter<ITerminal> {
    public Context context;
    public String payType;
    public Map<String, String> selectedValues = null;
    public boolean expanded = false;
    /**
     * While collapsed, nine cells show: eight real items plus the expand marker.
     */
    public static int MAX_VISIBLE_ITEMS = 9;
    /**
     * Holds the full list, markers included. It is set on the first submitTerminals call, and the
     * marker clicks later change it.
     */
    public List<ITerminal> terminals;
    public Map<String, String> getSelectedValues() {
        return selectedValues;
    }
    public boolean isExpanded() {
        return expanded;
    }

    public void toggleExpanded() {
        this.expanded = !expanded;
    }

    public void setSelectedValues(Map<String, String> map) {
        this.selectedValues = map;
    }
    public FilterPayWayAdapter(Context context){
        this.context = context;
        setHasStableIds(true);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.account_book_filter_pay_item, parent, false);
        return new BodyViewHolder(inflate);
    }

    public void submitTerminals(List<ITerminal> realTerminals) {
        // Markers are added only on this adapter's first call, and into the caller's list itself.
        // For example, 12 real items become 13 with the expand marker at index 8, then 14 with the
        // close marker at the end. Later calls only choose the slice.
        if (this.terminals == null) {
            if (realTerminals.size() > MAX_VISIBLE_ITEMS) {
                if (!expanded) {
                    realTerminals.add(MAX_VISIBLE_ITEMS - 1, new FilterExpand());
                }
                realTerminals.add(new FilterClose());
            }
            this.terminals = realTerminals;
        }

        if (realTerminals.size() > MAX_VISIBLE_ITEMS && !expanded) {
            // Collapsed, indices 0 to 8 show. The subList is copied, so later edits to terminals
            // leave the shown items unchanged.
            setItems(new ArrayList<>(realTerminals.subList(0, MAX_VISIBLE_ITEMS)));
        } else {
            setItems(realTerminals);
        }
        notifyDataSetChanged();
    }


    /**
     * 通过序列化进行深拷贝，不修改原对象
     */
    public final List<ITerminal> deepCopyTerminals(List<ITerminal> src) throws IOException, ClassNotFoundException {
        // Every element must be Serializable, otherwise writeObject throws
        // NotSerializableException. The cast of readObject's result is unchecked.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(bos);
        oos.writeObject(src);

        ByteArrayInputStream bis = new ByteArrayInputStream(bos.toByteArray());
        ObjectInputStream ois = new ObjectInputStream(bis);
        return (List<ITerminal>) ois.readObject();
    }
    public void setPayType(String type) {
        this.payType = type;
    }

    public final void updateSelection(BodyViewHolder holder, Filter data) {

        // The key is the filter's value, or its id when the value is empty. It is stored as both
        // key and value, so the comma-joined values in FilterMainItemAdapter.buildQueryParams are
        // these keys. The tag's state is read after it has changed.
        String key = TextUtils.isEmpty(data.getValue()) ? data.getId() : data.getValue();
        String value = key;

        if (holder.suiTag.isChecked()) {
            selectedValues.put(key, value);
        } else {
            selectedValues.remove(key);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        BodyViewHolder bodyHolder = (BodyViewHolder) holder;

        // The cast requires the marker items to be Filter instances too, recognised by isExpand
        // and isClose.
        Filter data = (Filter) getItem(position);

        if (data.isExpand()) {
            if (isExpanded()) {
                bodyHolder.flItem.setVisibility(View.GONE);
            }else {
                bodyHolder.suiTag.setVisibility(View.GONE);
                // Collapsed, the expand marker shows the expand row in place of a tag.
                bodyHolder.llExpand.setVisibility(View.VISIBLE);
                bodyHolder.llExpand.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        toggleExpanded();
                        // Removes the expand marker at index 8. In the 14-item example this leaves
                        // 13, and since expanded is now true all of them show, the close marker
                        // included.
                        if (terminals.size() >= MAX_VISIBLE_ITEMS){
                            terminals.remove(MAX_VISIBLE_ITEMS - 1);
                        }
                        submitTerminals(terminals);
                    }
                });
                bodyHolder.tvExpand.setText("展开更多");
                bodyHolder.iconExpand.setIconFont("bi-b-select-down");
            }
        }else if(data.isClose()) {
            if (isExpanded()) {
                bodyHolder.suiTag.setVisibility(View.GONE);
                bodyHolder.llExpand.setVisibility(View.VISIBLE);
                bodyHolder.llExpand.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        toggleExpanded();
                        // Puts the expand marker back at index 8 so that the collapsed slice again
                        // ends with it.
                        terminals.add(MAX_VISIBLE_ITEMS - 1, new FilterExpand());
                        submitTerminals(terminals);
                    }
                });
                bodyHolder.tvExpand.setText("收起");
                bodyHolder.iconExpand.setIconFont("bi-b-select-up");
            } else {
                // The close marker is hidden while collapsed.
                bodyHolder.flItem.setVisibility(View.GONE);
            }
        }else {
            bodyHolder.suiTag.setVisibility(View.VISIBLE);
            bodyHolder.llExpand.setVisibility(View.GONE);

            TextStyleUtils.bindTagText(bodyHolder.suiTag.getTextView(),data.getName(),ScreenUtils.dpToPxTruncated(context,100.0F));
            String key = TextUtils.isEmpty(data.getValue()) ? data.getId() : data.getValue();

            // The tag is checked only when the shared map holds this item's key.
            if (selectedValues.get(key) != null) {
                bodyHolder.suiTag.setCheckStatus(SUITag.TagStatus.CHECKED);
            }else {
                bodyHolder.suiTag.setCheckStatus(SUITag.TagStatus.NORMAL);
            }
            bodyHolder.suiTag.setCheckListener(new SUITag.OnCheckListener() {
                @Override
                public void onCheckChanged() {
                    updateSelection(bodyHolder,data);
                }
            });

        }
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

    public class BodyViewHolder extends ViewHolder {
        @BindView(R.id.fl_account_filter_adapter_pay_item)
        public FrameLayout flItem;
        @BindView(R.id.icon_account_filter_adapter_pay_item)
        public SUITag suiTag;
        @BindView(R.id.ll_account_filter_adapter_pay_item)
        public LinearLayout llExpand;
        @BindView(R.id.tv_account_filter_adapter_pay_item)
        public TextView tvExpand;
        @BindView(R.id.icon_expand_account_filter_adapter_pay_item)
        public SUIIcon iconExpand;

        public BodyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
