package app.events

import android.content.Context
import android.content.SharedPreferences

/** The named SharedPreferences file that a cache keeps its entries in. */
object PrefsFactory {
    @JvmStatic
    fun create(context: Context, name: String, mode: Int): SharedPreferences =
        context.getSharedPreferences(name, mode)
}
