/*
 * Renders the language rows in a RecyclerView. The adapter holds a mutable list of LanguageBean,
 * inflates one row per item, shows the check icon on beans marked selected and hides the divider
 * under the last row. Row clicks go to a LanguageSelectListener with their position and bean.
 * Callers replace the list with clearItems followed by setItems, so the RecyclerView hears of both
 * the removal and the insertion.
 */
package com.brisatix.rennevel.ui.setting.chooseLanguage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.weltanix.ui.widget.SUIIcon;
import com.brisatix.rennevel.R;

import java.util.ArrayList;
import java.util.List;

import app.language.LanguageSelectListener;

public class ChooseLanguageAdapter extends RecyclerView.Adapter<ChooseLanguageAdapter.ShareChatViewHolder> {

    public final Context              context;
    /**
     * getItems returns this same list object, so anyone who edits it directly bypasses the change
     * notifications below.
     */
    public       List<LanguageBean>   items    = new ArrayList<>();
    public       LanguageSelectListener itemClickListener;

    public ChooseLanguageAdapter(Context context) {
        this.context = context;
    }

    /**
     * With no listener set, the click is ignored; the view argument is not passed on.
     */
    private void onItemClicked(int position, LanguageBean languageBean, View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemSelected(position, languageBean);
        }
    }

    public void setItems(List<LanguageBean> transactions) {
        addItems(transactions, true);
    }

    /**
     * Appends the new beans and, when notify is true, announces the range that starts at the old
     * size; e.g. 2 existing items plus 3 new gives notifyItemRangeInserted(2, 3). A null or empty
     * list returns with no change and no notification.
     */
    public void addItems(List<LanguageBean> transactions, boolean notify) {
        if (transactions == null || transactions.isEmpty()) {
            return;
        }
        // Reading the size, appending and notifying happen under the adapter's lock, so the start
        // position matches the items actually appended.
        synchronized (this) {
            int startPosition = items.size();
            items.addAll(transactions);
            if (notify) {
                notifyItemRangeInserted(startPosition, transactions.size());
            }
        }
    }

    /**
     * Reports removal of positions 0 to oldSize-1; with an empty list this notifies a zero-length
     * range.
     */
    public void clearItems() {
        int oldSize = items.size();
        items.clear();
        notifyItemRangeRemoved(0, oldSize);
    }

    public List<LanguageBean> getItems() {
        if (items == null) {
            items = new ArrayList<>();
        }
        return items;
    }


    @Override
    public void onBindViewHolder(@NonNull ShareChatViewHolder holder, int position) {
        // Guards against binding a position beyond the current list.
        if (position >= getItemCount()) {
            return;
        }
        LanguageBean item = items.get(position);
        holder.bind(item, position);
        // The lambda captures the position and bean at bind time, so the listener receives those
        // values rather than a fresh lookup.
        holder.itemView.setOnClickListener(view -> onItemClicked(position, item, view));

    }

    @NonNull
    @Override
    public ShareChatViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ShareChatViewHolder viewHolder = new ShareChatViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.choose_language_item_layout, parent, false));
        return viewHolder;
    }


    public void setOnItemClickListener(LanguageSelectListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }


    public class ShareChatViewHolder extends RecyclerView.ViewHolder {
        public final TextView              nameView;
        public final SUIIcon               selectIcon;
        public final View                  divider;

        public ShareChatViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            selectIcon = itemView.findViewById(R.id.iv_choose);
            divider = itemView.findViewById(R.id.view_line);
        }

        public void bind(final LanguageBean languageBean, int position) {
            nameView.setText(languageBean.getLanguage_desc());
            selectIcon.setVisibility(languageBean.isSelect ? View.VISIBLE : View.GONE);
            // Hides the divider only on the last row; e.g. with 3 items, position 2 hides it while
            // positions 0 and 1 show it.
            divider.setVisibility(position == ChooseLanguageAdapter.this.getItemCount() - 1 ? View.GONE : View.VISIBLE);
        }

    }

}
