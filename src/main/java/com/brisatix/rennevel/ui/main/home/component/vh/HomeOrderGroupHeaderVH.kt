/*
 * Builds an OrderGroupHeaderCard on each bind, handing it the adapter's fragment and this row's
 * binding so the card can fill the order group header; the card is not kept.
 */
package com.brisatix.rennevel.ui.main.home.component.vh

import androidx.viewbinding.ViewBinding
import com.brisatix.rennevel.databinding.LayoutHomeOrderGroupHeaderBinding
import com.brisatix.rennevel.ui.main.home.HomeFragment
import com.brisatix.rennevel.ui.main.home.component.group.OrderGroupHeaderCard
import com.brisatix.rennevel.widget.adapter.SUIAdapter
import com.brisatix.rennevel.widget.adapter.SUIViewHolder

class HomeOrderGroupHeaderVH(
    private val bind: ViewBinding,
    adapter: SUIAdapter<*>
) : SUIViewHolder(bind, adapter) {

    /**
     * The item is ignored. Both casts throw unless the adapter's fragment is a HomeFragment and
     * the holder was made with a LayoutHomeOrderGroupHeaderBinding.
     */
    override fun bindData2(item: Any?) {
        OrderGroupHeaderCard(
            adapter.fragment as HomeFragment,
            bind as LayoutHomeOrderGroupHeaderBinding,
        )
    }
}
