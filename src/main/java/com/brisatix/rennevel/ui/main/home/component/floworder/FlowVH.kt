/*
 * Binds a transaction row. Non-null data makes the row visible. When that data is an
 * AccountBookRecords.Order.Transaction, it is rendered by a TransactionRenderer that wraps the
 * row's root view, and a click on it forwards the holder's position to the adapter's block
 * callback.
 */
package com.brisatix.rennevel.ui.main.home.component.floworder

import androidx.viewbinding.ViewBinding
import com.brisatix.rennevel.service.model.accountbook.AccountBookRecords
import com.brisatix.rennevel.widget.adapter.SUIAdapter
import com.brisatix.rennevel.widget.adapter.SUIViewHolder
import qr.TransactionRenderer

class FlowVH(bind: ViewBinding, adapter: SUIAdapter<Any>) :
    SUIViewHolder(bind, adapter) {

    override fun bindData2(data: Any?) {
        if (data != null) {
            applyVisibility(true)
            if (data is AccountBookRecords.Order.Transaction) {
                TransactionRenderer(binding!!.root).let {
                    it.setOnItemClickListener { onItemClicked(this) }
                    it.bind(data)
                }
            }
        } else {
            applyVisibility(false)
        }
    }

    companion object {
        private fun onItemClicked(vh: FlowVH) {
            // If block is unset, the safe call does nothing; absoluteAdapterPosition is read at
            // click time, so it gives the row's current place in the adapter.
            vh.adapter.block?.invoke(vh.absoluteAdapterPosition)
        }
    }
}
