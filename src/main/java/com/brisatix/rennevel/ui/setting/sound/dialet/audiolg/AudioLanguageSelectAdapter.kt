package com.brisatix.rennevel.ui.setting.sound.dialet.audiolg

import android.util.SparseArray
import com.brisatix.rennevel.databinding.ItemAudioLanguageSelectBinding
import com.brisatix.rennevel.widget.adapter.SUIAdapter
import model.AudioLanguage
import viewholder.ViewHolderSpec

/**
 * The languages that payments can be spoken in, one AudioLanguageSelectVH row each; playing is
 * true while one row's sample plays.
 */
class AudioLanguageSelectAdapter(typeArray: SparseArray<ViewHolderSpec>) : SUIAdapter<AudioLanguage>(typeArray) {

    private var playing = false

    init {
        typeArray.put(ITEM_EMPTY_PERMISSION, ViewHolderSpec(AudioLanguageSelectVH::class.java, ItemAudioLanguageSelectBinding::class.java))
    }

    fun setData(data: List<AudioLanguage>) {
        resetAllItems(data)
    }

    fun isPlaying(): Boolean = playing

    fun setPlaying(playing: Boolean) {
        this.playing = playing
    }
}
