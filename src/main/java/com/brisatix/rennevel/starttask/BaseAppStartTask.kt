package com.brisatix.rennevel.starttask

import startup.StartTask

/**
 * APP 启动优化-父类
 * 用于打印当前 task 启动了，可选实现 getDependsTaskList() 方法用于搜集依赖
 */
abstract class BaseAppStartTask : StartTask() {
    override fun run() {
        println("AppStartTask >> ${javaClass.simpleName}启动了")
    }

    /**
     * 是否要在主线程执行，根据业务情况，建议 task 都在子线程执行
     */
    override fun isRunOnMainThread(): Boolean {
        // Tasks run off the main thread unless a subclass overrides this.
        return false
    }
}
