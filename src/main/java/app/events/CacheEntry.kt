package app.events

import org.json.JSONObject

/**
 * A value that TimedPrefsCache keeps as JSON. An entry type restores itself from that JSON through
 * its constructor taking a JSONObject.
 */
interface CacheEntry {
    fun toJson(): JSONObject

    companion object {
        @JvmStatic
        fun <T : CacheEntry?> fromJson(json: JSONObject, clazz: Class<T>): T =
            clazz.getConstructor(JSONObject::class.java).newInstance(json)
    }
}
