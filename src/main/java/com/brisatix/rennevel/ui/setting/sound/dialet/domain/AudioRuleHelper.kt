/*
 * Loads an audio configuration that maps product flags to rules and file keys to file
 * descriptions, then downloads each listed file not yet marked as downloaded into a folder on
 * external storage. The singleton clears its maps and applies the bundled asset config on
 * construction, and later configs go through applyConfig, which fills the maps and then starts
 * downloadMissingFiles. A download queue that runs one task at a time reports each finished or
 * failed task to DownloadListener2. The listener records the outcome in MMKV under the file's
 * local key and calls the completion callback once every task has reported. Lookups and the
 * downloaded-sound list read those maps and flags.
 */
package com.brisatix.rennevel.ui.setting.sound.dialet.domain

import android.os.Environment
import com.tencent.mmkv.MMKV
import com.brisatix.rennevel.audio.AudioLanguageConfig
import com.brisatix.rennevel.ui.setting.sound.dialet.domain.model.AudioConfig
import com.brisatix.rennevel.ui.setting.sound.dialet.domain.model.SoundInfo
import com.brisatix.util.app.BaseApplication
import download.DownloadListener3
import download.DownloadQueue
import download.DownloadTask
import download.Downloader
import app.push.actions.FileUtils
import java.io.File
import logging.Logger
import util.json.GsonHelper

class AudioRuleHelper private constructor() {

    /**
     * Keyed by product flag, so a rule with several flags is stored once per flag, and a later
     * rule with the same flag replaces the earlier one.
     */
    private val rules = mutableMapOf<String, AudioConfig.Rule>()
    /**
     * Keyed by fileKey, and replaced as a whole only when a config brings a non-empty file list.
     */
    private val files = mutableMapOf<String, AudioConfig.FileInfo>()

    // Remembers per file local key whether the file was downloaded
    private val mmkv = MMKV.mmkvWithID("audio-rule")
    /**
     * Each file is saved as this directory plus the file's local key plus ".mp3".
     */
    private val fileDownloadDirectory =
        "${Environment.getExternalStorageDirectory().absolutePath}${File.separator}audio-rule"

