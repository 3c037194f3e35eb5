/*
 * Binds one language row. It sets the name, shows either the in-use label or the arrow depending
 * on the selected flag, and wires two clicks. The play button plays a sample for the row's
 * language code, and an adapter-wide playing flag stops any row from starting a second sample
 * until the first finishes. A completion listener, matched by the id that playSuccessFor returns,
 * restores the icon and clears the flag. Clicking the row passes its position to the adapter's
 * block.
 */
package com.brisatix.rennevel.ui.setting.sound.dialet.audiolg

import android.view.View
import androidx.viewbinding.ViewBinding
import com.brisatix.rennevel.R
import com.brisatix.rennevel.audio.AudioManager
import com.brisatix.rennevel.audio.SoundCues
import com.brisatix.rennevel.databinding.ItemAudioLanguageSelectBinding
import com.brisatix.rennevel.widget.adapter.SUIAdapter
import com.brisatix.rennevel.widget.adapter.SUIViewHolder
import model.AudioLanguage
import text.TextTranslator

class AudioLanguageSelectVH(bind: ViewBinding, adapter: SUIAdapter<*>) :
    SUIViewHolder(bind, adapter) {
    override fun bindData2(data: Any?) {
        // If the binding or data is of another type, it returns and leaves the row's views
        // unchanged.
        val binding = binding as? ItemAudioLanguageSelectBinding ?: return
        val audioLg = (data as? AudioLanguage) ?: return

        binding.tvName.text = audioLg.getName()
        TextTranslator.getInstance().setText(binding.tvUsed, "使用中")

        // 选中项
        if (audioLg.isSelected()) {
            binding.tvUsed.visibility = View.VISIBLE
            binding.ivArrowRight.visibility = View.GONE
        } else {
            binding.tvUsed.visibility = View.GONE
            binding.ivArrowRight.visibility = View.VISIBLE
        }

        binding.ivPlay.setOnClickListener {
            // The flag lives on the adapter, so it blocks taps on every row, not just this one.
            if ((adapter as AudioLanguageSelectAdapter).isPlaying()) {
                return@setOnClickListener
            }
            (adapter as AudioLanguageSelectAdapter).setPlaying(true)
            binding.ivPlay.setImageResource(R.mipmap.ic_played)
            // Filled from playSuccessFor after the listener is registered, and read when a
            // completion arrives.
            var playingId = ""
            // Unregisters itself once the sample it started has finished
            val callback = object : (String) -> Unit {
                override fun invoke(id: String) {
                    // Completions for other ids are ignored, and the listener stays registered.
                    if (playingId == id) {
                        AudioManager.getInstanceLazy().removePlayCompleteListener(this)
                        binding.ivPlay.setImageResource(R.mipmap.ic_play)
                        (adapter as AudioLanguageSelectAdapter).setPlaying(false)
                    }
                }
            }
            AudioManager.getInstanceLazy().addPlayCompleteListener(callback)
            playingId = SoundCues.playSuccessFor(audioLg.getCode())
        }

        itemView.setOnClickListener {
            adapter.block?.invoke(absoluteAdapterPosition)
        }

        // Set on every bind, so a rebound row starts with the idle icon.
        binding.ivPlay.setImageResource(R.mipmap.ic_play)
    }

}
