/*
 * Adapts the Track interface to whatever listener Analytics.instance currently holds. Click and
 * switch calls pass through unchanged, while track turns the map into a JSONObject and adds store
 * details before forwarding.
 */
package app.analytics2

import app.analytics.Analytics
import android.view.View
import com.brisatix.rennevel.cache.service.PosMMKV
import com.brisatix.smart.order.track.Track
import org.json.JSONException
import org.json.JSONObject

class TrackDelegate : Track {
    override fun onClick(view: View, onOff: Int, elementContent: CharSequence?) {
        Analytics.instance.listener.onClick(view, onOff, elementContent)
    }

    override fun onSwitch(name: CharSequence, onOff: Boolean) {
        Analytics.instance.listener.onSwitch(name, onOff)
    }

    override fun track(eventName: String, map: MutableMap<String, Any>) {
        val properties = JSONObject()
        try {
            for ((key, value) in map) {
                properties.put(key, value)
            }
            // Store fields are put after the caller's entries, so a map key such as store_id is
            // overwritten.
            properties.put("store_id", PosMMKV.getStoreId())
            properties.put("store_name", PosMMKV.getStoreName())
            properties.put("store_sn", PosMMKV.getStoreSn())
            Analytics.instance.listener.onEvent(eventName, properties)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
