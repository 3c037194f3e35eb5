/*
 * Renders one public bank card row by its bank name. On selection it posts an EventSelectBank
 * tagged "SupportBank" with that name on the default RxBus, which is how the choice leaves this
 * list.
 */
package com.brisatix.rennevel.ui.finance.card.change.pubbank;

import android.view.View;

import com.brisatix.arch.adapter.rv.BrisatixRecyclerViewAdapter;
import com.brisatix.rennevel.events.EventSelectBank;
import com.brisatix.rennevel.ui.finance.card.domain.model.PublicBankCardList;
import com.brisatix.rennevel.widget.viewholder.ItemViewHolder;
import com.brisatix.util.rx.RxBus;

public class PubBankCardListViewHolder extends ItemViewHolder<PublicBankCardList.PublicBankCard> {
    public PubBankCardListViewHolder(View itemView, BrisatixRecyclerViewAdapter adapter) {
        super(itemView, adapter);
    }

    @Override
    public String fromItemToText(PublicBankCardList.PublicBankCard item) {
        return item.getBank_name();
    }

    @Override
    public boolean onChoose(PublicBankCardList.PublicBankCard item) {
        // Only the bank name is sent in the event, not the whole card object.
        RxBus.getDefault().post(new EventSelectBank("SupportBank", item.getBank_name()));
        return true;
    }
}
