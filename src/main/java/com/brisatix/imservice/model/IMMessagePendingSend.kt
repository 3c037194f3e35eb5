package com.brisatix.imservice.model

import callbacks.ResultCallback

/**
 * A message waiting for the MQTT connection: a chat message to check and send, or a topic,
 * payload and qos to publish; it fails once expireAt has passed.
 */
class IMMessagePendingSend {
    var callback: ResultCallback<Any>? = null
    var expireAt: Long = 0
    var messageChat: IMMessageChat? = null
    var topic: String? = null
    var message: String? = null
    var qos: Int? = null
}
