/*
 * Adapter for the withdraw card list, where every entry but the last is a saved card and the last
 * is the add-card row. The view type is picked by position alone, and onBindViewHolder then
 * dispatches by the item's class. At bind time each card receives the promotion found under its
 * bank name in promotionsByBank, written onto the card model itself. Row clicks go to the
 * registered listener with the bound position.
 */
package com.brisatix.rennevel.ui.finance.card.withdrawselect;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.finance.card.domain.model.BankCardPromotion;
import com.brisatix.rennevel.ui.finance.card.domain.model.BankcardManageModel;
import com.brisatix.ui.adapter.BaseAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class WithdrawBankCardSelectAdapter<T> extends BaseAdapter<T> {
    public List<T> items = new ArrayList<>();
    /**
     * The add-card row's item; clearItems puts this same object back as the only entry.
     */
    public BankCardPromotion addBankCardPromotion = new BankCardPromotion();
    public WithdrawBankCardSelectAdapter.OnItemClickListener onItemClickListener;
    /**
     * Keyed by bank name and matched against each card's getBank_name when it is bound.
     */
    public Map<String, BankCardPromotion> promotionsByBank = new LinkedHashMap<>();

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private void dispatchItemClick(int position, View v) {
        if (this.onItemClickListener != null) {
            this.onItemClickListener.onItemClick(v, position);
        }
    }

    public void addItemsBeforeFooter(List<T> newItems) {
        if (this.getItemCount() > 0) {
            // Inserting at size minus one keeps the footer last: with three entries, the new items
            // go in at index 2. An empty list gets nothing, since there is no footer to insert
            // before.
            this.items.addAll(this.getItemCount() - 1, newItems);
            this.notifyDataSetChanged();
        }

    }

    public void addItem(T item) {
        // Appends after the current last entry, which then becomes the row given view type 1.
        this.items.add(item);
        this.notifyDataSetChanged();
    }

    public BankCardPromotion getAddBankCardPromotion() {
        return this.addBankCardPromotion;
    }

    public void setPromotions(Map<String, BankCardPromotion> promotions) {
        // Replaces rather than merges; a null map just clears all promotions, and the full refresh
        // lets every bound card resolve its promotion again.
        this.promotionsByBank.clear();
        if (promotions != null) {
            this.promotionsByBank.putAll(promotions);
        }
        notifyDataSetChanged();
    }

    public WithdrawBankCardSelectAdapter setOnItemClickListener(WithdrawBankCardSelectAdapter.OnItemClickListener l) {
        this.onItemClickListener = l;
        return this;
    }

    @Override
    public T getItem(int position) {
        // Out-of-range positions return null instead of throwing.
        return position >= 0 && position < this.getItemCount() ? this.items.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is given only to the last position, e.g. position 2 of 3 items, and
        // onCreateViewHolder turns it into the add-card holder; all others are type 0.
        return position + 1 == getItemCount() ? 1 : 0;
    }

    public void setItem(int index, T item) {
        this.items.set(index, item);
        this.notifyItemChanged(index);
    }

    @Override
    public void clearItems() {
        this.items.clear();
        // The footer goes in through an unchecked cast, so the list mixes card models with this
        // promotion object.
        this.items.add((T) this.getAddBankCardPromotion());
    }

    @Override
    public boolean isHeader(int position) {
        return false;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return (RecyclerView.ViewHolder) (viewType == 1 ? new WithdrawBankCardAddViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.withdraw_bank_card_select_add_item, parent, false)) : new WithdrawBankCardSelectViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.withdraw_bank_card_select_item, parent, false)));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        holder.itemView.setOnClickListener((v) -> {
            this.dispatchItemClick(position, v);
        });

        T item = getItem(position);
        if(item instanceof BankcardManageModel.RecordsBean){
            BankcardManageModel.RecordsBean itemPojo = (BankcardManageModel.RecordsBean)item;
            String bankName = itemPojo.getBank_name();
            BankCardPromotion promotion;
            if(promotionsByBank.containsKey(bankName)){
                promotion = promotionsByBank.get(bankName);
                // 当 promotion 不适用于默认卡 而对应 item 是默认卡时 不设置卡推广信息
                if(itemPojo.getDefault_status() == 1 && TextUtils.equals(promotion.getDefaultCard(), "否") ){
                    itemPojo.setBankcardPromotion(null);
                } else {
                    itemPojo.setBankcardPromotion(promotion);
                }
            }else{
                // Clearing here stops a promotion set on an earlier bind from staying on the
                // model.
                itemPojo.setBankcardPromotion(null);
            }
            WithdrawBankCardSelectViewHolder cardViewHolder = (WithdrawBankCardSelectViewHolder) holder;
            cardViewHolder.onSingleResponse(itemPojo);
        }else if(item instanceof BankCardPromotion){
            WithdrawBankCardAddViewHolder addViewHolder = (WithdrawBankCardAddViewHolder) holder;
            addViewHolder.bindPromotion((BankCardPromotion)item);
        }
    }
}
