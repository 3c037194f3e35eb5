/*
 * Home-list view holder that wraps an OperationADCard: it starts hidden, lets the card's
 * visibility callback show or hide it, and forwards attach and detach to the card.
 */
package com.brisatix.rennevel.ui.main.home.component.vh

import androidx.viewbinding.ViewBinding
import com.brisatix.rennevel.databinding.LayoutHomeOperationAdBinding
import com.brisatix.rennevel.ui.main.home.HomeFragment
import com.brisatix.rennevel.ui.main.home.component.operation.OperationADCard
import com.brisatix.rennevel.widget.adapter.SUIAdapter
import com.brisatix.rennevel.widget.adapter.SUIViewHolder

class HomeOperationADVH(val bind: ViewBinding, adapter: SUIAdapter<*>): SUIViewHolder(bind, adapter) {

    private var operationADCard: OperationADCard? = null

    /**
     * Hidden until a bound card reports otherwise.
     */
    init {
        applyVisibility(false)
    }

    override fun bindData2(data: Any?) {
        operationADCard = OperationADCard(adapter.fragment as HomeFragment, bind as LayoutHomeOperationAdBinding)
        operationADCard?.setVisibilityListener {
            applyVisibility(it)
        }
    }

    override fun onAttach() {
        super.onAttach()

        // Skipped when no bind has happened yet, since the card is still null.
        operationADCard?.attach()
    }

    override fun onDetach() {
        super.onDetach()

        operationADCard?.detach()
    }


}
