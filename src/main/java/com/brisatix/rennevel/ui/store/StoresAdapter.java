/*
 * Holds the store list and the page's selection settings for a store picker, which
 * StoresViewHolder reads while binding rows and handling taps. When hasAll is set, an extra row
 * leads the list, so the count grows by one and each position maps to the store one index earlier.
 * Single choice marks the current store through storeId or storeSn. Multiple choice keeps its
 * picks on each Store's press flag, with allSelect showing whether every store is pressed.
 */
package com.brisatix.rennevel.ui.store;

import presenter.AdapterPresenter;

import android.util.SparseArray;

import com.brisatix.rennevel.data.model.Store;
import com.brisatix.rennevel.ui.adapter.BaseRenneVelAdapter;

import app.recycler.ViewTypeItem;

import java.util.List;

public class StoresAdapter extends BaseRenneVelAdapter<Store> {

    /**
     * When empty, the view holder broadcasts the chosen store by key; otherwise it posts a change
     * event tagged with this value.
     */
    public String fromPage;
    /**
     * Prefixed to the all-stores label; it is empty by default, so the label then has no group
     * prefix.
     */
    public String groupName = "";
    public boolean doubleCheckDialog;
    public boolean filterConfirmDialog;
    public boolean multipleChoice;
    public boolean allSelect;
    public boolean pressable;
    public boolean hasAll;
    public List<String> storeIds;
    public String storeId;
    public String storeSn;

    public StoresAdapter(AdapterPresenter<Store> container, SparseArray<ViewTypeItem> itemViewTypeEntryArray) {
        super(container, itemViewTypeEntryArray);
    }

    public String getFromPage() {
        return fromPage;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getStoreId() {
        return storeId;
    }

    public List<String> getStoreIds() {
        return storeIds;
    }

    public String getStoreSn() {
        return storeSn;
    }

    // With hasAll, an extra "all stores" row sits at position 0.
    @Override
    public int getItemCount() {
        return (hasAll ? super.getItemCount() + 1 : super.getItemCount());
    }

    @Override
    public Store getValue(int position) {
        // Example: with hasAll, position 3 reads data index 2; the view holder draws row 0 from
        // the adapter settings rather than from this value.
        return hasAll ? super.getValue(position - 1) : super.getValue(position);
    }

    public boolean isAllSelect() {
        return allSelect;
    }

    public boolean isDoubleCheckDialog() {
        return doubleCheckDialog;
    }

    public boolean isFilterConfirmDialog() {
        return filterConfirmDialog;
    }

    public boolean isHasAll() {
        return hasAll;
    }

    public boolean isMultipleChoice() {
        return multipleChoice;
    }

    public void setAllSelect(boolean allSelect) {
        this.allSelect = allSelect;
    }

    public void setDoubleCheckDialog(boolean doubleCheckDialog) {
        this.doubleCheckDialog = doubleCheckDialog;
    }

    public void setFilterConfirmDialog(boolean filterConfirmDialog) {
        this.filterConfirmDialog = filterConfirmDialog;
    }

    public void setFromPage(String fromPage) {
        this.fromPage = fromPage;
    }

    public StoresAdapter setGroupName(String groupName) {
        this.groupName = groupName;
        return this;
    }

    public void setHasAll(boolean hasAll) {
        this.hasAll = hasAll;
    }

    public void setMultipleChoice(boolean multipleChoice) {
        this.multipleChoice = multipleChoice;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setStoreIds(List<String> storeIds) {
        this.storeIds = storeIds;
    }

    public void setStoreSn(String storeSn) {
        this.storeSn = storeSn;
    }
}
