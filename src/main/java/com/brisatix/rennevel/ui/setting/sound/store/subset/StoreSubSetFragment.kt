/*
 * Shows one tab at a time, cashiers or devices, in a single list, with paging driven by the
 * refresh layout. The tab index lives in the view model's currentTabData, and load, the list
 * observers and the toolbar's search button all read it. Anything other than TAB_DEVICE, null
 * included, counts as the cashier tab. Each page reply is drawn by show, which replaces the
 * adapter's items and then either redraws them all or dispatches a diff. Switch taps go to the
 * view model, whose replies patch the item in place or redraw the row.
 */
package com.brisatix.rennevel.ui.setting.sound.store.subset

import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.route2.RouteConstants
import com.brisatix.rennevel.R
import com.brisatix.rennevel.databinding.StoreSubSetFragmentBinding
import com.brisatix.rennevel.mvp.BaseRenneVelFragment
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import paging.PagingResult
import router.Router

/**
 * The cashiers and devices of one store (arguments "store_id", "name"), each with its broadcast
 * switch; the toolbar's search opens the cashier or device search of the tab shown.
 */
class StoreSubSetFragment : BaseRenneVelFragment<StoreSubSetPresenter>() {
    private lateinit var mBinding: StoreSubSetFragmentBinding
    /**
     * Starts with an empty type table, which the adapter's own init fills with the cashier and
     * device holders.
     */
    private val adapter = StoreSubSetAdapter(SparseArray())
    private val viewModel by viewModels<StoreSubSetViewModel>()
    private var storeId: String? = null

    override fun bindPresenter(): StoreSubSetPresenter {
        return StoreSubSetPresenter(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = StoreSubSetFragmentBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        storeId = arguments?.getString("store_id")
        // The tab is read when the button is tapped, so the search page opened follows the tab
        // shown at that moment; only the store id is passed on.
        getToolbar()?.setTitle(arguments?.getString("name"))?.setRightText("搜索")?.setRightClickListener {
            val bundle = Bundle()
            bundle.putString("store_id", storeId)
            val route = if (viewModel.currentTabData.value == TAB_DEVICE) RouteConstants.settingSoundDevice
            else RouteConstants.settingSoundCashier
            Router.getInstance().build(route).withBundle(bundle).navigate()
        }
        observeViewModel()

        // Tab order sets the indices: position 0 is cashiers and position 1 equals TAB_DEVICE.
        mBinding.tab.setTabData(arrayListOf(Tab("收银员"), Tab("设备")))
        mBinding.tab.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // The tab must be stored before load, which reads it to choose the list to fetch.
                viewModel.currentTabData.value = position
                load(0)
            }

            override fun onTabReselect(position: Int) {}
        })
        mBinding.refreshLayout.setOnRefreshListener { load(0) }
        // Pull-to-refresh restarts at the first page (0), and pulling up asks for the next one
        // (1).
        mBinding.refreshLayout.setOnLoadMoreListener { load(1) }
        mBinding.rvList.layoutManager = LinearLayoutManager(context)
        adapter.operatorSwitchListener = { config, position ->
            viewModel.updateOperatorConfig(config, position, loadingView)
        }
        adapter.terminalSwitchListener = { config, position ->
            viewModel.updateTerminalConfig(config, position, loadingView)
        }
        mBinding.rvList.adapter = adapter
        // Follows currentTabData as it stands, which is the cashier tab unless the view model
        // already holds TAB_DEVICE.
        load(0)
    }

    /** refreshType 0 loads the first page of the tab shown, 1 the next one. */
    private fun load(refreshType: Int) {
        if (viewModel.currentTabData.value == TAB_DEVICE) {
            viewModel.loadTerminals(storeId, refreshType)
        } else {
            viewModel.loadOperators(storeId, refreshType)
        }
    }

    private fun observeViewModel() {
        // Each list observer draws only while its own tab is shown, so a reply for the tab left
        // behind is dropped rather than mixed into the list.
        viewModel.operatorListData.observe(viewLifecycleOwner) {
            if (viewModel.currentTabData.value != TAB_DEVICE) show(it.first, it.second)
        }
        viewModel.terminalListData.observe(viewLifecycleOwner) {
            if (viewModel.currentTabData.value == TAB_DEVICE) show(it.first, it.second)
        }
        viewModel.errorData.observe(viewLifecycleOwner) {
            // A failed load only stops both spinners; the list keeps what it showed.
            mBinding.refreshLayout.finishRefresh()
            mBinding.refreshLayout.finishLoadMore()
        }
        // as? skips the write when the row at that position holds a TerminalConfig or nothing, as
        // after a tab change while the save was running.
        viewModel.updateOperatorData.observe(viewLifecycleOwner) {
            (adapter.getItem(it.first) as? com.brisatix.rennevel.ui.setting.sound.store.domain.model.OperatorConfig)?.isOpen = it.second.isOpen
        }
        viewModel.updateDeviceData.observe(viewLifecycleOwner) {
            (adapter.getItem(it.first) as? com.brisatix.rennevel.ui.setting.sound.store.domain.model.TerminalConfig)?.isOpen = it.second.isOpen
        }
        // A failed save draws the row again from its item, which kept the old state.
        viewModel.refreshOperatorData.observe(viewLifecycleOwner) { adapter.notifyItemChanged(it) }
        viewModel.refreshDeviceData.observe(viewLifecycleOwner) { adapter.notifyItemChanged(it) }
    }

    private fun show(list: List<*>, pageResult: PagingResult) {
        // The old items are copied before setData replaces them, since the diff needs both lists.
        val oList: ArrayList<Any?> = ArrayList(adapter.getAllItems())
        val nList: ArrayList<Any?> = ArrayList(list)
        // A missing or non-Boolean hasMore counts as false, which ends load-more.
        val hasMore = pageResult.getExtras()["hasMore"] as? Boolean ?: false
        mBinding.refreshLayout.setNoMoreData(!hasMore)
        mBinding.refreshLayout.finishRefresh()
        mBinding.refreshLayout.finishLoadMore()
        mBinding.tvEmpty.visibility = if (nList.isEmpty()) View.VISIBLE else View.GONE
        mBinding.rvList.visibility = if (nList.isEmpty()) View.GONE else View.VISIBLE
        mBinding.tvEmpty.setText(R.string.setting_sound_subset_empty)
        // Items are swapped without notifying, so exactly one notification follows, either full or
        // diffed.
        adapter.setData(nList, false)
        // Page 0 redraws the whole list; any other value dispatches only the changes
        // StoreSubSetDiff finds between the old and new lists.
        if (pageResult.getPage() == 0) {
            adapter.notifyDataSetChanged()
        } else {
            DiffUtil.calculateDiff(StoreSubSetDiff(oList, nList)).dispatchUpdatesTo(adapter)
        }
    }

    /**
     * Carries a title only; both icon resource ids are 0.
     */
    private class Tab(val title: String) : CustomTabEntity {
        override fun getTabTitle(): String = title
        override fun getTabSelectedIcon(): Int = 0
        override fun getTabUnselectedIcon(): Int = 0
    }

    companion object {
        const val TAB_DEVICE = 1

        @JvmStatic
        fun newInstance(): StoreSubSetFragment {
            return StoreSubSetFragment()
        }
    }
}
