/*
 * Installs debugging tools only when EnvConfig.isLogEnabled is true. Large-bundle logging, the
 * block monitor and leak detection also need isEffectiveNonProd. The leak watcher goes into the
 * public companion field refWatcher, which stays null when either check fails or before run has
 * executed.
 */
package com.brisatix.rennevel.starttask

import android.app.Application
import android.content.Context

import com.gu.velvonex.TooLargeTool
import com.squareup.leakcanary.LeakCanary
import com.squareup.leakcanary.RefWatcher
import com.brisatix.util.app.BaseApplication

import router.Router

import debugkit.DebugKit

import blockmonitor.BlockMonitor

import monitor.BlockMonitorConfig

import app.config4.EnvConfig

class ToolStartTask: BaseAppStartTask(){

    override fun run() {
        super.run()
        if (EnvConfig.isLogEnabled) {
            DebugKit.install(BaseApplication.getInstance())
            // Paths given to the handler are navigated through Router using the application, not
            // the context the handler receives.
            DebugKit.setUrlHandler { context: Context?, path: String? ->
                Router.getInstance().build(path)
                    .navigation(BaseApplication.getInstance())
            }
            if (EnvConfig.isEffectiveNonProd) {
                TooLargeTool.startLogging(BaseApplication.getInstance())
                BlockMonitor.install(
                    BaseApplication.getInstance(),
                    BlockMonitorConfig()
                ).start()
                refWatcher = setupLeakCanary(BaseApplication.getInstance())
            }
        }
    }

    fun setupLeakCanary(application: Application?): RefWatcher? {
        // The parameter is nullable but unwrapped with !!, so a null application throws. Inside
        // LeakCanary's analyzer process the disabled watcher is returned instead of installing.
        return if (LeakCanary.isInAnalyzerProcess(application!!)) {
            // This process is dedicated to LeakCanary for heap analysis.
            // You should not init your app in this process.

            RefWatcher.DISABLED
        } else LeakCanary.install(application)
    }

    companion object {
        var refWatcher: RefWatcher? = null
    }

}
