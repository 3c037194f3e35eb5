/*
 * Hands the trade summary row to a new TradeSummaryController on each bind, with the adapter's
 * fragment and this row's binding.
 */
package com.brisatix.rennevel.ui.main.home.component.vh

import androidx.viewbinding.ViewBinding
import com.brisatix.rennevel.databinding.LayoutHomeTradeSummaryBinding
import com.brisatix.rennevel.ui.main.home.HomeFragment
import com.brisatix.rennevel.widget.adapter.SUIAdapter
import com.brisatix.rennevel.widget.adapter.SUIViewHolder
import app.home.summary.TradeSummaryController

class HomeSummaryVH(
    bind: ViewBinding,
    adapter: SUIAdapter<*>
) : SUIViewHolder(bind, adapter) {

    /**
     * The item is ignored, and the controller is not kept. The casts throw unless the fragment is
     * a HomeFragment and the binding is a LayoutHomeTradeSummaryBinding.
     */
    override fun bindData2(item: Any?) {
        TradeSummaryController(
            adapter.fragment as HomeFragment,
            binding as LayoutHomeTradeSummaryBinding,
        )

    }
}
