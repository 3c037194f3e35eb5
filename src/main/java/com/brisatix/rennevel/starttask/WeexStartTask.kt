/*
 * When init is true, builds a Weex InitConfig with image, HTTP and tracking adapters. It passes
 * that config to WeexManager.initWeex along with the application and EnvConfig.isNonProduction.
 * With init false, only the base run executes.
 */
package com.brisatix.rennevel.starttask

import com.taobao.weex.InitConfig
import com.brisatix.rennevel.widget.weex.adapter.WXHttpAdapter
import com.brisatix.util.app.BaseApplication
import com.brisatix.weex.WeexManager

import app.config4.EnvConfig

import app.weex.WeexImageAdapter
import app.weex.WeexTrackAdapter

class WeexStartTask(private val init: Boolean): BaseAppStartTask(){

    override fun run() {
        super.run()
        if (init) {
            val config = InitConfig.Builder()
                .setImgAdapter(WeexImageAdapter())
                .setHttpAdapter(WXHttpAdapter())
                .setUtAdapter(WeexTrackAdapter())
                .build()
            WeexManager.initWeex(
                BaseApplication.getInstance(),
                config,
                EnvConfig.isNonProduction
            )
        }
    }
}
