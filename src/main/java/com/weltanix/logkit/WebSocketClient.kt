package com.weltanix.logkit

import okio.ByteString
import zb0.b0
import zb0.d0
import zb0.g0
import zb0.h0
import zb0.z
import java.util.concurrent.TimeUnit

class WebSocketClient private constructor() {

    private var client: z? = null
    private val mWebSocketConnections: MutableMap<String, g0> = mutableMapOf()

    companion object {
        val TAG: String? = WebSocketClient::class.simpleName

        val instance: WebSocketClient by lazy { WebSocketClientInstanceHolder.INSTANCE }
    }

    interface WebSocketCallback {
        fun onConnect(response: String?)
        fun onError(msg: String?)
        fun onMessage(text: String?)
    }

    private object WebSocketClientInstanceHolder {
        val INSTANCE: WebSocketClient = WebSocketClient()
    }

    fun cancelAll() {
        mWebSocketConnections.forEach { (id, webSocket) ->
            webSocket.cancel()
        }
    }

    fun closeConnection(code: Int, reason: String?, id: String) {
        mWebSocketConnections[id]?.let { webSocket ->
            try {
                webSocket.close(code, reason)
                // The entry is removed only after close returns without throwing. The closed and
                // failed callbacks and cancelAll leave entries in the map.
                mWebSocketConnections.remove(id)
            } catch (e: Exception) {
                // message is built but not logged
                "Could not close WebSocket connection for id $id"
            }
        }
    }

    fun connect(wsUrl: String, webSocketCallback: WebSocketCallback) {

        // the URL doubles as the request tag, which keys the open connection
        val request: b0 =
            b0.a().p(wsUrl).q(wsUrl).b()
        connectRequest(request, webSocketCallback)
    }

    fun connectRequest(request: b0, webSocketCallback: WebSocketCallback) {
        // If initClient has not run, client is null and the request is dropped, so no callback
        // ever fires.
        client?.b(request, object : h0() {
            // connection closed
            override fun a(webSocket: g0?, code: Int, reason: String?) {
                // debug message is built but not logged
                TAG
                "${request.i()} >>> onClosed >>> code = $code, reason = $reason"
                webSocketCallback.onError(reason)
            }

            // connection failed
            override fun c(webSocket: g0?, t: Throwable, response: d0?) {
                // debug message is built but not logged
                TAG
                "${request.i()} >>> onFailure >>> response = $response"

                // A null response reaches onError as the string "null", and the Throwable is not
                // passed on.
                webSocketCallback.onError(response.toString())
            }

            // binary message received
            override fun e(webSocket: g0?, bytes: ByteString) {
                // Binary frames are decoded as UTF-8, so callers get both text and binary through
                // onMessage.
                webSocketCallback.onMessage(bytes.utf8())
            }

            // text message received
            override fun d(webSocket: g0?, text: String?) {
                webSocketCallback.onMessage(text)
            }

            // connection opened
            override fun f(webSocket: g0?, response: d0?) {
                if (webSocket != null) {
                    // Entries are added only here, keyed by request.i().toString(). The id given
                    // to the send and close calls must match this key, and until this runs the
                    // send calls throw for an unknown id.
                    mWebSocketConnections.put(request.i().toString(), webSocket)
                }
                // debug message is built but not logged
                TAG
                "${request.i()} >>> onOpen >>> response = $response"
                webSocketCallback.onConnect(response.toString())
            }
        })
    }

    fun initClient() {
        client =
            z.b()
                .i(10, TimeUnit.SECONDS).J(
                    10,
                    TimeUnit.SECONDS
                ).C(0, TimeUnit.MINUTES).E(true).d()
    }

    fun sendMessage(message: String?, id: String) {
        // An unknown id throws, but errors from the send itself are swallowed.
        val webSocket: g0 =
            mWebSocketConnections[id] ?: throw RuntimeException("Cannot send a message. Unknown WebSocket id $id")
        try {
            webSocket.send(message)
        } catch (e: Exception) {
        }

    }

    fun sendBase64Message(base64String: String?, id: String) {
        val webSocket: g0 =
            mWebSocketConnections[id] ?: throw RuntimeException("Cannot send a message. Unknown WebSocket id $id")
        try {
            // ByteString.decodeBase64 returns null for input that is not valid Base64.
            webSocket.a(ByteString.decodeBase64(base64String))
        } catch (e: Exception) {
        }
    }

    fun sendBytes(byteString: ByteString?, id: String) {
        val webSocket: g0 =
            mWebSocketConnections[id] ?: throw RuntimeException("Cannot send a message. Unknown WebSocket id $id")
        try {
            webSocket.a(byteString)
        } catch (e: Exception) {
        }

    }
}
