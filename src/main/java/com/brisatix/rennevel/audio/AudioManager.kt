/*
 * Wraps one SoundPlayerController for the app. switchLanguage rebuilds the controller with the
 * sound configuration and amount sounds for a language code, and installs a listener. enqueueSound
 * builds play tasks that wait in a local queue. The listener's onStart and onComplete set a shared
 * playing flag. Each completion notifies the registered listeners with the message id, then hands
 * the next queued task to the controller, so queued tasks go over one at a time. playFile,
 * playResource and playUrl pass single keyed sounds straight to the controller, outside that
 * queue.
 */
package com.brisatix.rennevel.audio

import app.audio.AmountSounds
import com.brisatix.audio.player.SoundPlayerController
import com.brisatix.audio.player.task.PlayTaskListener
import com.brisatix.util.app.BaseApplication
import english.EnglishAmountSounds
import english.EnglishSoundConfig
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicBoolean
import language.Languages
import malay.MalayAmountSounds
import malay.MalaySoundConfig
import sound.Sound2
import amount.AmountFormatter

class AudioManager {
    companion object {
        @get:JvmName("lazyInstance")
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AudioManager() }
        // the callers also name it getInstance() and getInstanceLazy()
        fun getInstance(): AudioManager = instance
        fun getInstanceLazy(): AudioManager = instance
    }
    /**
     * Runs on each completion the controller reports; removal compares by reference, so the same
     * lambda object must be passed to remove it.
     */
    private val playCompleteListeners = ArrayList<(messageId: String) -> Unit>()
    fun addPlayCompleteListener(playCompleteListener: ((messageId: String) -> Unit)) {
        playCompleteListeners.add(playCompleteListener)
    }

    fun removePlayCompleteListener(playCompleteListener: ((messageId: String) -> Unit)) {
        playCompleteListeners.remove(playCompleteListener)
    }

    fun playFile(key: String, filePath: String) {
        SoundPlayerController.instance.play(key, Sound2(filePath, 0L, 2))
    }

    fun playResource(key: String, resId: Int, time: Long = 0) {
        SoundPlayerController.instance.play(key, Sound2(resId, time, 0))
    }

    fun playUrl(key: String, url: String) {
        SoundPlayerController.instance.play(key, Sound2(url, 0L, 3))
    }

    fun hasCachedSound(key: String): Boolean {
        return SoundPlayerController.instance.isSoundExist(key)
    }

    val isInitialized: Boolean get() = _initialized
    private var _initialized = false

    var currentLanguage: String = ""
        private set

    /**
     * Reapplies whatever code AudioLanguageConfig last saved; switchLanguage then saves it again.
     */
    fun initWithSavedLanguage() {
        val savedLg = AudioLanguageConfig.savedLanguage()
        switchLanguage(savedLg)
    }

    fun switchLanguage(lg: String) {
        // 该语言代码不做切换
        if (Languages.Codes.NONE == lg) return
        // Cleared while the old controller is released and the new one is built, so isInitialized
        // reads false across the rebuild.
        _initialized = false
        val builder = SoundPlayerController.Builder()
        builder.setPlayerType("mp")
        // Only "ms" and "en" get their own config; "cn" and any other code share the cashier
        // config with the default AmountSounds.
        when (lg) {
            "ms" -> {
                builder.setSoundConfig(MalaySoundConfig())
                builder.setAmountSounds(MalayAmountSounds(null))
            }
            "en" -> {
                builder.setSoundConfig(EnglishSoundConfig())
                builder.setAmountSounds(EnglishAmountSounds(null))
            }
            "cn" -> {
                builder.setSoundConfig(CashierSoundConfig())
                builder.setAmountSounds(AmountSounds(null))
            }
            else -> {
                builder.setSoundConfig(CashierSoundConfig())
                builder.setAmountSounds(AmountSounds(null))
            }
        }
        // Set before init, so if the build or init throws, currentLanguage already holds lg while
        // _initialized stays false.
        currentLanguage = lg
        builder.setListener(object : PlayTaskListener {
            override fun onComplete(messageId: String) {
                // 遍历副本，回调中可以移除监听
                playCompleteListeners.toList().forEach {
                    it.invoke(messageId)
                }
                // Cleared only after the listeners have run; the following call then hands over
                // the next waiting task, without which the queue would stall after its first task.
                playing.set(false)
                playNextQueued()
            }

            override fun onStart(messageId: String) {
                playing.set(true)
            }

            override fun onPrepared() {}

            override fun onReleased() {}

            override fun track(event: String, extra: Map<String, Any>) {}
        })
        // The language is saved only after release and init return without throwing.
        SoundPlayerController.instance.release()
        SoundPlayerController.instance.init(builder.build(BaseApplication.getInstance()))
        _initialized = true
        AudioLanguageConfig.saveLanguage(lg)
    }

    /**
     * Returns the task as soon as it is queued, before it plays. The default messageId joins a
     * random number from 1 to 1000000 with the current epoch milliseconds, e.g. 42 and 1000 give
     * "421000".
     */
    fun enqueueSound(
        amount: String = "",
        messageId: String = "${(1..1000000).random()}${System.currentTimeMillis()}",
        preKeys: List<String>? = null,
        afterKeys: List<String>? = null, // 金额之后播放的音频列表
        extras: MutableMap<String, Any>? = null
    ): SoundPlayerController.PlayTask {
        val builder = SoundPlayerController.PlayTask()
        builder.setPreKeys(preKeys)
        builder.setAfterKeys(afterKeys)
        builder.setExtras(extras)
        // A blank amount stays empty so only the key lists play; any other value goes through
        // AmountFormatter.formatFen.
        val formatted = if (amount.isBlank()) "" else AmountFormatter.formatFen(amount)
        val task = builder.create(messageId, formatted)
        playTasks.add(task)
        playNextQueued()
        return task
    }

    private val playTasks = LinkedBlockingQueue<SoundPlayerController.PlayTask>()
    private val playing = AtomicBoolean(false)

    /**
     * Does nothing while a task is playing or the queue is empty; otherwise it moves exactly one
     * task to the controller, and onComplete calls back here for the next.
     */
    private fun playNextQueued() {
        if (playing.get()) return
        if (playTasks.peek() == null) {
            return
        }
        val poll = playTasks.poll()
        poll?.let {
            SoundPlayerController.instance.add(it)
        }
    }
}
