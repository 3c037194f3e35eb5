/*
 * Logs each app-wide lifecycle event and ties the MQTT connection to whether the app is in the
 * foreground. It connects when the app starts and passes a delay to disconnect when the app stops.
 */
package com.brisatix.imservice

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.imservice.manager.IMServiceManager
import logging.Logger

class AppLifecycleObserver : LifecycleObserver {


    @OnLifecycleEvent(value = Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        Logger.log("App onCreate...")
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        Logger.log("App onDestroy...")
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        Logger.log("App onPause...")
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
    fun onResume() {
        Logger.log("App onResume...")
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_START)
    fun onStart() {
        Logger.log("App onStart...")
        IMServiceManager.getInstance().mqttService.connect()
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_STOP)
    fun onStop() {
        Logger.log("App onStop...")
        // Passes 60*1000L, which is 60000, to disconnect. onStart calls connect each time the app
        // starts again, so the two calls alternate with foreground state.
        IMServiceManager.getInstance().mqttService.disconnect(60*1000L)
    }

}
