/*
 * Initialises the hot page SDK with the application context, declaring ShortSnapStartTask2 as a
 * prerequisite.
 */
package com.brisatix.rennevel.starttask

import com.brisatix.rennevel.ui.main.HotPageImpl
import com.brisatix.util.app.BaseApplication
import startup.StartTask

/**
 * hotpage SDK 初始化
 *
 */
class HotPageStartTask(private val init: Boolean) : BaseAppStartTask() {

    /**
     * 依赖 ShortSnapStartTask2
     */
    override fun getDependsTaskList(): MutableList<Class<out StartTask>> {
        // ShortSnapStartTask2 is the only dependency, and it is returned even when init is false.
        return mutableListOf(ShortSnapStartTask2::class.java)
    }

    override fun run() {
        super.run()
        if (!init) return
        HotPageImpl.getInstance().init(BaseApplication.getInstance())
    }
}
