/*
 * Implements every TrackListener callback as the same single step: it reads the volcengine
 * property of the shared AppPreferenceCache instance and drops the value, so no event, click or
 * login is reported anywhere.
 */
package app.analytics2

import android.app.Application
import android.view.View
import com.brisatix.rennevel.cache.AppPreferenceCache
import org.json.JSONObject
import track.TrackListener

class NoOpTrackListener : TrackListener {
    override fun init(application: Application) {
        // Only the getter runs, and its result is unused in all six methods.
        AppPreferenceCache.getInstance().volcengine
    }

    override fun onViewEvent(view: View?, properties: JSONObject?) {
        AppPreferenceCache.getInstance().volcengine
    }

    override fun onEvent(eventName: String, properties: JSONObject?) {
        AppPreferenceCache.getInstance().volcengine
    }

    override fun onUserLogin() {
        AppPreferenceCache.getInstance().volcengine
    }

    override fun onClick(view: View?, onOff: Int, elementContent: CharSequence?) {
        AppPreferenceCache.getInstance().volcengine
    }

    override fun onSwitch(switchName: CharSequence?, onOff: Boolean) {
        AppPreferenceCache.getInstance().volcengine
    }
}
