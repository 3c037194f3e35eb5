package com.weltanix.logkit

import okio.ByteString
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.OkHttpClient
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

class WebSocketClient private constructor() {

    private var client: OkHttpClient? = null
    private val mWebSocketConnections: MutableMap<String, WebSocket> = ConcurrentHashMap()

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
                // The entry is removed only after close returns without throwing. cancelAll
                // leaves entries in the map.
                mWebSocketConnections.remove(id)
            } catch (e: Exception) {
                // message is built but not logged
                "Could not close WebSocket connection for id $id"
            }
        }
    }

    fun connect(wsUrl: String, webSocketCallback: WebSocketCallback) {

        // the URL doubles as the request tag, which keys the open connection
        val request: Request =
            Request.Builder().tag(wsUrl).url(wsUrl).build()
        connectRequest(request, webSocketCallback)
    }

    fun connectRequest(request: Request, webSocketCallback: WebSocketCallback) {
        // If initClient has not run, client is null and the request is dropped, so no callback
        // ever fires.
        client?.newWebSocket(request, object : WebSocketListener() {
            // connection closed
            override fun onClosed(webSocket: WebSocket?, code: Int, reason: String?) {
                // debug message is built but not logged
                TAG
                "${request.tag()} >>> onClosed >>> code = $code, reason = $reason"
                mWebSocketConnections.remove(request.tag().toString())
                webSocketCallback.onError(reason)
            }

            // connection failed
            override fun onFailure(webSocket: WebSocket?, t: Throwable, response: Response?) {
                // debug message is built but not logged
                TAG
                "${request.tag()} >>> onFailure >>> response = $response"
                mWebSocketConnections.remove(request.tag().toString())

                // When there is no response, the Throwable's description is passed on instead.
                webSocketCallback.onError(response?.toString() ?: t.toString())
            }

            // binary message received
            override fun onMessage(webSocket: WebSocket?, bytes: ByteString) {
                // Binary frames are decoded as UTF-8, so callers get both text and binary through
                // onMessage.
                webSocketCallback.onMessage(bytes.utf8())
            }

            // text message received
            override fun onMessage(webSocket: WebSocket?, text: String?) {
                webSocketCallback.onMessage(text)
            }

            // connection opened
            override fun onOpen(webSocket: WebSocket?, response: Response?) {
                if (webSocket != null) {
                    // Entries are added only here, keyed by request.tag().toString(). The id given
                    // to the send and close calls must match this key, and until this runs the
                    // send calls throw for an unknown id.
                    mWebSocketConnections.put(request.tag().toString(), webSocket)
                }
                // debug message is built but not logged
                TAG
                "${request.tag()} >>> onOpen >>> response = $response"
                webSocketCallback.onConnect(response.toString())
            }
        })
    }

    fun initClient() {
        client =
            OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS).writeTimeout(
                    10,
                    TimeUnit.SECONDS
                ).readTimeout(0, TimeUnit.MINUTES).retryOnConnectionFailure(true).build()
    }

    fun sendMessage(message: String?, id: String) {
        // An unknown id throws, but errors from the send itself are swallowed.
        val webSocket: WebSocket =
            mWebSocketConnections[id] ?: throw RuntimeException("Cannot send a message. Unknown WebSocket id $id")
        try {
            webSocket.send(message)
        } catch (e: Exception) {
        }

    }

    fun sendBase64Message(base64String: String?, id: String) {
        val webSocket: WebSocket =
            mWebSocketConnections[id] ?: throw RuntimeException("Cannot send a message. Unknown WebSocket id $id")
        // ByteString.decodeBase64 returns null for input that is not valid Base64.
        val bytes: ByteString = ByteString.decodeBase64(base64String)
            ?: throw IllegalArgumentException("Cannot send a message. Invalid Base64 for WebSocket id $id")
        try {
            webSocket.send(bytes)
        } catch (e: Exception) {
        }
    }

    fun sendBytes(byteString: ByteString?, id: String) {
        val webSocket: WebSocket =
            mWebSocketConnections[id] ?: throw RuntimeException("Cannot send a message. Unknown WebSocket id $id")
        try {
            webSocket.send(byteString)
        } catch (e: Exception) {
        }

    }
}
