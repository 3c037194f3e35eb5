package com.brisatix.rennevel.ui.setting.sound.store

import android.util.SparseArray
import com.brisatix.rennevel.databinding.SoundStoreItemBinding
import com.brisatix.rennevel.ui.setting.sound.store.domain.model.StoreConfig
import com.brisatix.rennevel.widget.adapter.SUIAdapter
import viewholder.ViewHolderSpec

/**
 * The stores of the broadcast setting, one StoreSearchVH row each; a row's switch reports to
 * storeSwitchListener.
 */
class StoreSearchAdapter(typeArray: SparseArray<ViewHolderSpec>) : SUIAdapter<StoreConfig>(typeArray) {

    var storeSwitchListener: ((StoreConfig, Int) -> Unit)? = null

    init {
        // StoreConfig is no AdapterItemBean, so every row has SUIAdapter's fallback type.
        typeArray.put(ITEM_EMPTY_PERMISSION, ViewHolderSpec(StoreSearchVH::class.java, SoundStoreItemBinding::class.java))
    }

    fun setOnSwitchListener(listener: (StoreConfig, Int) -> Unit) {
        storeSwitchListener = listener
    }

    fun getDataList(): List<StoreConfig> = getAllItems().filterNotNull()

    fun setData(data: List<StoreConfig?>, notify: Boolean) {
        resetAllItems(data, notify)
    }
}
