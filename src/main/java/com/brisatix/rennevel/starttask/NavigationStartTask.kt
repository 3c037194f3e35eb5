package com.brisatix.rennevel.starttask

import com.brisatix.util.app.BaseApplication
import app.route2.PathRewriter
import app.route2.PermissionInterceptor
import router.Router

class NavigationStartTask : BaseAppStartTask() {
    /**
     * Returns true, so the startup sequence waits for this task and routing is set up before it
     * continues.
     */
    override fun needWait(): Boolean {
        return true
    }

    override fun run() {
        super.run()
        Router.getInstance()
            .initRouter(BaseApplication.getInstance(), false)
            .setPathRewriter(PathRewriter())
            .setPermissionInterceptor(PermissionInterceptor())
    }
}
