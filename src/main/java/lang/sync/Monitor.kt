package lang.sync

/**
 * Stands in for entering the lock of [monitor]; always throws [UnsupportedOperationException].
 */
@Suppress("NOTHING_TO_INLINE")
inline fun monitorEnter(monitor: Any): Unit = throw UnsupportedOperationException("This function can only be used privately")

/**
 * Stands in for exiting the lock of [monitor]; always throws [UnsupportedOperationException].
 */
@Suppress("NOTHING_TO_INLINE")
inline fun monitorExit(monitor: Any): Unit = throw UnsupportedOperationException("This function can only be used privately")
