/*
 * The constructor registers one view-holder spec, attaches a grid of `COLUMNS`, and requests the
 * boxes once. A success replaces the adapter's items with the returned boxes.
 */
package com.brisatix.rennevel.ui.main.home.component.operation

import android.util.SparseArray
import androidx.recyclerview.widget.GridLayoutManager
import app.accountbook.query.BoxInfoUseCase
import app.base.usecase.ErrorHandlingObserver
import app.network.UseCaseHandler
import com.brisatix.rennevel.databinding.LayoutHomeOperationBoxBinding
import com.brisatix.rennevel.databinding.LayoutHomeOperationBoxItemBinding
import com.brisatix.rennevel.ui.main.home.HomeFragment
import com.brisatix.rennevel.ui.main.home.component.operation.item.BoxItemVH
import com.brisatix.rennevel.widget.adapter.SUIAdapter
import viewholder.ViewHolderSpec

/**
 * The home card of entry boxes: the boxes that the server configures for the home page, in rows
 * of COLUMNS, each opening its page (BoxItemVH).
 */
class OperationBoxCard(
    private val fragment: HomeFragment,
    private val binding: LayoutHomeOperationBoxBinding,
) {
    private val adapter = object : SUIAdapter<Any>(SparseArray<ViewHolderSpec>()) {
        // Every position reports `ITEM_BODY`, so every box uses the one spec registered in `init`.
        override fun getItemViewType(position: Int): Int = ITEM_BODY
    }

    init {
        adapter.typeArray.put(SUIAdapter.ITEM_BODY, ViewHolderSpec(BoxItemVH::class.java, LayoutHomeOperationBoxItemBinding::class.java))
        // View holders of `SUIAdapter` read `adapter.fragment`, so it is set before any item
        // arrives.
        adapter.fragment = fragment
        // With 4 columns, 6 boxes fill one full row and a second row of 2.
        binding.root.layoutManager = GridLayoutManager(fragment.context, COLUMNS)
        binding.root.adapter = adapter
        UseCaseHandler.getMainInstance().execute(
            BoxInfoUseCase(),
            BoxInfoUseCase.RequestValues(BoxInfoUseCase.NON_SUPER_ADMIN_HOMEPAGE_CODE),
            object : ErrorHandlingObserver<BoxInfoUseCase.ResponseValue>() {
                override fun onSuccess(response: BoxInfoUseCase.ResponseValue?) {
                    // `resetAllItems` replaces the list; a null response or null `boxInfos`
                    // empties the grid.
                    adapter.resetAllItems(response?.boxInfos.orEmpty())
                }
            })
    }

    companion object {
        const val COLUMNS = 4
    }
}
