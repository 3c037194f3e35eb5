/*
 * Draws one operator row in the store subset list: name, formatted role, phone number and an
 * on/off switch. A tap flips checked, redraws the switch, then calls
 * StoreSubSetAdapter.operatorSwitchListener with a new OperatorConfig that carries only the store
 * id, the operator account id and the new flag, plus the row position. If the adapter is another
 * type, the switch still redraws but nothing is reported.
 */
package com.brisatix.rennevel.ui.setting.sound.store.subset

import androidx.viewbinding.ViewBinding
import com.brisatix.rennevel.R
import com.brisatix.rennevel.databinding.SoundStoreSubsetItemBinding
import com.brisatix.rennevel.ui.setting.sound.store.domain.model.OperatorConfig
import com.brisatix.rennevel.widget.adapter.SUIAdapter
import com.brisatix.rennevel.widget.adapter.SUIViewHolder
import role.RoleTextFormatter

class CashierVH(bind: ViewBinding, adapter: SUIAdapter<*>) : SUIViewHolder(bind, adapter) {

    private var checked = false
    override fun bindData2(data: Any?) {
        val b = binding as? SoundStoreSubsetItemBinding ?: return
        // Data that is not an OperatorConfig leaves every view and the old click listener as they
        // were.
        val config = data as? OperatorConfig ?: return
        updateSwitch(config.isOpen, b)
        b.tvName.text = config.operatorName
        b.tvRole.text = RoleTextFormatter.format(config.role)
        b.tvNumber.text = config.cellphone
        b.btnSwitch.setOnClickListener {
            // Flipping first means the setOpen(checked) call below sends the new state, not the
            // old one.
            updateSwitch(!checked, b)
            (adapter as? StoreSubSetAdapter)?.operatorSwitchListener?.invoke(
                OperatorConfig()
                    .setPushStoreId(config.storeId)
                    .setOperatorAccountId(config.operatorAccountId)
                    .setOpen(checked), absoluteAdapterPosition
            )
        }
    }

    /**
     * 更新开关view
     */
    private fun updateSwitch(open: Boolean, b: SoundStoreSubsetItemBinding) {
        // Kept as the source of truth for the next tap, because config is not updated.
        checked = open
        if (open) {
            b.btnSwitch.setImageResource(R.drawable.weex_switch_on)
        } else {
            b.btnSwitch.setImageResource(R.drawable.weex_switch_off)
        }
    }

}
