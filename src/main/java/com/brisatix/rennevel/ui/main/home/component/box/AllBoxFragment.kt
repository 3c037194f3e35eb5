/*
 * Shows the home page's boxes in a grid by wiring a view model's LiveData into a single-type
 * adapter. onViewCreated registers the box row holder and attaches a grid layout. It then observes
 * allBoxData before calling fetchAllBoxes, so every list the view model posts replaces the grid's
 * items.
 */
package com.brisatix.rennevel.ui.main.home.component.box

import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.brisatix.rennevel.databinding.AllBoxFragmentBinding
import com.brisatix.rennevel.databinding.LayoutHomeOperationBoxItemBinding
import app.base.usecase.ActivityPresenter
import com.brisatix.rennevel.mvp.BaseRenneVelFragment
import com.brisatix.rennevel.ui.main.home.component.operation.item.BoxItemVH
import com.brisatix.rennevel.widget.adapter.SUIAdapter
import viewholder.ViewHolderSpec

/**
 * Every entry box of the home page (AllBoxViewModel), in rows of COLUMNS, each opening its page.
 */
class AllBoxFragment : BaseRenneVelFragment<ActivityPresenter<AllBoxFragment>>() {

    override fun bindPresenter(): ActivityPresenter<AllBoxFragment> = ActivityPresenter(this)

    private var binding: AllBoxFragmentBinding? = null
    private val adapter = object : SUIAdapter<Any>(SparseArray<ViewHolderSpec>()) {
        // Every position reports ITEM_BODY, so each item is drawn by the BoxItemVH registered for
        // that type in onViewCreated.
        override fun getItemViewType(position: Int): Int = ITEM_BODY
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = AllBoxFragmentBinding.inflate(inflater, container, false)
        binding = b
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter.typeArray.put(SUIAdapter.ITEM_BODY, ViewHolderSpec(BoxItemVH::class.java, LayoutHomeOperationBoxItemBinding::class.java))
        adapter.fragment = this
        // COLUMNS is 4, so ten boxes fill two full rows and a third row of two.
        binding?.rv?.layoutManager = GridLayoutManager(context, COLUMNS)
        binding?.rv?.adapter = adapter
        val viewModel = viewModelProvider.get(AllBoxViewModel::class.java)
        // A null list becomes empty, which clears the grid instead of leaving earlier boxes.
        viewModel.allBoxData.observe(viewLifecycleOwner) { boxes -> adapter.resetAllItems(boxes.orEmpty()) }
        viewModel.fetchAllBoxes()
    }

    companion object {
        const val COLUMNS = 4

        fun newInstance(): AllBoxFragment = AllBoxFragment()
    }
}
