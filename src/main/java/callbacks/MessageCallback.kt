package callbacks

/** The MQTT service's name for the answer of an IM request. */
typealias MessageCallback<T> = ResultCallback<T>
