package com.brisatix.rennevel.http.service

import com.brisatix.rennevel.ui.setting.sound.dialet.domain.model.AudioConfig
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The configuration calls of the Kotlin repositories (ConfigRepository). The broadcast rules are a
 * configuration property: the body picks it, as ConfigService's getProperty calls do.
 */
interface ConfigKtService {

    @POST("v5/command/apollo/getProperty")
    suspend fun getAudioConfig(@Body map: Map<String, String>): AudioConfig
}
