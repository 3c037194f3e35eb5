/*
 * Runs app setup in sequence: preloading fonts, initialising AppInfo, registering activity
 * lifecycle callbacks, then initialising AccountBadgeManager with a UserPermissionLoader.
 */
package com.brisatix.rennevel.starttask

import appinfo.AppInfo
import badge.AccountBadgeManager
import com.brisatix.rennevel.permission.UserPermissionLoader
import com.brisatix.util.app.BaseApplication
import app.util4.FontUtil

class ShortSnapStartTask1 : BaseAppStartTask() {
    override fun run() {
        super.run()
        FontUtil.preloadFonts(BaseApplication.getInstance())
        AppInfo.init(BaseApplication.getInstance())
        BaseApplication.getInstance()
            .registerActivityLifecycleCallbacks(lifecycle.LifecycleCallbacks())

        AccountBadgeManager.getInstance()
            .init(BaseApplication.getInstance(), UserPermissionLoader())
    }
}
