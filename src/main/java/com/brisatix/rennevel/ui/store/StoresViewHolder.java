/*
 * Binds one row of the store picker and turns taps into a choice. onSingleResponse picks the row's
 * look and click handler from the adapter: the all-stores row at position 0 toggles every store or
 * chooses null, while a store row toggles its own press flag or chooses itself, possibly through
 * StoreClickListener and a confirmation dialog. finishChoose reports the result, as a keyed
 * broadcast when the adapter has no source page or as an RxBus event otherwise, then closes the
 * hosting activity. Multiple-choice rows share state only through each Store's press flag and the
 * adapter's allSelect.
 */
package com.brisatix.rennevel.ui.store;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.brisatix.arch.adapter.rv.BrisatixRecyclerViewAdapter;
import com.brisatix.rennevel.data.model.Store;
import com.brisatix.rennevel.events.EventStoreChange;
import com.brisatix.rennevel.widget.viewholder.ItemViewHolder;
import com.brisatix.util.rx.RxBus;

import text.TextTranslator;

import app.dialog.TwoButtonDialog;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.event2.EventBroadcaster;

public class StoresViewHolder extends ItemViewHolder<Store> {

    Context mContext;
    /**
     * The holder's adapter cast to StoresAdapter; the constructor requires it to be one.
     */
    StoresAdapter storesAdapter;

    public StoresViewHolder(View itemView, BrisatixRecyclerViewAdapter adapter) {
        super(itemView, adapter);
        this.mContext = itemView.getContext();
        this.storesAdapter = (StoresAdapter) adapter;
        // Copies the adapter's selection mode into the base holder when it is created.
        setMultipleChoice(storesAdapter.isMultipleChoice());
    }

    @Override
    public boolean onChoose(Store store) {
        return true;
    }

    @Override
    public String fromItemToText(Store model) {
        return model.getName();
    }

    @Override
    public void onSingleResponse(Store item) {
        // Row 0 is the all-stores row only when hasAll is set; otherwise it is an ordinary store.
        if (getAbsoluteAdapterPosition() == 0 && storesAdapter.isHasAll()) {
            this.tvText.setText(storesAdapter.getGroupName().concat(TextTranslator.getInstance().style("(所有门店)")));
            if (storesAdapter.isMultipleChoice()) {
                if (storesAdapter.isAllSelect()) {
                    setPressed();
                } else {
                    setNormal();
                }
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Sets every store to the opposite of the current allSelect, flips the
                        // flag, then rebinds all rows so each store row redraws from its press
                        // flag.
                        if (storesAdapter.isAllSelect()) {
                            setNormal();
                            for (Store store : storesAdapter.getDataList()) {
                                store.setPress(false);
                            }
                        } else {
                            setPressed();
                            for (Store store : storesAdapter.getDataList()) {
                                store.setPress(true);
                            }
                        }
                        storesAdapter.setAllSelect(!storesAdapter.isAllSelect());
                        storesAdapter.notifyDataSetChanged();
                    }
                });
            } else {
                // In single choice the all-stores row is highlighted when no current store is set
                // by sn or id.
                if (TextUtils.isEmpty(storesAdapter.getStoreSn()) && TextUtils.isEmpty(storesAdapter.getStoreId())) {
                    setPressed();
                } else {
                    setNormal();
                }
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (storesAdapter.isFilterConfirmDialog()) {
                            // A null store stands for all stores in finishChoose.
                            showFilterDialog(null);
                        } else {
                            finishChoose(null);
                        }
                    }
                });
            }
        } else {
            this.tvText.setText(item.getName());
            if (storesAdapter.isMultipleChoice()) {
                if (item.isPress()) {
                    setPressed();
                } else {
                    setNormal();
                }
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (item.isPress()) {
                            setNormal();
                        } else {
                            setPressed();
                        }
                        item.setPress(!item.isPress());

                        // Recomputes allSelect after the toggle: the first unpressed store clears
                        // it, and reaching the last index with all stores pressed sets it.
                        // Example: with three stores all pressed, i reaches 2 and allSelect
                        // becomes true; row 0 is then redrawn.
                        int size = storesAdapter.getDataList().size();
                        for (int i = 0; i < size; i++) {
                            Store store = storesAdapter.getDataList().get(i);
                            if (!store.isPress()) {
                                storesAdapter.setAllSelect(false);
                                storesAdapter.notifyItemChanged(0);
                                break;
                            } else if (i == size - 1) {
                                storesAdapter.setAllSelect(true);
                                storesAdapter.notifyItemChanged(0);
                            }
                        }
                    }
                });
            } else {
                // Checks sn first, then id. An empty sn or id on the adapter never matches, so a
                // store row is highlighted only against a value that is set.
                if ((!TextUtils.isEmpty(storesAdapter.getStoreSn())
                        && TextUtils.equals(item.getSn(), storesAdapter.getStoreSn()))
                        || (!TextUtils.isEmpty(storesAdapter.getStoreId())
                        && TextUtils.equals(item.getStoreId(), storesAdapter.getStoreId()))) {
                    setPressed();
                } else {
                    setNormal();
                }
                itemView.setOnClickListener(new StoreClickListener(this, item));
            }
        }
    }

    final void finishChoose(Store store) {
        // With no source page, the choice goes out as a map; with one, it goes out as an
        // EventStoreChange carrying that page.
        if (TextUtils.isEmpty(storesAdapter.getFromPage())) {
            String key = "sqb.notification.key.page.store.select";
            Map<String, Object> m = new HashMap<>(3);
            // Example: a null store sends storeId "all", an empty sn and a null name.
            m.put("storeId", store != null ? store.getStoreId() : "all");
            m.put("sn", store != null ? store.getSn() : "");
            m.put("name", store != null ? store.getName() : null);
            EventBroadcaster.postEventWithData(key, m);
        } else {
            if (store != null) {
                RxBus.getDefault().post(new EventStoreChange(store, Collections.singletonList(store.getStoreId()), Collections.singletonList(store.getName()), storesAdapter.getFromPage()));
            } else
                RxBus.getDefault().post(new EventStoreChange(store, storesAdapter.getFromPage()));
        }
        ((AppCompatActivity) mContext).finish();
        ((AppCompatActivity) mContext).overridePendingTransition(com.brisatix.rennevel.R.anim.stay, com.brisatix.rennevel.R.anim.slide_down);
    }

    /**
     * Warns that filters from the earlier store will be dropped; only the confirm button is wired
     * here to finishChoose.
     */
    final void showFilterDialog(Store store) {
        new TwoButtonDialog(mContext)
                .setGravity(Gravity.CENTER_HORIZONTAL)
                .setMessage("切换门店后，之前门店下的人员、收款终端等筛选条件将失效，是否确认切换？")
                .setConfirmButton("确认", new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        finishChoose(store);
                    }
                }).show();
    }

}
