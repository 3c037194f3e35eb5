/*
 * Keeps one lazily created shared helper that asks OneLoginManager to prepare one-tap login and
 * records whether that step succeeded. accessCode starts false and only the success callback sets
 * it true, so initOneLogin has to finish first.
 */
package com.brisatix.rennevel.ui.login

import com.brisatix.util.app.BaseApplication
import thirdparty.OneLoginCallback
import thirdparty.OneLoginManager
import logging.Logger

/**
 * 创建singleton 单例
 */
class OneLoginHelper private constructor() {

    companion object {
        @JvmStatic
        val instance: OneLoginHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { OneLoginHelper() }
    }

    private var accessCode = false

    fun isAvailable(): Boolean {
        val context = BaseApplication.getInstance().applicationContext
        // Returns true if the manager reports that one-login cannot run or if no success has been
        // recorded, and false only when both checks pass.
        return !OneLoginManager.getInstance().canOneLogin(context) || !accessCode
    }

    fun initOneLogin() {
        val context = BaseApplication.getInstance().applicationContext
        OneLoginManager.getInstance().oneLoginWithCallback(context, object : OneLoginCallback {
            override fun onError(msg: String?) {
                Logger.debug("OneLoginHelper:init one login access code fail")
                accessCode = false
            }

            override fun onSuccess() {
                Logger.debug("OneLoginHelper:init one login access code success")
                accessCode = true
            }
        })
    }

}
