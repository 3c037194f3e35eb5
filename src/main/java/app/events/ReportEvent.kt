package app.events

import org.json.JSONObject

/** An event reported to the tracking backend: its name, its key, its message and extra params. */
interface ReportEvent {
    fun getEventKey(): String

    fun getEventName(): String

    fun getMessage(): Any

    fun fillParams(params: JSONObject)

    fun toJson(): JSONObject
}
