/*
 * Caches strings and CacheEntry objects in SharedPreferences as JSON records that carry an
 * absolute expiry time. The put methods stamp expire_ts as now plus the given duration, or -1 for
 * no expiry. The get methods read the record and return its payload while it is still fresh;
 * otherwise they remove the key and return null.
 */
package app.events

import android.app.Application
import android.content.SharedPreferences

import org.json.JSONObject

class TimedPrefsCache(applicationContext: Application, spName: String) {
    /**
     * Null prefs make every read return null and every write do nothing.
     */
    private var prefs: SharedPreferences? = PrefsFactory.create(applicationContext, spName, 0)

    @Suppress("UNCHECKED_CAST")
    fun <T : CacheEntry?> getObject(key: String, clazz: Class<T>): T? {
        return try {
            val data = prefs?.getString(key, null)

            if (data != null) {
                val cacheInfo = JSONObject(data)
                // A missing or non-numeric field reads as 0, which counts as expired.
                val expireAt = cacheInfo.optLong("expire_ts")

                // -1 means the entry never expires
                if (expireAt == -1L || expireAt > 0 && System.currentTimeMillis() < expireAt) {
                    CacheEntry.fromJson(cacheInfo, clazz) as T?
                } else {
                    prefs?.edit()?.remove(key)?.apply()

                    null
                }
            } else null
        } catch (e: Throwable) {
            null
        }
    }

    fun getString(key: String): String? {
        return try {
            val data = prefs?.getString(key, null)

            if (data != null) {
                val cacheInfo = JSONObject(data)
                val expireAt = cacheInfo.optLong("expire_ts")

                if (expireAt == -1L || expireAt > 0 && System.currentTimeMillis() < expireAt) {
                    cacheInfo.optString("data")

                } else {
                    prefs?.edit()?.remove(key)?.apply()

                    null
                }
            } else null
        } catch (e: Throwable) {
            null
        }
    }

    fun putObject(key: String, data: CacheEntry, expireAfter: Long) {
        val cacheInfo = data.toJson()
        // For example, expireAfter 60000 at time 1000 stores 61000, while -1 stores -1.
        cacheInfo.put("expire_ts", if (expireAfter != -1L) System.currentTimeMillis() + expireAfter else -1L)

        prefs?.edit()?.putString(key, cacheInfo.toString())?.apply()
    }

    fun putString(key: String, data: String?, expireAfter: Long) {
        val cacheInfo = JSONObject()
        cacheInfo.put("data", data)
        cacheInfo.put("expire_ts", if (expireAfter != -1L) System.currentTimeMillis() + expireAfter else -1L)

        prefs?.edit()?.putString(key, cacheInfo.toString())?.apply()
    }
}