    init {
        clearCache()

        // Any failure reading or parsing the asset is caught here, leaving the maps empty.
        try {
            val config = GsonHelper.fromJson(
                FileUtils.readAsset(
                    BaseApplication.getInstance().applicationContext,
                    "config/audio-rule.json"
                ),
                AudioConfig::class.java
            )
            // The log runs only after every missing file has been tried, or at once if none is
            // missing.
            applyConfig(config) {
                Logger.d("AudioPlay: init asset rule success")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun clearCache() {
        rules.clear()
        files.clear()
    }

    private fun isFileDownloaded(fileInfo: AudioConfig.FileInfo): Boolean {
        return mmkv.decodeBool(fileInfo.fileLocalKey, false)
    }

    fun applyConfig(config: AudioConfig, onCompletion: () -> Unit) {
        // An absent or empty file list keeps the previous files; otherwise the map is rebuilt, and
        // every entry must have a non-null fileKey.
        config.files?.let {
            if (it.isNotEmpty()) {
                files.clear()
                it.forEach { file ->
                    files[file.fileKey!!] = file
                }
            }
        }
        // Rules are merged into the existing map without clearing it, and a rule with no flags is
        // not stored.
        config.rules?.let {
            if (it.isNotEmpty()) {
                it.forEach { rule ->
                    if (rule.productFlag?.isNotEmpty() == true) {
                        rule.productFlag?.forEach { flag ->
                            rules[flag] = rule
                        }
                    }
                }
            }
        }
        downloadMissingFiles(onCompletion)
    }

    private fun downloadMissingFiles(onCompletion: () -> Unit) {
        val downloadTasks = mutableListOf<DownloadTask>()
        val unDownLoadFiles = mutableListOf<AudioConfig.FileInfo>()
        // Both rule-referenced files and top-level files are checked; a file that appears in both,
        // or under several flags of one rule, is added once per appearance.
        rules.forEach {
            if (it.value.files?.isNotEmpty() == true) {
                it.value.files?.forEach { fileInfo ->
                    if (!isFileDownloaded(fileInfo)) {
                        unDownLoadFiles.add(fileInfo)
                    }
                }
            }
        }
        files.forEach {
            if (!isFileDownloaded(it.value)) {
                unDownLoadFiles.add(it.value)
            }
        }

        // With nothing missing, the callback runs synchronously and no queue is created.
        if (unDownLoadFiles.isEmpty()) {
            onCompletion.invoke()
            return
        }

        unDownLoadFiles.forEach {
            // The tag carries fileLocalKey so the listener writes the MMKV flag under the same key
            // that isFileDownloaded reads.
            downloadTasks.add(
                Downloader.getInstance().create(it.fileUrl)
                    .setPath(getFileLocalPath(it))
                    .setTag(it.fileLocalKey)
                    .setForceReDownload(true)
            )
        }

        val downloadQueue = DownloadQueue(DownloadListener2(downloadTasks, this, onCompletion))
        downloadQueue.reset()
        downloadQueue.setConcurrency(1)
        downloadQueue.addAll(downloadTasks)
        downloadQueue.start()
    }

    /**
     * Counts finished tasks so onCompletion fires once, when the count reaches the task total; for
     * example, with 3 tasks, 2 completions and 1 error, the callback runs after the third.
     */
    class DownloadListener2(
        tasks: MutableList<DownloadTask>,
        private val helper: AudioRuleHelper,
        private val onCompletion: () -> Unit
    ) :
        DownloadListener3() {

        // Finished tasks, successful or failed
        private var progress = 0
        private val taskSize = tasks.size

        override fun completed(task: DownloadTask) {
            Logger.d("AudioPlay: down completed ${task.tag} ${task.path} ${task.getTargetFilePath()}")
            progress++
            helper.mmkv.encode(task.tag.toString(), true)
            if (progress == taskSize) {
                onCompletion.invoke()
            }
        }

        override fun error(task: DownloadTask, e: Throwable?) {
            progress++
            Logger.d("AudioPlay: down error")
            // Storing false makes the file count as missing on the next applyConfig, so it is
            // queued again.
            helper.mmkv.encode(task.tag.toString(), false)
            if (progress == taskSize) {
                onCompletion.invoke()
            }
        }
    }

    fun getRule(flag: String): AudioConfig.Rule? {
        return rules[flag]
    }

    fun getFileInfo(key: String): AudioConfig.FileInfo? {
        return files[key]
    }

    private fun getFileLocalPath(fileInfo: AudioConfig.FileInfo): String {
        return buildLocalPath(fileInfo.fileLocalKey!!)
    }

    private fun buildLocalPath(key: String): String {
        return StringBuilder(fileDownloadDirectory)
            .append(File.separator)
            .append(key)
            .append(".mp3")
            .toString()
    }

    fun getDownloadedSounds(): List<SoundInfo> {
        return mutableListOf<SoundInfo>().apply {
            files.forEach {
                val key = it.value.fileLocalKey
                // Only files in the current files map are listed, and both display name and file
                // name take the local key.
                val downloaded = mmkv.decodeBool(key)
                if (downloaded) {
                    val sound = SoundInfo()
                    sound.cnName = key
                    sound.fileName = key
                    sound.fileLocalPath = buildLocalPath(key!!)
                    add(sound)
                }
            }
            Logger.d("AudioPlay: getRuleFileSoundList count:${size}")
        }
    }

    // English and Malay use the generic success prompt instead of the branded one
    fun localizeRule(rule: String) =
        when (rule) {
            "SQBSUCCESS" -> getAudio("SUCCESS", "SQBSUCCESS")
            "SQBPRE" -> getAudio("SUCCESS", "SQBPRE")
            "PRE" -> getAudio("SUCCESS", "SQBPRE")
            else -> rule
        }

    /**
     * Returns the first argument for language "en" or "ms" and the second otherwise, so
     * localizeRule("PRE") gives "SUCCESS" in English and "SQBPRE" elsewhere, and unmatched rules
     * pass through unchanged.
     */
    private fun getAudio(en: String, country: String) =
        when (AudioLanguageConfig.INSTANCE.getLanguage()) {
            "en", "ms" -> en
            else -> country
        }

    companion object {

        /**
         * The first access runs init on the calling thread, including the asset read and any
         * download start.
         */
        @JvmStatic
        val instance: AudioRuleHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            AudioRuleHelper()
        }
    }
}
