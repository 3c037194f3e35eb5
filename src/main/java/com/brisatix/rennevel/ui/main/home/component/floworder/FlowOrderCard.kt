/*
 * Drives one card with two tabs over a shared adapter, using the showOrders flag to decide which
 * of the view model's two LiveData streams may redraw it. The records stream repaints only on the
 * flow tab. The result stream repaints only on the order tab, and only for a load whose path extra
 * is ORDER_PATH. Choosing the order tab shows the records cached under that path, then loads page
 * 0 again, so the list can update when the answer arrives.
 */
package com.brisatix.rennevel.ui.main.home.component.floworder

import android.util.SparseArray
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.util4.EventTracker
import com.brisatix.rennevel.databinding.ItemHomeOrderEmptyBinding
import com.brisatix.rennevel.databinding.LayoutHomeFlowItemBinding
import com.brisatix.rennevel.databinding.LayoutHomeFlowOrderBinding
import com.brisatix.rennevel.databinding.LayoutHomeOrderItemBinding
import com.brisatix.rennevel.ui.main.domain.model.AdapterItemBean
import com.brisatix.rennevel.ui.main.home.HomeFragment
import com.brisatix.rennevel.ui.main.home.component.vh.OrderEmptyVH
import com.brisatix.rennevel.ui.main.home.viewmodel.HomeTradeViewModel
import com.brisatix.rennevel.widget.adapter.SUIAdapter
import router.Router
import viewholder.ViewHolderSpec

/**
 * The home card of today's trade: the latest payments ("flow") or the orders ("order") that
 * HomeTradeViewModel loaded, switched by the two tabs; "all" opens the account book.
 */
class FlowOrderCard(
    private val fragment: HomeFragment,
    private val binding: LayoutHomeFlowOrderBinding,
) {
    private val viewModel: HomeTradeViewModel = fragment.viewModelProvider.get(HomeTradeViewModel::class.java)
    private val adapter = FlowOrderAdapter(SparseArray<ViewHolderSpec>())
    /**
     * Starts false and init ends with select(false), so the card opens on the flow tab.
     */
    private var showOrders = false

    init {
        adapter.typeArray.put(FlowOrderAdapter.ITEM_TYPE_FLOW, ViewHolderSpec(FlowVH::class.java, LayoutHomeFlowItemBinding::class.java))
        adapter.typeArray.put(FlowOrderAdapter.ITEM_TYPE_ORDER, ViewHolderSpec(OrderVH::class.java, LayoutHomeOrderItemBinding::class.java))
        adapter.typeArray.put(SUIAdapter.ITEM_EMPTY, ViewHolderSpec(OrderEmptyVH::class.java, ItemHomeOrderEmptyBinding::class.java))
        adapter.fragment = fragment
        adapter.setClickListener { openAccountBook() }
        binding.rv.layoutManager = LinearLayoutManager(fragment.context)
        binding.rv.adapter = adapter
        binding.flow.setOnClickListener { select(false) }
        binding.order.setOnClickListener { select(true) }
        binding.all.setOnClickListener { openAccountBook() }
        binding.allArrow.setOnClickListener { openAccountBook() }
        viewModel.recordItemsLiveData().observe(fragment.viewLifecycleOwner) { items ->
            if (!showOrders) show(items)
        }
        viewModel.resultLiveData().observe(fragment.viewLifecycleOwner) { result ->
            if (showOrders && result.first?.extras()?.get("path") == ORDER_PATH) show(result.second)
        }
        select(false)
    }

    private fun select(orders: Boolean) {
        showOrders = orders
        binding.flow.isSelected = !orders
        binding.order.isSelected = orders
        if (orders) {
            // The cache may be empty or hold an older page; it is shown at once and replaced when
            // the fresh load for this path posts.
            show(viewModel.recordsByPath[ORDER_PATH])
            viewModel.loadOrders(0, ORDER_PATH)
        } else {
            show(viewModel.recordItemsLiveData().value)
        }
    }

    /** The rows, or one empty row with the tip of the tab. */
    private fun show(items: List<Any?>?) {
        if (items.isNullOrEmpty()) {
            val empty = AdapterItemBean().setItemType(SUIAdapter.ITEM_EMPTY)
            // The tip depends on the tab, so select must set showOrders before calling show.
            empty.putExtra(OrderEmptyVH.KEY_TIP, if (showOrders) "当日无订单" else "当日无交易")
            adapter.resetAllItems(listOf(empty))
        } else {
            // Copied into a new list, so the adapter does not share the list the view model holds.
            adapter.resetAllItems(ArrayList<Any?>(items))
        }
        // The all-trade tip is hidden when only the empty row is shown.
        binding.allTradeTip.visibility = if (items.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    private fun openAccountBook() {
        EventTracker.trackNativeClickName("今日流水")
        Router.getInstance().build("/page/newaccountbook").navigation(binding.root.context)
    }

    companion object {
        /** The order type whose orders the order tab lists. */
        const val ORDER_PATH = "all"
    }
}
