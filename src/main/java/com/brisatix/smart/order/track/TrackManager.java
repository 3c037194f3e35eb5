/*
 * Forwards analytics calls for the whole process to one Track implementation. getInstance lazily
 * creates the single manager, init installs the Track, and each call is relayed only when a
 * non-null Track has been installed; otherwise it is silently dropped.
 */
package com.brisatix.smart.order.track;

import android.view.View;

import java.util.Map;

public class TrackManager {

    private static TrackManager instance;
    private Track track;

    public static TrackManager getInstance() {
        if (instance == null) {
            synchronized (TrackManager.class) {
                if (instance == null) {
                    instance = new TrackManager();
                }
            }
        }
        return instance;
    }

    public void init(Track track) {
        // A later init replaces the earlier Track, and passing null turns every forward into a
        // no-op.
        this.track = track;
    }

    public void onClick(View v, int action, CharSequence result) {
        if (track != null) {
            track.onClick(v, action, result);
        }
    }

    public void onSwitch(CharSequence tab, boolean isLeft) {
        if (track != null) {
            track.onSwitch(tab, isLeft);
        }
    }

    public void track(String eventId, Map<String, Object> params) {
        if (track != null) {
            track.track(eventId, params);
        }
    }
}
