package com.brisatix.rennevel.starttask

import android.util.Log
import app.config4.EnvConfig

/**
 * Runs first, on the calling thread, before the other start tasks are built: the environment
 * and hosts in EnvConfig are fixed from here on; it logs which ones the app talks to.
 */
class EnvStartTask : BaseAppStartTask() {
    override fun run() {
        super.run()
        Log.i("EnvStartTask", "env ${EnvConfig.envName}, api ${EnvConfig.apiHost}")
    }
}
