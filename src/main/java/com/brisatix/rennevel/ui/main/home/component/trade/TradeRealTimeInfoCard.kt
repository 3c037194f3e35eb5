/*
 * The constructor sets up a list of `MAX_ROWS` at most and sets the two lock overlays from the
 * permission. It then observes the view model's record items. Each emission keeps only
 * transactions, shows the first rows, toggles both no-data views and recomputes the chart's 24
 * hourly sums.
 */
package com.brisatix.rennevel.ui.main.home.component.trade

import android.util.SparseArray
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.brisatix.rennevel.databinding.LayoutHomeTradeRealTimeInfoBinding
import com.brisatix.rennevel.databinding.MainHomeRealTimeAccountBookItemBinding
import com.brisatix.rennevel.service.model.accountbook.AccountBookRecords
import com.brisatix.rennevel.ui.main.home.HomeFragment
import com.brisatix.rennevel.ui.main.home.viewmodel.HomeTradeViewModel
import com.brisatix.rennevel.widget.adapter.SUIAdapter
import viewholder.ViewHolderSpec
import java.util.Calendar

/**
 * The home card of real-time trade: today's latest payments (RealTimeTradeViewHolder) and a bar
 * chart of today's takings per hour, both from HomeTradeViewModel; locked without the trade
 * permission.
 */
class TradeRealTimeInfoCard(
    private val fragment: HomeFragment,
    private val binding: LayoutHomeTradeRealTimeInfoBinding,
) {
    private val viewModel: HomeTradeViewModel = fragment.viewModelProvider.get(HomeTradeViewModel::class.java)
    private val adapter = object : SUIAdapter<AccountBookRecords.Order.Transaction>(SparseArray<ViewHolderSpec>()) {
        override fun getItemViewType(position: Int): Int = ITEM_BODY
    }

    init {
        adapter.typeArray.put(SUIAdapter.ITEM_BODY, ViewHolderSpec(RealTimeTradeViewHolder::class.java, MainHomeRealTimeAccountBookItemBinding::class.java))
        adapter.fragment = fragment
        binding.homeTradeRealTimeContainer.layoutManager = LinearLayoutManager(fragment.context)
        binding.homeTradeRealTimeContainer.adapter = adapter
        // The permission is checked once here, so the locks do not follow a later permission
        // change.
        lock(binding.homeTradeRealTimeLock.root, PERMISSION_TRADE)
        lock(binding.homeTradeChartLock.root, PERMISSION_TRADE)
        viewModel.recordItemsLiveData().observe(fragment.viewLifecycleOwner) { items ->
            val transactions = items.filterIsInstance<AccountBookRecords.Order.Transaction>()
            // The list shows at most 5 rows, while the chart sums every transaction.
            adapter.resetAllItems(transactions.take(MAX_ROWS))
            val empty = if (transactions.isEmpty()) View.VISIBLE else View.GONE
            // Both no-data views share one visibility, so the list and chart placeholders appear
            // together.
            binding.homeTradeRealTimeNoData.visibility = empty
            binding.homeNoTradeData.visibility = empty
            binding.homeTradeChart.setValues(hourlyTakings(transactions))
        }
    }

    private fun lock(lockView: View, code: String) {
        // The overlay is visible exactly when the fragment lacks the permission code.
        lockView.visibility = if (fragment.hasPermissionByCode(code)) View.GONE else View.VISIBLE
    }

    /** Takings of each hour of the day, in yuan. */
    private fun hourlyTakings(transactions: List<AccountBookRecords.Order.Transaction>): List<Float> {
        // One slot per `HOUR_OF_DAY` value, 0 to 23, read in the device's default time zone.
        val hours = FloatArray(24)
        val calendar = Calendar.getInstance()
        for (t in transactions) {
            calendar.timeInMillis = t.ctime
            // Only the hour of `ctime` counts, not the date. `totalFee` is divided by 100, so 1250
            // becomes 12.5 in the hour it falls in.
            hours[calendar.get(Calendar.HOUR_OF_DAY)] += t.totalFee / 100f
        }
        return hours.toList()
    }

    companion object {
        const val MAX_ROWS = 5
        /** The permission code of today's trade, as the summary card uses it. */
        const val PERMISSION_TRADE = "3LMBUCWB8H"
    }
}
