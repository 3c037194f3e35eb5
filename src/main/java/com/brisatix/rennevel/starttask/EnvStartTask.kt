package com.brisatix.rennevel.starttask

import android.util.Log
import app.config4.EnvConfig
import com.brisatix.service.config.ServiceEnv

/**
 * Runs first, on the calling thread, before the other start tasks are built: the environment
 * and hosts in EnvConfig are fixed from here on; it hands them to ServiceEnv, which the HTTP and
 * log layers read, and logs which ones the app talks to.
 */
class EnvStartTask : BaseAppStartTask() {
    override fun run() {
        super.run()
        ServiceEnv.init(
            if (EnvConfig.nonProduction) ServiceEnv.Env.DEBUG else ServiceEnv.Env.PROD,
            EnvConfig.apiHost,
            EnvConfig.hapiHost
        )
        Log.i("EnvStartTask", "env ${EnvConfig.envName}, api ${EnvConfig.apiHost}")
    }
}
