/*
 * Shows the audio language choices as a list, marks the one stored in AudioLanguageConfig, and
 * lets the user switch to another through an action sheet. onCreateView inflates the binding, then
 * onViewCreated calls initView, which runs initRecyclerView. That method builds audioLgList, hands
 * it to the adapter and routes row clicks to showLanguageSheet. Confirming in the sheet changes
 * the selected flags on audioLgList, refreshes the affected rows by index and asks AudioManager to
 * switch language.
 */
package com.brisatix.rennevel.ui.setting.sound.dialet.audiolg

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.weltanix.ui.widget.dialog.SUIActionSheet
import com.brisatix.rennevel.audio.AudioLanguageConfig
import com.brisatix.rennevel.audio.AudioManager
import com.brisatix.rennevel.databinding.FragAudioLanguageSelectBinding
import com.brisatix.rennevel.im.session.module.list.recyclerview.decoration.SpacingDecoration
import com.brisatix.rennevel.mvp.BaseRenneVelFragment
import com.brisatix.rennevel.widget.LinearLayoutManagerWrap
import app.resource.ScreenUtils
import model.AudioLanguage

class AudioLanguageSelectFragment :
    BaseRenneVelFragment<AudioLanguageSelectPresenter>() {
    companion object {
        @JvmStatic
        fun create(): AudioLanguageSelectFragment = AudioLanguageSelectFragment()
    }

    /**
     * Set in onCreateView, so reading it before that throws, because it is lateinit.
     */
    private lateinit var binding: FragAudioLanguageSelectBinding

    /**
     * Indexes here are taken as adapter positions by the click listener and the refresh loop.
     */
    private lateinit var audioLgList: ArrayList<AudioLanguage>

    /**
     * Created empty with the fragment, and receives its rows only in initRecyclerView.
     */
    private val adapter = AudioLanguageSelectAdapter(SparseArray())

    override fun bindPresenter() = AudioLanguageSelectPresenter(this)

    private fun initRecyclerView() {
        binding.rv.adapter = adapter
        binding.rv.layoutManager = LinearLayoutManagerWrap(context)
        binding.rv.addItemDecoration(
            SpacingDecoration(
                0,
                ScreenUtils.dpToPx(context, 8f),
                false
            )
        )
        // Only the entry whose code equals the stored language starts selected. If the stored
        // value matches none of them, no row shows as in use.
        val lgType = AudioLanguageConfig.instance.getLanguage()
        audioLgList = arrayListOf(
            AudioLanguage("汉语", "cn", lgType == "cn"),
            AudioLanguage("马来语", "ms", lgType == "ms"),
            AudioLanguage("英语", "en", lgType == "en"),
        )
        adapter.setData(audioLgList)
        // The position indexes audioLgList directly, so row order must match list order.
        adapter.setClickListener { position ->
            showLanguageSheet(audioLgList[position])
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun showLanguageSheet(audioLg: AudioLanguage) {
        // Tapping the language already in use opens no sheet.
        if (audioLg.isSelected()) {
            return
        }
        SUIActionSheet()
            .setItems(arrayListOf("使用"))
            .setTitle(audioLg.getName())
            .setItemClickListener { dialog, which, item ->
                val languageType = audioLg.getCode()
                // Example, switching from cn to en: index 2 is selected and refreshed, and index 0
                // is cleared and refreshed. Index 1 is neither matched nor selected, so it is left
                // alone.
                for (i in 0 until audioLgList.size) {
                    // 选中
                    if (audioLgList[i].getCode() == languageType) {
                        audioLgList[i].setSelected(true)
                        adapter.notifyItemChanged(i)
                    } else if (audioLgList[i].isSelected()) {
                        audioLgList[i].setSelected(false)
                        adapter.notifyItemChanged(i)
                    }
                }
                // 切换语音
                AudioManager.getInstanceLazy().switchLanguage(languageType)
                dialog.dismiss()
            }
            .showDialog(activityCompact.supportFragmentManager)
    }

    private fun initView() {
        initRecyclerView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without the container.
        binding = FragAudioLanguageSelectBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView, so binding is already set.
        initView()
    }

}
