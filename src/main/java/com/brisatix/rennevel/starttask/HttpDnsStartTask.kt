/*
 * Prefetches DNS results for the api, hapi and upay hosts at start-up, without waiting on the
 * third argument's behaviour.
 */
package com.brisatix.rennevel.starttask

import com.brisatix.util.app.BaseApplication
import app.config4.EnvConfig
import app.http.HttpDnsResolver
import startup.StartTask

/**
 * HTTPDNS SDK 初始化
 *
 */
class HttpDnsStartTask(private val init: Boolean) : BaseAppStartTask() {

    override fun getDependsTaskList(): MutableList<Class<out StartTask>>? {
        // HttpPreStartTask may overwrite EnvConfig.apiHost and hapiHost, and those are the hosts
        // read below.
        return mutableListOf(HttpPreStartTask::class.java)
    }

    override fun run() {
        super.run()
        if (!init) return
        // Logs the same three hosts that are passed to prefetch.
        println("CostTrack>>${listOf(EnvConfig.apiHost, EnvConfig.hapiHost, EnvConfig.upayHost)}")
        HttpDnsResolver.getInstance().prefetch(
            BaseApplication.getInstance(),
            listOf(EnvConfig.apiHost, EnvConfig.hapiHost, EnvConfig.upayHost),
            false
        )
    }
}
