/*
 * Compares two lists of cards for DiffUtil: cards match by getField_id and count as unchanged
 * while their timestamps agree. Group cards also compare their header and footer flags, so a card
 * that becomes or stops being the edge of its group is rebound even with an equal timestamp.
 */
package com.brisatix.rennevel.ui.main.home.diff;

import android.text.TextUtils;

import androidx.recyclerview.widget.DiffUtil;

import com.brisatix.rennevel.ui.main.domain.model.OperationCard.Card;

import java.util.List;

public class OperationCardDiffCallBack extends DiffUtil.Callback{

    public List<Card> oldList;
    public List<Card> newList;

    public OperationCardDiffCallBack(List<Card> oldList, List<Card> newList) {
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
        // Entries are dereferenced directly, so neither list may hold null cards.
        Card oldCard = oldList.get(oldItemPosition);
        Card newCard = newList.get(newItemPosition);
        return TextUtils.equals(oldCard.getField_id(), newCard.getField_id());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        Card oldCard = oldList.get(oldItemPosition);
        Card newCard = newList.get(newItemPosition);
        // Only the old card's group flag is checked; when it is not a group card, header and
        // footer flags on either card are ignored.
        if (oldCard.isGroupCard()) {
            return oldCard.getTimestamp() == newCard.getTimestamp() && oldCard.isGroupCardHeader() == newCard.isGroupCardHeader() && oldCard.isGroupCardFooter() == newCard.isGroupCardFooter();
        } else {
            return oldCard.getTimestamp() == newCard.getTimestamp();
        }
    }
}
