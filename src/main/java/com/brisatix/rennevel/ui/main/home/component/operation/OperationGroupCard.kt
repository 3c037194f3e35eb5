/*
 * A success buckets the visible group cards by `groupName` and calls `select(0)`. `select`
 * rewrites every tab and loads the chosen group's cards into the adapter. Tab clicks go through
 * the same `select`. `attach` reports the selected group's first card to `OperationTracking`.
 */
package com.brisatix.rennevel.ui.main.home.component.operation

import android.util.SparseArray
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.accountbook.query.OperationCardListUseCase
import app.base.usecase.ErrorHandlingObserver
import app.network.UseCaseHandler
import app.ui.loading.LoadingView
import com.brisatix.rennevel.databinding.LayoutHomeOperationGroupBinding
import com.brisatix.rennevel.ui.main.domain.model.OperationCard
import com.brisatix.rennevel.ui.main.home.HomeFragment
import com.brisatix.rennevel.ui.main.home.component.operation.group.GroupCardContainerAdapter
import viewholder.ViewHolderSpec

/**
 * The home card of grouped operation cards: one tab per group (at most four), the selected
 * group's cards below it (GroupCardContainerAdapter). Showing the card reports the selected
 * group as shown.
 */
class OperationGroupCard(
    private val fragment: HomeFragment,
    private val binding: LayoutHomeOperationGroupBinding,
) {
    /**
     * Only four tab views exist, so a fifth group is kept in `groups` but gets no tab and cannot
     * be selected.
     */
    private val tabs: List<TextView> = listOf(binding.tab1, binding.tab2, binding.tab3, binding.tab4)
    /**
     * `LinkedHashMap` keeps first-appearance order, so tab i shows the i-th key. Cards with a null
     * `groupName` share the key "".
     */
    private val groups = LinkedHashMap<String, MutableList<OperationCard.Card>>()
    private var selected = 0
    private val adapter = GroupCardContainerAdapter(SparseArray<ViewHolderSpec>())

    init {
        adapter.fragment = fragment
        binding.groupRv.layoutManager = LinearLayoutManager(fragment.context)
        binding.groupRv.adapter = adapter
        tabs.forEachIndexed { i, tab -> tab.setOnClickListener { select(i) } }
        binding.more.visibility = View.GONE
        UseCaseHandler.getMainInstance().execute(
            OperationCardListUseCase(null as LoadingView?),
            OperationCardListUseCase.RequestValues(),
            object : ErrorHandlingObserver<OperationCardListUseCase.ResponseValue>() {
                override fun onSuccess(response: OperationCardListUseCase.ResponseValue?) {
                    // Cleared so that a repeated load replaces the groups rather than merging into
                    // them.
                    groups.clear()
                    response?.operationCard?.cards.orEmpty()
                        .filter { it.isGroupCard && !it.isInvisible }
                        .forEach { groups.getOrPut(it.groupName ?: "") { ArrayList() }.add(it) }
                    // Every load returns to the first group, even if another tab was selected
                    // before.
                    select(0)
                }
            })
    }

    /**
     * Recomputes all tabs from the current keys. Tabs at or beyond the number of groups are
     * hidden, and an index with no group empties the list.
     */
    private fun select(index: Int) {
        val names = groups.keys.toList()
        tabs.forEachIndexed { i, tab ->
            tab.visibility = if (i < names.size) View.VISIBLE else View.GONE
            tab.text = names.getOrNull(i)
            tab.isSelected = i == index
        }
        // The whole tab bar disappears when no group card is visible.
        binding.tab.visibility = if (names.isEmpty()) View.GONE else View.VISIBLE
        selected = index
        adapter.resetAllItems(names.getOrNull(index)?.let { groups[it] }.orEmpty())
    }

    fun attach() {
        // Only the first card of the selected group is reported, with the group index as position.
        // For groups A (2 cards) and B (1 card) with B selected, B's card is reported with 1.
        // Nothing is reported when there are no groups.
        groups.values.toList().getOrNull(selected)?.firstOrNull()?.let {
            OperationTracking.trackFieldShow(it, selected)
        }
    }

    fun detach() {
    }
}
