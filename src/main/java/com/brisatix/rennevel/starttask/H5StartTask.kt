/*
 * Builds and starts the in-app web container at start-up when init is true. It uses a session
 * holder wrapping a new AppSession and adds URL and resource filters. It then adds the cached
 * domain configs to the domain whitelist.
 */
package com.brisatix.rennevel.starttask

import com.brisatix.rennevel.cache.AppPreferenceCache
import com.brisatix.util.app.BaseApplication
import com.brisatix.webview.H5Manager
import app.config4.DomainWhitelist
import app.config4.EnvConfig
import web.filter.ApiMethodWhitelist
import web.filter.UrlWhitelistChecker
import session.AppSession
import app.webview.SessionHolder

/**
 * H5 SDK 初始化
 */
class H5StartTask(private val init: Boolean) : BaseAppStartTask() {

    override fun run() {
        super.run()
        if (!init) return
        val sessionHolder = SessionHolder.Builder()
            .withSession(AppSession())
            .build()

        H5Manager.newBuilder()
            .setDebug(EnvConfig.isNonProduction) // 测试、灰度等环境均打开调试模式
            .setAppName("ExampleApp")
            .setModuleConfig(sessionHolder)
            .setUrlFilter(UrlWhitelistChecker())
            .setResourceFilter(ApiMethodWhitelist())
            .build(BaseApplication.getInstance())
            .init(object : H5Manager.InitCallback {
                // Both init callbacks are empty, so start-up neither waits for nor reacts to core
                // or view readiness.
                override fun onCoreInitFinished() {
                }

                override fun onViewInitFinished(result: Boolean) {
                }
            })
        // Runs right after init is requested, without waiting for either callback.
        DomainWhitelist.addDomains(AppPreferenceCache.getDomainConfigs())
    }
}
