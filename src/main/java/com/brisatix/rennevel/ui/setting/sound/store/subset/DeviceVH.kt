/*
 * Draws one terminal row in the store subset list, using the same item layout as CashierVH. The
 * role field shows the terminal type name and the number field shows the serial. A tap flips
 * checked, redraws the switch, then calls StoreSubSetAdapter.terminalSwitchListener with a new
 * TerminalConfig that carries only the terminal id and the new flag, plus the row position.
 */
package com.brisatix.rennevel.ui.setting.sound.store.subset

import androidx.viewbinding.ViewBinding
import com.brisatix.rennevel.R
import com.brisatix.rennevel.databinding.SoundStoreSubsetItemBinding
import com.brisatix.rennevel.ui.setting.sound.store.domain.model.TerminalConfig
import com.brisatix.rennevel.widget.adapter.SUIAdapter
import com.brisatix.rennevel.widget.adapter.SUIViewHolder

class DeviceVH(bind: ViewBinding, adapter: SUIAdapter<*>) : SUIViewHolder(bind, adapter) {

    private var checked = false
    override fun bindData2(data: Any?) {
        val b = binding as? SoundStoreSubsetItemBinding ?: return
        // Data of any other type returns early and leaves the row unchanged.
        val config = data as? TerminalConfig ?: return
        updateSwitch(config.isOpen, b)
        b.tvName.text = config.terminalName
        b.tvRole.text = config.terminalTypeName
        b.tvNumber.text = config.terminalSn
        b.btnSwitch.setOnClickListener {
            // The new value must be in checked before the report is built.
            updateSwitch(!checked, b)
            (adapter as? StoreSubSetAdapter)?.terminalSwitchListener?.invoke(
                TerminalConfig()
                    .setTerminalId(config.terminalId)
                    .setOpen(checked), absoluteAdapterPosition
            )
        }
    }

    /**
     * 更新开关view
     */
    private fun updateSwitch(open: Boolean, b: SoundStoreSubsetItemBinding) {
        checked = open
        if (open) {
            b.btnSwitch.setImageResource(R.drawable.weex_switch_on)
        } else {
            b.btnSwitch.setImageResource(R.drawable.weex_switch_off)
        }
    }

}
