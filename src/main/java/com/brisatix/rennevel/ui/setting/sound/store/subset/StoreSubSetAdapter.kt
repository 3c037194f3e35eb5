/*
 * Holds a mixed list of OperatorConfig and TerminalConfig items and picks each row's holder by the
 * item's runtime class; both holders use the same binding.
 */
package com.brisatix.rennevel.ui.setting.sound.store.subset

import android.util.SparseArray
import com.brisatix.rennevel.databinding.SoundStoreSubsetItemBinding
import com.brisatix.rennevel.ui.setting.sound.store.domain.model.OperatorConfig
import com.brisatix.rennevel.ui.setting.sound.store.domain.model.TerminalConfig
import com.brisatix.rennevel.widget.adapter.SUIAdapter
import viewholder.ViewHolderSpec

/**
 * The cashiers (CashierVH) or devices (DeviceVH) of one store; a row's switch reports to
 * operatorSwitchListener or terminalSwitchListener.
 */
class StoreSubSetAdapter(typeArray: SparseArray<ViewHolderSpec>) : SUIAdapter<Any?>(typeArray) {

    var operatorSwitchListener: ((OperatorConfig, Int) -> Unit)? = null
    var terminalSwitchListener: ((TerminalConfig, Int) -> Unit)? = null

    init {
        typeArray.put(TYPE_CASHIER, ViewHolderSpec(CashierVH::class.java, SoundStoreSubsetItemBinding::class.java))
        typeArray.put(TYPE_DEVICE, ViewHolderSpec(DeviceVH::class.java, SoundStoreSubsetItemBinding::class.java))
    }

    override fun getItemViewType(position: Int): Int {
        // Anything that is not a TerminalConfig, null included, gets the cashier row.
        return if (getItem(position) is TerminalConfig) TYPE_DEVICE else TYPE_CASHIER
    }

    fun setData(data: List<Any?>, notify: Boolean) {
        // Replaces every item; notify false leaves the notification to the caller.
        resetAllItems(data, notify)
    }

    companion object {
        const val TYPE_CASHIER = 1
        const val TYPE_DEVICE = 2
    }
}
