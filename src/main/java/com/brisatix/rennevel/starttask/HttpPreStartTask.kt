/*
 * Reconciles the api and hapi hosts between the HTTP client, the SDK service provider and
 * EnvConfig at start-up, so all three end with the same values.
 */
package com.brisatix.rennevel.starttask

import app.config4.EnvConfig
import app.http.HttpClientManager
import app.http2.SdkServiceProvider
import text.StringUtils

/**
 * HTTP 域名 SDK 初始化
 *
 */
class HttpPreStartTask(private val init: Boolean) : BaseAppStartTask() {

    override fun run() {
        super.run()
        if (!init) return
        // A non-empty domain already held by the client wins over EnvConfig, while an empty one
        // keeps EnvConfig's value.
        if (StringUtils.isNotEmpty(HttpClientManager.getDomain())) {
            EnvConfig.apiHost = HttpClientManager.getDomain()
        }
        if (StringUtils.isNotEmpty(SdkServiceProvider.getHapiHost())) {
            EnvConfig.hapiHost = SdkServiceProvider.getHapiHost()
        }
        //覆盖原先的
        HttpClientManager.setDomain(EnvConfig.apiHost)
        SdkServiceProvider.setHapiHost(EnvConfig.hapiHost)
    }
}
