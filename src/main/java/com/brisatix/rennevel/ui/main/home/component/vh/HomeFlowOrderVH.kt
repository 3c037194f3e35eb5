/*
 * Home-list view holder that hands its layout to a FlowOrderCard created on every bind; the data
 * argument is ignored.
 */
package com.brisatix.rennevel.ui.main.home.component.vh

import androidx.viewbinding.ViewBinding
import com.brisatix.rennevel.databinding.LayoutHomeFlowOrderBinding
import com.brisatix.rennevel.ui.main.home.HomeFragment
import com.brisatix.rennevel.ui.main.home.component.floworder.FlowOrderCard
import com.brisatix.rennevel.widget.adapter.SUIAdapter
import com.brisatix.rennevel.widget.adapter.SUIViewHolder

class HomeFlowOrderVH(private val bind: ViewBinding, adapter: SUIAdapter<*>): SUIViewHolder(bind, adapter) {

    override fun bindData2(data: Any?) {
        // The casts throw ClassCastException unless the adapter's fragment is a HomeFragment and
        // the binding a LayoutHomeFlowOrderBinding.
        FlowOrderCard(adapter.fragment as HomeFragment, bind as LayoutHomeFlowOrderBinding)
    }

}
