/*
 * Forwards a string map to the config service's audio-config call and returns the result,
 * suspending until the service replies.
 */
package com.brisatix.rennevel.http.repository

import app.http.HttpClientManager
import com.brisatix.rennevel.http.service.ConfigKtService
import com.brisatix.rennevel.ui.setting.sound.dialet.domain.model.AudioConfig
import kotlin.LazyThreadSafetyMode

/**
 * 配置仓库
 */
class ConfigRepository {

    private val api =
        HttpClientManager.getInstance().createService(ConfigKtService::class.java)

    // 获取配置信息
    suspend fun fetchAudioConfig(map: Map<String, String>): AudioConfig {
        return api.getAudioConfig(map)
    }

    companion object {

        /**
         * Built once on first access under a lock, so every caller shares one repository and its
         * service.
         */
        @JvmStatic
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ConfigRepository()
        }
    }

}
