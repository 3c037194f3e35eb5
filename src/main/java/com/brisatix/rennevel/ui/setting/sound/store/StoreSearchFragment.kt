/*
 * Shows a pull-to-refresh, paged list of StoreConfig items that can be filtered by a search box,
 * and each row has a switch that updates one item. The search box, refresh layout and row switches
 * only ask StoreSearchViewModel to load or update. Its LiveData streams then drive every list
 * change, the empty state and the end of the refresh indicator. The isSearch flag is shared
 * between the search callbacks and showEmptyState, so that the empty view tells "no search
 * results" apart from "no items".
 */
package com.brisatix.rennevel.ui.setting.sound.store

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import keyboard.KeyboardUtils
import app.resource.ScreenUtils
import com.weltanix.ui.widget.SUISearchLayout
import com.brisatix.rennevel.R
import com.brisatix.rennevel.databinding.StoreSearchFragmentBinding
import com.brisatix.rennevel.im.session.module.list.recyclerview.decoration.SpacingDecoration
import com.brisatix.rennevel.mvp.BaseRenneVelFragment
import com.brisatix.rennevel.ui.setting.sound.store.domain.model.StoreConfig

class StoreSearchFragment : BaseRenneVelFragment<StoreSearchController>() {
    private lateinit var mBinding: StoreSearchFragmentBinding
    /**
     * Set to true on search submit and back to false on cancel; it only picks which empty-state
     * drawable and text are shown.
     */
    private var isSearch = false
    private val storeAdapter = StoreSearchAdapter(SparseArray())
    private val viewModel by viewModels<StoreSearchViewModel>()

    override fun bindPresenter(): StoreSearchController {
        return StoreSearchController(this)
    }

    private fun init() {
        mBinding.refreshLayout.setOnRefreshListener {
            // A refresh reloads using the current search text, so an active filter stays applied.
            viewModel.loadStores(mBinding.search.content)
            mBinding.refreshLayout.finishRefresh(1000)
        }
        mBinding.refreshLayout.setOnLoadMoreListener {
            viewModel.loadMoreStores(mBinding.search.content, 1)
            mBinding.refreshLayout.finishLoadMore(1000)
        }

        // With focus, the shade covers the list and the right label becomes a cancel action. On
        // losing focus the label is cleared only when the input is empty, so a submitted query
        // keeps its cancel label.
        mBinding.search.setOnFocusChangeListener { hasFocus ->
            if (hasFocus){
                mBinding.search.setSearchRightDesc("取消")
                mBinding.vShade.visibility = View.VISIBLE
                mBinding.vShade.bringToFront()
            } else {
                if(TextUtils.isEmpty(mBinding.search.content)){
                    mBinding.search.setSearchRightDesc("")
                }
                mBinding.vShade.visibility = View.GONE
                KeyboardUtils.hideSoftInput(mBinding.search.editText)
            }
        }


        mBinding.search.setOnSearchLayoutListener(object :SUISearchLayout.SearchLayoutListener{
            override fun onSearchSubmit() {
                // Set before loading, so that an empty result shows the search-specific empty
                // state.
                isSearch = true
                viewModel.loadStores(mBinding.search.content)
                mBinding.search.editText.clearFocus()
            }

            override fun onRightDescClick() {
                // Clears the text first; cancelSearch then reloads the list with no query
                // argument.
                mBinding.search.clearInput()
                cancelSearch()
            }

            override fun onTextChanged2(charSequence: String?) {}

        })


        mBinding.rvStore.layoutManager = LinearLayoutManager(context)
        mBinding.rvStore.addItemDecoration(SpacingDecoration(0, ScreenUtils.dpToPxTruncated(context, 8f), false))
        // The switch callback passes the adapter position on, so the result can be written back to
        // the same row.
        storeAdapter.setOnSwitchListener { storeConfig, position ->
            viewModel.updateStoreConfig(storeConfig, position, loadingView)
        }
        mBinding.rvStore.adapter = storeAdapter
        // Initial load without a query.
        viewModel.loadStores()
    }

    private fun cancelSearch(){
        mBinding.search.setSearchRightDesc("")
        mBinding.search.editText.clearFocus()
        isSearch = false
        viewModel.loadStores()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = StoreSearchFragmentBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are attached before init() starts the first load.
        observeViewModel()
        init()
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun showEmptyState(empty: Boolean) {
        if (empty) {
            mBinding.rvStore.visibility = View.GONE
            mBinding.rlInfoEmpty.visibility = View.VISIBLE
            // isSearch picks the search or normal empty drawable and message.
            mBinding.tvInfoEmpty.setCompoundDrawablesWithIntrinsicBounds(null,resources.getDrawable(if (isSearch) R.drawable.sui_empty_search else R.drawable.sui_empty_normal), null, null)
            mBinding.tvInfoEmpty.setText(getString(if (isSearch) R.string.setting_sound_storesearch_empty else R.string.setting_sound_subset_empty))
        } else {
            mBinding.rvStore.visibility = View.VISIBLE
            mBinding.rlInfoEmpty.visibility = View.GONE
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun showNetworkError() {
        mBinding.tvInfoEmpty.setCompoundDrawablesWithIntrinsicBounds(null,resources.getDrawable(R.drawable.sui_empty_net), null, null)
        mBinding.tvInfoEmpty.setText(R.string.error_page_tip)
    }

    private fun observeViewModel() {
        viewModel.storeListLiveData().observe(
            viewLifecycleOwner,
            { pair ->
                val list = pair.first
                val pageResult = pair.second
                val oList: ArrayList<StoreConfig> = java.util.ArrayList()
                // Snapshots the current items before setData replaces them, because DiffUtil needs
                // the old list to compute updates.
                oList.addAll(storeAdapter.getDataList())
                val nList: ArrayList<StoreConfig> = java.util.ArrayList()
                // A null or empty page becomes an empty list, which shows the empty state.
                if (list != null && !list.isEmpty()){
                    nList.addAll(list)
                }

                // A missing "hasMore" extra counts as false. For example, extras {hasMore=true}
                // give setNoMoreData(false) and turn load-more on, while no key turns load-more
                // off.
                val hasMore =
                    if (pageResult.getExtras().containsKey("hasMore")) pageResult.getExtras()["hasMore"] as Boolean else false
                mBinding.refreshLayout.setNoMoreData(!hasMore)
                mBinding.refreshLayout.setEnableLoadMore(hasMore)
                mBinding.refreshLayout.finishRefresh()

                showEmptyState(nList.isEmpty())
                    storeAdapter.setData(nList, false)
                    // The first page replaces the whole list; later pages are diffed against the old one
                    if (pageResult.getPage() == 0) {
                        storeAdapter.notifyDataSetChanged()
                    } else {
                        val diff = DiffUtil.calculateDiff(StoreConfigDiff(oList, nList))
                        diff.dispatchUpdatesTo(storeAdapter)
                    }


            })


        // On error the refresh spinner is only stopped, and the list is left unchanged.
        viewModel.errorLiveData().observe(viewLifecycleOwner) {
            mBinding.refreshLayout.finishRefresh()
        }
        viewModel.switchLiveData().observe(viewLifecycleOwner){
            (storeAdapter.getItem(it.first) as? StoreConfig)?.isOpen = it.second.isOpen
        }

        viewModel.itemChangedLiveData().observe(viewLifecycleOwner) {
            storeAdapter.notifyItemChanged(it)
        }

    }


    companion object {
        @JvmStatic
        fun newInstance(): StoreSearchFragment {
            return StoreSearchFragment()
        }
    }
}
