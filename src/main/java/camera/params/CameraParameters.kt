/*
 * Reads comma-separated value lists from Camera.Parameters, returning the first key that is
 * present, or an empty list.
 */
package camera.params

import android.hardware.Camera

internal fun Camera.Parameters.firstSupported(keys: List<String>): List<String> {
    for (s in keys) {
        // A key with an empty value still wins here, since splitting "" yields [""].
        splitValues(s)?.let { return it }
    }
    return emptyList()
}

internal fun Camera.Parameters.splitValues(key: String): List<String>? {
    return get(key)?.split(",")
}
