package app.analytics2

import logging.Logger
import org.json.JSONObject

/**
 * Stand-in for the client of the second analytics service that VolcengineTracker hands each event
 * to (an outside service, not rebuilt here): it sends nothing and writes the event to the log.
 */
object AnalyticsTracker {

    @JvmStatic
    fun trackEvent(eventName: String, properties: JSONObject?) {
        Logger.log("AnalyticsTracker >>> eventName = %s, properties= %s", eventName, properties?.toString())
    }
}
