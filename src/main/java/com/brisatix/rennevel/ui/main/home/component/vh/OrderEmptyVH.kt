/*
 * Fills the order-empty row's tip from the item's "tip" extra, or from a fixed default text when
 * that extra is null.
 */
package com.brisatix.rennevel.ui.main.home.component.vh

import androidx.viewbinding.ViewBinding
import com.brisatix.rennevel.databinding.ItemHomeOrderEmptyBinding
import com.brisatix.rennevel.ui.main.domain.model.AdapterItemBean
import com.brisatix.rennevel.widget.adapter.SUIAdapter
import com.brisatix.rennevel.widget.adapter.SUIViewHolder

class OrderEmptyVH(
    bind: ViewBinding,
    adapter: SUIAdapter<Any>
) : SUIViewHolder(bind, adapter) {

    override fun bindData2(item: Any?) {
        // Other item types or bindings are skipped. A non-String extra makes the String? cast
        // throw, and a null extra falls back to the default.
        if (item is AdapterItemBean && binding is ItemHomeOrderEmptyBinding) {
            (binding as ItemHomeOrderEmptyBinding).tip.text =
                item.getExtra("tip") as String? ?: "当日无交易"
        }
    }

    companion object {
        /**
         * Matches the literal key read in bindData2, so changing one without the other breaks the
         * lookup.
         */
        const val KEY_TIP = "tip"
    }
}
