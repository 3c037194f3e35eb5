/*
 * Plain RecyclerView adapter over an in-memory list of transactions, all shown with one layout and
 * BookViewHolder. Rows are added in batches at the end with range-insert notifications, and all
 * rows are cleared at once. This matches the fragment's refresh-then-append flow.
 */
package com.brisatix.rennevel.ui.bankcardtrade;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.service.model.accountbook.AccountBookRecords;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>类描述 适配器</p>
 */
public class BookViewAdapter extends RecyclerView.Adapter<BookViewHolder> {

    public List<AccountBookRecords.Order.Transaction> records;

    public BookViewAdapter() {
        records = new ArrayList<>();
    }


    public void appendRecords(List<AccountBookRecords.Order.Transaction> transactions) {
        appendRecordsNotify(transactions, true);
    }

    /**
     * Null or empty batches return early with no notification. With dispatch false, rows are added
     * silently and the caller must notify.
     */
    public void appendRecordsNotify(List<AccountBookRecords.Order.Transaction> transactions, boolean dispatch) {
        if (transactions == null || transactions.isEmpty()) {
            return;
        }

        synchronized (this) {
            records.addAll(transactions);
            if (dispatch) {
                // The inserted range starts at the old size. For example, 10 rows plus a batch of
                // 5 gives start 10 and count 5.
                notifyItemRangeInserted(records.size() - transactions.size(), transactions.size());
            }
        }
    }

    public void clearRecords() {
        int size = records.size();
        records.clear();
        // The old size is read before clearing, so the removal notice covers every former row.
        notifyItemRangeRemoved(0, size);
    }

    @Override
    public void onBindViewHolder(@NonNull BookViewHolder viewHolder, int position) {
        // Positions past the end of the list are skipped instead of throwing.
        if (position >= getItemCount()) {
            return;
        }
        viewHolder.onSingleResponse(records.get(position));
    }

    @NonNull
    @Override
    public BookViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new BookViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_account_book_adapter, parent, false));
    }

    /**
     * Creates an empty list if records is null. Otherwise it returns the adapter's own list, so
     * changes made through it affect the rows.
     */
    public List<AccountBookRecords.Order.Transaction> getDatas() {
        if (records == null) {
            records = new ArrayList<>();
        }
        return records;
    }

    @Override
    public int getItemCount() {
        return records.size();
    }
}
