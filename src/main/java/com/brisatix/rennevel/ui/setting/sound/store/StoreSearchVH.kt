/*
 * Draws one store row with an on/off switch and reports taps on the switch to the owning
 * StoreSearchAdapter. A tap flips the local checked flag and redraws the row through updateSwitch,
 * then sends a new StoreConfig holding only the new open flag and the store id, together with the
 * row position. While the switch is on, the settings row is shown, and tapping it opens the subset
 * page for this store.
 */
package com.brisatix.rennevel.ui.setting.sound.store

import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import com.brisatix.rennevel.R
import com.brisatix.rennevel.databinding.SoundStoreItemBinding
import com.brisatix.rennevel.ui.setting.sound.store.domain.model.StoreConfig
import com.brisatix.rennevel.widget.adapter.SUIAdapter
import com.brisatix.rennevel.widget.adapter.SUIViewHolder
import router.Router

class StoreSearchVH(bind: ViewBinding, adapter: SUIAdapter<*>) : SUIViewHolder(bind, adapter) {

    /**
     * Holds the state last drawn by updateSwitch. The click handler flips this value instead of
     * reading config.isOpen again, so repeated taps alternate even though config itself is never
     * changed here.
     */
    private var checked = false
    override fun bindData2(data: Any?) {
        val b = binding as? SoundStoreItemBinding ?: return
        val config = data as? StoreConfig
        if (config == null) {
            // Data that is null or not a StoreConfig only clears the switch listener. The name
            // text, the settings-row listener and the visibility are left as an earlier bind set
            // them.
            b.btnSwitch.setOnClickListener(null)
        } else {
            updateSwitch(config.isOpen, b)
            b.btnSwitch.setOnClickListener {
                // This must run before the listener call so that checked already holds the new
                // value. For example, if isOpen is false, a tap sets checked to true and the
                // listener receives setOpen(true).
                updateSwitch(!checked, b)
                (adapter as? StoreSearchAdapter)?.storeSwitchListener?.invoke(StoreConfig().setOpen(checked).setPushStoreId(config.storeId),absoluteAdapterPosition)
            }
            b.tvStoreName.text = config.storeName
            b.rlStoreSet.setOnClickListener {
                // Taps are ignored while the switch is off; the row is also GONE in that state.
                if (checked) {
                    val bundle = Bundle()
                    bundle.putString("name", config.storeName)
                    bundle.putString("store_id", config.storeId)
                    Router.getInstance().build("/page/setting/sound/subset").withBundle(bundle).navigate()
                }
            }
        }
    }

    /**
     * 更新开关view
     */
    private fun updateSwitch(open: Boolean, b: SoundStoreItemBinding) {
        // Stored before drawing so that later clicks flip from the state that is on screen.
        checked = open
        if (open) {
            b.btnSwitch.setImageResource(R.drawable.weex_switch_on)
            b.rlStoreSet.visibility = View.VISIBLE
            b.line2.visibility = View.VISIBLE
        } else {
            b.btnSwitch.setImageResource(R.drawable.weex_switch_off)
            b.rlStoreSet.visibility = View.GONE
            b.line2.visibility = View.GONE
        }
    }

}
