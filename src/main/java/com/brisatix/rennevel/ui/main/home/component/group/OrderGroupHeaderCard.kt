package com.brisatix.rennevel.ui.main.home.component.group

import com.brisatix.rennevel.databinding.LayoutHomeOrderGroupHeaderBinding
import com.brisatix.rennevel.ui.main.home.HomeFragment
import com.brisatix.rennevel.ui.main.home.viewmodel.HomeTradeViewModel

/**
 * The header of the home order group: its remind animation plays once when a refresh of the
 * orders brings new ones.
 */
class OrderGroupHeaderCard(
    private val fragment: HomeFragment,
    private val binding: LayoutHomeOrderGroupHeaderBinding,
) {
    private val viewModel: HomeTradeViewModel = fragment.viewModelProvider.get(HomeTradeViewModel::class.java)

    init {
        viewModel.resultLiveData().observe(fragment.viewLifecycleOwner) { result ->
            if (result.first?.extras()?.get("hasNew") == true) {
                binding.remind.playAnimation()
            }
        }
    }
}
