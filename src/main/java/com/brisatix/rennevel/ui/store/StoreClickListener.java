/*
 * Reacts to a tap on a single-choice store row and picks one of three paths from the adapter's
 * flags: ask for confirmation first, warn about filters, or finish the choice at once.
 */
package com.brisatix.rennevel.ui.store;

import android.view.View;

import com.brisatix.rennevel.data.model.Store;

import app.dialog.TwoButtonDialog;

public class StoreClickListener implements View.OnClickListener {

    public final StoresViewHolder holder;
    public final Store store;

    public StoreClickListener(final StoresViewHolder holder, final Store store) {
        this.holder = holder;
        this.store = store;
    }

    @Override
    public void onClick(View view) {
        // The double-check flag wins over the filter flag when both are set.
        if (holder.storesAdapter.isDoubleCheckDialog()) {
            new TwoButtonDialog(holder.mContext)
                    .setMessage("该店员后续的收款交易将计入门店，是否确认更换门店?")
                    .setConfirmButton("确认", new ConfirmClickListener(this))
                    .show();
        } else if (holder.storesAdapter.isFilterConfirmDialog()) {
            holder.showFilterDialog(store);
        } else {
            holder.finishChoose(store);
        }
    }

}
