/*
 * Initialises the camera video SDK at start-up, picking its test or prod region from the
 * environment.
 */
package com.brisatix.rennevel.starttask

import config.SessionStore
import com.brisatix.util.app.BaseApplication
import app.config4.EnvConfig
import camera.video.VideoManager

/**
 * 相机 SDK 初始化
 *
 */
class CameraStartTask(private val init: Boolean) : BaseAppStartTask() {

    override fun run() {
        super.run()
        // With init false the task only logs its start and skips setup.
        if (!init) return
        // The app id is passed as a lambda, so it is read whenever the SDK calls it, not here.
        VideoManager.getInstance()
            .setOptions { SessionStore.getInstance().appId }
            .setRegion(if (EnvConfig.isNonProduction) "test" else "prod")
            .init(
                BaseApplication.getInstance(),
                "YOUR_APP_ID",
                "YOUR_APP_KEY",
                "YOUR_APP_SECRET"
            )
    }
}
