/*
 * Home-list view holder that hands its layout to an OperationBoxCard built on every bind; the data
 * argument is ignored and the card is not stored.
 */
package com.brisatix.rennevel.ui.main.home.component.vh

import androidx.viewbinding.ViewBinding
import com.brisatix.rennevel.databinding.LayoutHomeOperationBoxBinding
import com.brisatix.rennevel.ui.main.home.HomeFragment
import com.brisatix.rennevel.ui.main.home.component.operation.OperationBoxCard
import com.brisatix.rennevel.widget.adapter.SUIAdapter
import com.brisatix.rennevel.widget.adapter.SUIViewHolder

class HomeOperationBoxVH(private val bind: ViewBinding, adapter: SUIAdapter<*>): SUIViewHolder(bind, adapter) {

    override fun bindData2(data: Any?) {
        // Throws ClassCastException unless the adapter's fragment is a HomeFragment and the
        // binding matches.
        OperationBoxCard(adapter.fragment as HomeFragment, bind as LayoutHomeOperationBoxBinding)
    }

}
