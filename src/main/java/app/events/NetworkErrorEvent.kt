/*
 * Describes a failed network request as a report event: keyed by the url without its query, with
 * elapsed time as the message and error code and text in params.
 */
package app.events

import org.json.JSONObject

class NetworkErrorEvent : ReportEvent {
    var elapsed: Long = 0

    var url: String? = null

    var errCode: Int? = null
    var errMessage: String? = null

    // The url without its query part
    override fun getEventKey(): String {
        // A null url gives an empty key; for example, a/b?x=1 becomes a/b.
        val current = url ?: return ""
        val end = current.indexOf("?")
        return if (end >= 0) current.substring(0, end) else current
    }

    override fun getEventName() = "network_service"

    override fun getMessage(): Any = elapsed

    override fun fillParams(params: JSONObject) {
        params.put("err_code", errCode)
        params.put("err_message", errMessage)
    }

    override fun toJson() = EventJson.build(this)
}
