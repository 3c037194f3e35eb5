/*
 * Reports a caught throwable as an event keyed by a caller-given type, carrying its message and
 * full stack trace.
 */
package app.events

import java.io.PrintWriter
import java.io.StringWriter

import org.json.JSONObject

class ExceptionEvent(private val type: String, val throwable: Throwable) : ReportEvent {

    override fun getEventKey(): String = type

    override fun getEventName(): String = "exception"

    override fun getMessage(): Any = throwable.message ?: ""

    override fun fillParams(params: JSONObject) {
        val sw = StringWriter()
        val pw = PrintWriter(sw)
        // Writing into the StringWriter captures the whole trace, including causes, as one string.
        throwable.printStackTrace(pw)
        params.put("stack", sw.toString())
    }

    override fun toJson() = EventJson.build(this)
}
