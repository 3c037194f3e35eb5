/*
 * Compares two mixed lists for DiffUtil whose entries may be Card objects or any other type. Two
 * cards match by getField_id and count as changed when their timestamps differ. Any other pair
 * matches through equals and is never reported as changed.
 */
package com.brisatix.rennevel.ui.main.home.diff;

import android.text.TextUtils;

import androidx.recyclerview.widget.DiffUtil;

import com.brisatix.rennevel.ui.main.domain.model.OperationCard.Card;

import java.util.List;

public class HomeBossDiffCallBack extends DiffUtil.Callback {

    public List<Object> oldList;
    public List<Object> newList;

    public HomeBossDiffCallBack(List<Object> oldList, List<Object> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return oldList == null ? 0 : oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList == null ? 0 : newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        Object oc = oldList.get(oldItemPosition);
        Object nc = newList.get(newItemPosition);
        // Casting through instanceof lets a card meet a non-card entry; such a pair falls to the
        // equals branch below instead of failing a cast.
        Card oldCard = oc instanceof Card ? (Card) oc : null;
        Card newCard = nc instanceof Card ? (Card) nc : null;
        if (oldCard != null && newCard != null) {
            return TextUtils.equals(oldCard.getField_id(), newCard.getField_id());
        } else {
            // Two nulls, or a null beside anything, never match, so such a row is removed and
            // reinserted.
            if (oc != null && nc != null) {
                return oc.equals(nc);
            } else {
                return false;
            }
        }
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        Object oc = oldList.get(oldItemPosition);
        Object nc = newList.get(newItemPosition);
        Card oldCard = oc instanceof Card ? (Card) oc : null;
        Card newCard = nc instanceof Card ? (Card) nc : null;
        // DiffUtil only asks this for pairs that areItemsTheSame accepted, so a non-card pair here
        // was equal and is taken as unchanged.
        if (oldCard == null || newCard == null) {
            return true;
        } else {
            // For example, stamps 1000 and 1000 leave the row as is, while 1000 and 1001 make
            // DiffUtil dispatch a change so the row is rebound.
            return oldCard.getTimestamp() == newCard.getTimestamp();
        }
    }
}
