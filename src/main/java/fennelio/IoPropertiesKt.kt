/*
 * Reads integer tuning values from system properties named io.ktor.utils.io.<name> and builds
 * atomic updaters for Long fields named by a property reference.
 */
package fennelio

import java.util.concurrent.atomic.AtomicLongFieldUpdater
import kotlin.reflect.KProperty1

internal fun readIntProperty(name: String, default: Int): Int {
    val value: String? = try {
        System.getProperty("io.ktor.utils.io.$name")
    } catch (cause: SecurityException) {
        null
    }

    if (value == null) return default

    // Missing, unreadable or non-numeric values such as "abc" fall back to default.
    return value.toIntOrNull() ?: default
}

internal inline fun <reified Owner : Any> newLongFieldUpdater(property: KProperty1<Owner, Long>): AtomicLongFieldUpdater<Owner> {
    // The property must name a volatile long field of Owner, or newUpdater throws.
    return AtomicLongFieldUpdater.newUpdater(Owner::class.java, property.name)
}
