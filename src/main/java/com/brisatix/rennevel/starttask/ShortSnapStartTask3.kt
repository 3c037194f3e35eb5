/*
 * Wires app-wide singletons together at startup, with no flag: biometric login gets a fingerprint
 * helper, coupons get a requester plugin, analytics events are forwarded to LogHelper, audio is
 * initialized, and a callback routes back navigation through WeexRouteManager.
 */
package com.brisatix.rennevel.starttask

import android.app.Activity

import com.brisatix.rennevel.audio.AudioManager
import com.brisatix.coupon.CouponManager
import com.brisatix.util.app.BaseApplication

import app.fingerprint.FingerprintLoginHelper

import app.log.LogHelper

import coupon.plugin.CouponUsableListPlugin

import app.biometric.BiometricManager

import app.base.usecase.CallbackRegistry

import app.analytics.Analytics

import app.route2.WeexRouteManager

class ShortSnapStartTask3: BaseAppStartTask(){

    override fun run() {
        super.run()
        BiometricManager.getInstance().init(BaseApplication.getInstance(), FingerprintLoginHelper())
        CouponManager.getInstance().setRequester(CouponUsableListPlugin())
        Analytics.getInstance().setListener { s: String?, map: Map<String, Any?>? ->
            LogHelper.logCameraResult(
                s,
                map
            )
        }
        // The isInitialized check keeps a repeated run from initializing audio a second time with
        // the saved language.
        if (!AudioManager.getInstance().isInitialized) {
            AudioManager.getInstance().initWithSavedLanguage()
        }
        // The callback takes a possibly null Activity and passes it straight to handleBackRouter.
        CallbackRegistry.getInstance().setCallback { activity: Activity? ->
            WeexRouteManager
                .getInstance()
                .handleBackRouter(
                    activity
                )
        }
    }

}
