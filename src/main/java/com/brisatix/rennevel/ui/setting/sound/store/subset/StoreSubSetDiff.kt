/*
 * Tells DiffUtil how rows of the store subset list match between an old list and a new list.
 * Header-like AdapterItemBean rows match by item type, operators match by store id, and terminals
 * match by terminal id. Rows of different classes never match.
 */
package com.brisatix.rennevel.ui.setting.sound.store.subset

import androidx.recyclerview.widget.DiffUtil
import com.brisatix.rennevel.ui.main.domain.model.AdapterItemBean
import com.brisatix.rennevel.ui.setting.sound.store.domain.model.OperatorConfig
import com.brisatix.rennevel.ui.setting.sound.store.domain.model.TerminalConfig

class StoreSubSetDiff(val oldList: ArrayList<out Any?>, val newList: ArrayList<in Any?>) :
    DiffUtil.Callback() {

    override fun getOldListSize() = oldList.size
    override fun getNewListSize() = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        return when {
            oldItem is AdapterItemBean && newItem is AdapterItemBean -> {
                oldItem.itemType == newItem.itemType
            }
            // Two different operators of the same store therefore count as the same item. DiffUtil
            // will then compare their contents instead of treating the row as removed and
            // inserted.
            oldItem is OperatorConfig && newItem is OperatorConfig -> {
                //同一个操作员用门店Id判断
                oldItem.storeId == newItem.storeId
            }
            // Only the id is compared here; a switch change on the same terminal is left for
            // areContentsTheSame.
            oldItem is TerminalConfig && newItem is TerminalConfig -> {
                oldItem.terminalId == newItem.terminalId
            }
            else -> false
        }
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        return when {
            oldItem is OperatorConfig && newItem is OperatorConfig -> {
                // == calls OperatorConfig's equals, so whether a changed open flag redraws the row
                // depends on that method.
                oldItem == newItem
            }
            oldItem is TerminalConfig && newItem is TerminalConfig -> {
                oldItem == newItem
            }
            else -> true
        }
    }

}
