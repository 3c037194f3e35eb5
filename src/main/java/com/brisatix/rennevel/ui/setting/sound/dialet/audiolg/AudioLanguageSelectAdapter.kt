package com.brisatix.rennevel.ui.setting.sound.dialet.audiolg

import android.util.SparseArray
import com.brisatix.rennevel.databinding.ItemAudioLanguageSelectBinding
import com.brisatix.rennevel.widget.adapter.SUIAdapter
import model.AudioLanguage
import viewholder.ViewHolderSpec

/**
 * The broadcast languages (AudioLanguageSelectVH rows); playing says whether a row's sample is
 * being played, so that only one plays at a time.
 */
class AudioLanguageSelectAdapter(typeArray: SparseArray<ViewHolderSpec>) : SUIAdapter<AudioLanguage>(typeArray) {

    private var playing = false

    init {
        typeArray.put(TYPE_LANGUAGE, ViewHolderSpec(AudioLanguageSelectVH::class.java, ItemAudioLanguageSelectBinding::class.java))
    }

    override fun getItemViewType(position: Int): Int = TYPE_LANGUAGE

    fun setData(data: List<AudioLanguage>) {
        resetAllItems(data)
    }

    fun isPlaying(): Boolean = playing

    fun setPlaying(playing: Boolean) {
        this.playing = playing
    }

    companion object {
        const val TYPE_LANGUAGE = 1
    }
}
