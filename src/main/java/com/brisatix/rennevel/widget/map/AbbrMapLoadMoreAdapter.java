/*
 * Adapts AddressInfo rows for the load-more list and tracks the index of the checked row, where -1
 * means none. Each PoiViewHolder row is bound with a tap callback that moves the check mark and
 * then passes the index to the itemClickAction supplied by the owner.
 */
package com.brisatix.rennevel.widget.map;

import presenter.AdapterPresenter;

import android.util.SparseArray;

import androidx.annotation.NonNull;

import app.recycler.ViewTypeItem;

import com.brisatix.arch.adapter.rv.BrisatixRecyclerViewViewHolder;
import com.brisatix.rennevel.ui.adapter.BaseRenneVelLoadMoreAdapter;
import com.brisatix.rennevel.widget.map.domain.model.AddressInfo;

import callback.Callback2;

public class AbbrMapLoadMoreAdapter extends BaseRenneVelLoadMoreAdapter<AddressInfo> {

    public final Callback2<Integer> itemClickAction;
    public int selectedPosition = -1;

    public AbbrMapLoadMoreAdapter(AdapterPresenter<AddressInfo> container, SparseArray<ViewTypeItem> itemViewTypeEntryArray, Callback2<Integer> itemClickAction) {
        super(container, itemViewTypeEntryArray);
        this.itemClickAction = itemClickAction;
    }

    @Override
    public void onBindViewHolder(@NonNull BrisatixRecyclerViewViewHolder holder, int position) {
        if (holder instanceof PoiViewHolder) {
            ((PoiViewHolder) holder).onSingleResponse(getValue(position), () -> selectPosition(position));
        }
        else {
            super.onBindViewHolder(holder, position);
        }
    }

    /**
     * When a different row was already checked, the old row's flag is cleared, the new row's flag
     * is set, and both are redrawn; going from row 0 to row 3 refreshes rows 0 and 3. With no row
     * checked, or the same row tapped again, only the callback runs. If the callback is null,
     * nothing happens.
     */
    private void selectPosition(int position) {
        if (itemClickAction != null) {
            if (selectedPosition != -1 && selectedPosition != position) {
                getValue(selectedPosition).setSelected(false);
                notifyItemChanged(selectedPosition);
                getValue(position).setSelected(true);
                notifyItemChanged(position);
                selectedPosition = position;
            }
            itemClickAction.call(position);
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Empties the adapter's data through clear() and resets the checked index to -1.
     */
    public void clearSelection() {
        clear();
        setSelectedPosition(-1);
    }


    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

}
