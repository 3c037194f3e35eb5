/*
 * Home-list view holder that wraps an OperationGroupCard: each bind replaces the stored card, and
 * attach and detach events reach it after the base class handles them.
 */
package com.brisatix.rennevel.ui.main.home.component.vh

import androidx.viewbinding.ViewBinding
import com.brisatix.rennevel.databinding.LayoutHomeOperationGroupBinding
import com.brisatix.rennevel.ui.main.home.HomeFragment
import com.brisatix.rennevel.ui.main.home.component.operation.OperationGroupCard
import com.brisatix.rennevel.widget.adapter.SUIAdapter
import com.brisatix.rennevel.widget.adapter.SUIViewHolder

class HomeOperationGroupVH(private val bind: ViewBinding, adapter: SUIAdapter<*>): SUIViewHolder(bind, adapter) {

    private var card: OperationGroupCard? = null

    override fun bindData2(data: Any?) {
        card = OperationGroupCard(adapter.fragment as HomeFragment, bind as LayoutHomeOperationGroupBinding)
    }

    override fun onAttach() {
        super.onAttach()

        // card is null until bindData2 runs, so attaching an unbound holder does nothing here.
        card?.attach()
    }

    override fun onDetach() {
        super.onDetach()

        card?.detach()
    }


}
