/*
 * Registers one view type, 1, for the group card container holder and binding, and reports that
 * type for every position.
 */
package com.brisatix.rennevel.ui.main.home.component.operation.group

import android.util.SparseArray
import com.brisatix.rennevel.databinding.LayoutHomeOperationGroupContainerBinding
import com.brisatix.rennevel.widget.adapter.SUIAdapter
import viewholder.ViewHolderSpec

class GroupCardContainerAdapter(array: SparseArray<ViewHolderSpec>) : SUIAdapter<Any>(array) {
    init {
        val spec = array
        // This writes into the caller's SparseArray, replacing any entry already at key 1.
        spec.put(1, ViewHolderSpec(GroupCardContainerVH::class.java, LayoutHomeOperationGroupContainerBinding::class.java))
    }

    override fun getItemViewType(position: Int): Int {
        return 1
    }
}
