package com.brisatix.rennevel.ui.setting.sound.store

import androidx.recyclerview.widget.DiffUtil
import com.brisatix.rennevel.ui.setting.sound.store.domain.model.StoreConfig

/** Compares two loads of the store list: the same store by its id, its row by all fields. */
class StoreConfigDiff(private val oldList: List<StoreConfig>, private val newList: List<StoreConfig>) :
    DiffUtil.Callback() {

    override fun getOldListSize() = oldList.size
    override fun getNewListSize() = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldList[oldItemPosition].storeId == newList[newItemPosition].storeId

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldList[oldItemPosition] == newList[newItemPosition]
}
