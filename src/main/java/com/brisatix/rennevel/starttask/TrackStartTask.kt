/*
 * needWait returns true for this task. When init is true, run initializes a no-op listener, adds
 * it to TrackCollector, and then initializes TrackManager with a TrackDelegate.
 */
package com.brisatix.rennevel.starttask

import com.brisatix.smart.order.track.TrackManager
import com.brisatix.util.app.BaseApplication

import app.analytics2.NoOpTrackListener
import app.analytics2.TrackDelegate

import collector.TrackCollector

class TrackStartTask(private val init: Boolean): BaseAppStartTask(){

    override fun needWait(): Boolean {
        return true
    }

    override fun run() {
        super.run()
        if (init) {
            val listener = NoOpTrackListener()
            listener.init(BaseApplication.getInstance())
            TrackCollector.getInstance().addTracker(listener)
            TrackManager.getInstance().init(TrackDelegate())
        }
    }

}
