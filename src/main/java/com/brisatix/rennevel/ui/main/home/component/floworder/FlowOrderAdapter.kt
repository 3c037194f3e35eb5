/*
 * Maps each list item to a view type so the adapter can pick a holder from the SparseArray passed
 * in. Transactions and null items get ITEM_TYPE_FLOW, order records get ITEM_TYPE_ORDER, and an
 * AdapterItemBean supplies its own itemType.
 */
package com.brisatix.rennevel.ui.main.home.component.floworder

import android.util.SparseArray
import com.brisatix.rennevel.service.model.accountbook.AccountBookRecords
import com.brisatix.rennevel.ui.main.domain.model.AdapterItemBean
import com.brisatix.rennevel.ui.main.domain.model.BizOrderRes
import com.brisatix.rennevel.widget.adapter.SUIAdapter
import viewholder.ViewHolderSpec

class FlowOrderAdapter(array: SparseArray<ViewHolderSpec>) :
    SUIAdapter<Any>(array) {
    override fun getItemViewType(position: Int): Int {
        val item: Any? = getItem(position)
        // Null shares the flow type, so FlowVH takes those rows and hides itself when its data is
        // null.
        return if (item == null || item is AccountBookRecords.Order.Transaction) {
            ITEM_TYPE_FLOW
        } else if (item is BizOrderRes.Record) {
            ITEM_TYPE_ORDER
        } else if (item is AdapterItemBean) {
            val itemBean = item
            itemBean.itemType
        } else {
            // Fallback type for any other item class.
            9999
        }
    }

    companion object {
        const val ITEM_TYPE_FLOW = 90001
        const val ITEM_TYPE_ORDER = 90002
    }
}
