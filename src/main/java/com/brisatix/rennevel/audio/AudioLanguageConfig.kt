package com.brisatix.rennevel.audio

import language.Languages
import storage.CacheManager

/**
 * The broadcast language chosen by the user (cn, en or ms), kept in the app's cache. Callers
 * reach it as AudioLanguageConfig.INSTANCE, .instance or through the companion.
 */
class AudioLanguageConfig private constructor() {

    fun getLanguage(): String = savedLanguage()

    companion object {
        private const val KEY = "audio_language"

        @JvmField
        val INSTANCE = AudioLanguageConfig()

        val instance: AudioLanguageConfig
            get() = INSTANCE

        fun savedLanguage(): String =
            CacheManager.getInstance().getString(KEY, Languages.Codes.CHINESE) ?: Languages.Codes.CHINESE

        fun saveLanguage(lg: String) {
            CacheManager.getInstance().putString(KEY, lg)
        }

        fun getLanguage(): String = savedLanguage()
    }
}
