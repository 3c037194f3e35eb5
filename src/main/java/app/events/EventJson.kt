package app.events

import org.json.JSONObject

/** The JSON body of a reported event: name, key, message and the event's own params. */
object EventJson {
    @JvmStatic
    fun build(event: ReportEvent): JSONObject {
        val params = JSONObject()
        event.fillParams(params)
        return JSONObject()
            .put("event_name", event.getEventName())
            .put("event_key", event.getEventKey())
            .put("message", event.getMessage())
            .put("params", params)
    }
}
