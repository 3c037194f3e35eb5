/*
 * Row holder for one sub-bank branch. It shows the branch name and greys out branches whose status
 * is "0". When a selectable branch is chosen, it posts that branch's name and opening number on
 * the RxBus.
 */
package com.brisatix.rennevel.ui.finance.card.change.subbank;

import android.text.TextUtils;
import android.view.View;

import com.brisatix.arch.adapter.rv.BrisatixRecyclerViewAdapter;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.events.EventSelectBank;
import com.brisatix.rennevel.ui.finance.card.domain.model.SubBankCardList;
import com.brisatix.rennevel.widget.viewholder.ItemViewHolder;
import com.brisatix.util.rx.RxBus;

public class SubBankCardListViewHolder extends ItemViewHolder<SubBankCardList.SunBankCard> {

    public SubBankCardListViewHolder(View itemView, BrisatixRecyclerViewAdapter adapter) {
        super(itemView, adapter);
    }

    @Override
    public String fromItemToText(SubBankCardList.SunBankCard item) {
        return item.getBranch_name();
    }

    @Override
    public boolean onChoose(SubBankCardList.SunBankCard item) {
        // Status "0" rows cannot be picked: return false and post nothing.
        if (TextUtils.equals("0", item.getStatus())) {
            return false;
        }
        RxBus.getDefault().post(new EventSelectBank("SubBank",
                item.getBranch_name(), item.getOpening_number()));
        return true;
    }

    @Override
    public void onSingleResponse(SubBankCardList.SunBankCard item) {
        super.onSingleResponse(item);
        // Same status check as onChoose, so rows that refuse selection also look disabled.
        if (TextUtils.equals("0", item.getStatus())) {
            setTextColor(R.color.ccc);
        } else {
            setTextColor(R.color.c4a);
        }
    }
}
