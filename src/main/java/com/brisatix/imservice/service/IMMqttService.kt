/*
 * Wraps one MQTT client manager for instant messaging. initialize builds the manager and wires its
 * listeners, connect starts the session and subscribes to the user's own topic, and publish sends
 * at once when connected or otherwise parks the message in a pending queue. Queued entries get a
 * 60-second expiry: a coroutine timer fails expired ones, while a successful connection cancels
 * that timer and flushes the queue. disconnect waits a given delay, and a later connect can abort
 * it through the shared disconnecting flag. Until initialize runs, mqttManager is null,
 * isConnected is false and publish only queues.
 */
package com.brisatix.imservice.service

import android.content.Context
import android.text.TextUtils
import callbacks.MessageCallback
import com.brisatix.imservice.config.IMMqttConfig
import com.brisatix.camerapro.model.BaseRes
import com.brisatix.imservice.model.IMMessageChat
import com.brisatix.imservice.model.IMMessagePendingSend
import com.brisatix.imservice.model.IMNetFail
import com.brisatix.imservice.model.ResCode
import com.brisatix.imservice.model.ResMessageCheck
import com.brisatix.imservice.model.ResString
import com.brisatix.push.mqtt.IMqttConnectListener
import com.brisatix.push.mqtt.BrisatixMqttManager
import java.util.concurrent.LinkedBlockingQueue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.push.ConnectionStateListener
import app.config4.EnvConfig
import logging.Logger
import io.reactivex.Observable

/**
 * The constructor is private, so obtain() is the only way to get an instance.
 */
class IMMqttService private constructor() {

    private var mqttManager: BrisatixMqttManager? = null

    private var mqttClientId: String? = null
    private var username: String? = null
    private var password: String? = null
    private val tag = IMMqttService::class.java.simpleName
    /**
     * The %s is filled with username both after a successful connect and in stopService, so the
     * topic that is subscribed is the same one that is later unsubscribed.
     */
    private val subscribeReceiveTopic = "im/user/%s"

    /**
     * disconnect sets this flag, and connect or either disconnect result clears it. The delayed
     * disconnect job reads it only after its wait, so a connect in between aborts the disconnect.
     */
    private var disconnecting = false

    private val coroutineScope = CoroutineScope(Dispatchers.IO)

    /**
     * This is a FIFO of entries waiting for a connection. Each entry holds either a chat message
     * or a raw topic/message/qos triple, plus its callback and an absolute expiry time in
     * milliseconds.
     */
    private var messagesPendingSend = LinkedBlockingQueue<IMMessagePendingSend>()

    private var pendingQueueJob: Job? = null;
    private var disconnectQueueJob: Job? = null;


    companion object InstanceProvider {
        @Volatile
        private var instance: IMMqttService? = null

        /**
         * Double-checked locking: the volatile read skips the lock once an instance exists, and
         * the second check inside synchronized stops two threads from each building one.
         */
        fun obtain(): IMMqttService {
            return instance ?: synchronized(this) {
                instance ?: IMMqttService().also {
                    instance = it
                }
            }
        }
    }

    /**
     * This only resets the shared reference. A later obtain() builds a fresh, uninitialized
     * service, while this object keeps its own manager.
     */
    fun clearInstance() {
        instance = null
    }

    /**
     * Each entry expires 60 s after it is queued. The timer is started only when the queue is
     * empty before the add, so it is timed from the oldest entry and a running timer is left
     * alone.
     */
    fun enqueueChatMessage(
        message: IMMessageChat?,
        msgCallback: MessageCallback<Any>?
    ) {
        val p = IMMessagePendingSend()
        p.callback = msgCallback
        p.expireAt = System.currentTimeMillis() + 60000
        p.messageChat = message
        if (messagesPendingSend.size == 0) {
            checkMessagePendingQueue(60000L)
        }
        messagesPendingSend.add(p)
    }

    /**
     * This queues a raw publish the same way; publish calls it when the client is not connected.
     */
    fun enqueueMessage(
        topic: String,
        message: String,
        qos: Int,
        callback: MessageCallback<Any>?
    ) {
        val p = IMMessagePendingSend()
        p.topic = topic
        p.message = message
        p.qos = qos
        p.callback = callback
        p.expireAt = System.currentTimeMillis() + 60000

        if (messagesPendingSend.size == 0) {
            checkMessagePendingQueue(60000L)
        }
        messagesPendingSend.add(p)
    }

    // After the delay, fails expired pending messages and restarts the timer for the first one still waiting.
    private fun checkMessagePendingQueue(delayInMillis: Long) {
        Logger.log("[MQTT]queue timer started! delay =  $delayInMillis")
        // Cancelling first keeps at most one timer. When the timer itself calls this to
        // reschedule, it cancels its own job, which then leaves its loop through the break.
        if (pendingQueueJob != null) {
            pendingQueueJob?.cancel()
        }

        pendingQueueJob = coroutineScope.launch {
            delay(delayInMillis)

            // A single timestamp taken after the delay is used for the whole pass, so every entry
            // is judged against the same moment.
            val timestamp = System.currentTimeMillis()
            Logger.tag(tag).log("[MQTT]queue timeout! queue size = ${messagesPendingSend.size}")
            // This locks the same monitor that @Synchronized flushPendingMessages uses, so an
            // expiry pass and a flush never interleave.
            synchronized(this@IMMqttService) { while (isActive && !messagesPendingSend.isEmpty()) {
                try {
                    var first = messagesPendingSend.peek()
                    // Each entry gets the same 60 s lifetime when queued, so the first one still
                    // alive stops the pass. For example, an expireAt 10 000 ms after the timestamp
                    // reschedules the timer for 10 000 ms.
                    if (first != null && first.expireAt > timestamp) {
                        Logger.tag(tag).log("[MQTT]start new timer.")
                        var delay = first.expireAt - timestamp
                        // There is a 1 s floor: an entry due in 300 ms is checked again after 1000
                        // ms instead of being rescheduled with a tiny delay.
                        if (delay <= 1000) {
                            delay = 1000
                        }
                        checkMessagePendingQueue(delay)
                        break
                    } else {
                        Logger.tag(tag)
                            .log("[MQTT] publish ${messagesPendingSend.peek()?.topic} fail, mqtt not connected")
                        // An expired or null head is removed, and its callback gets a
                        // not-connected failure.
                        messagesPendingSend.poll()?.callback?.onFailure(IMNetFail("mqtt未连接"))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } }
        }
    }

    @Synchronized
    fun flushPendingMessages() {
        // Entries are read from the head with peek and polled only after each one is handled.
        while (!messagesPendingSend.isEmpty()) {
            // Chat messages of type 0 go to ImMessageRepository.sendMessage with the stored
            // callback, not through publish.
            val hasChatMessage =
                messagesPendingSend.peek().messageChat != null && messagesPendingSend.peek().messageChat!!.type == 0
            if (hasChatMessage) {
                ImMessageRepository.getInstance().sendMessage(
                    messagesPendingSend.peek().messageChat!!,
                    messagesPendingSend.peek().callback as? MessageCallback<ResMessageCheck>
                )
            } else {
                // A type 1 chat message with empty content fails with ResCode.RETRY and is
                // removed. The continue then skips the poll at the bottom, so the next entry is
                // not dropped.
                if (messagesPendingSend.peek().messageChat != null
                    && messagesPendingSend.peek().messageChat!!.type == 1
                    && TextUtils.isEmpty(messagesPendingSend.peek().messageChat?.content)
                ) {
                    messagesPendingSend.peek().callback?.onFailure(IMNetFail(ResCode.RETRY))
                    messagesPendingSend.poll()
                    continue
                }
                // Raw entries are published only while connected; the poll below removes the entry
                // in either case.
                if (isConnected()) {
                    publish(
                        messagesPendingSend.peek().topic!!,
                        messagesPendingSend.peek().message!!,
                        messagesPendingSend.peek().qos!!,
                        messagesPendingSend.peek().callback
                    )
                }
            }
            messagesPendingSend.poll()
        }
    }

    /**
     * Every queued callback gets a failure before the queue is emptied. The expiry timer is not
     * touched here.
     */
    fun failPendingMessages() {
        for (p in messagesPendingSend) {
            p.callback?.onFailure(IMNetFail("mqtt未连接"))
        }
        messagesPendingSend.clear()
    }

    /**
     * connect clears the flag and cancels any delayed disconnect before the connected check. A
     * connect issued during disconnect's wait therefore keeps an existing session.
     */
    fun connect() {
        disconnecting = false
        disconnectQueueJob?.cancel()
        if (isConnected()) {
            Logger.tag(tag).log("[MQTT] have connect")
            return
        }

        mqttManager?.startMqtt(username, password, object : ConnectionStateListener {
            // The manager reports a failed start through onConnecting, and the app callback is
            // told false.
            override fun onConnecting() {
                Logger.tag(tag).log("[MQTT] connect failure")
                MessageDispatcher.getInstance().getMessageCallback()?.onConnectResult(false)
            }

            override fun onSuccess() {
                Logger.tag(tag).log("[MQTT] startMqtt connect success")
                // The receive topic is subscribed before success is reported to the app callback.
                val subscribeTopic = String.format(subscribeReceiveTopic, username)
                subscribe(subscribeTopic)
                MessageDispatcher.getInstance().getMessageCallback()?.onConnectResult(true)
            }

            override fun onDisconnected() {
            }
        })
    }

    fun disconnect(delayTime: Long) {
        // If already disconnected, disconnect only fails the queued messages. Otherwise it waits
        // delayTime ms, then fails the queue and asks the manager to disconnect, unless a connect
        // cleared the flag meanwhile.
        if (!isConnected()) {
            Logger.tag(tag).log("[MQTT] disconnect failure, mqtt not connected ")
            failPendingMessages()
            return
        }
        disconnecting = true
        disconnectQueueJob = coroutineScope.launch {
            delay(delayTime)
            if (disconnecting) {
                failPendingMessages()
                Logger.tag(tag).log("[MQTT] disconnecting... ")
                // Both outcomes clear disconnecting and report their result through
                // onDisconnectResult.
                mqttManager?.disconnect(object : ConnectionStateListener {
                    override fun onConnecting() {
                        Logger.tag(tag).log("[MQTT] disconnect fail")
                        MessageDispatcher.getInstance().getMessageCallback()?.onDisconnectResult(false)
                        disconnecting = false
                    }

                    override fun onSuccess() {
                        Logger.tag(tag).log("[MQTT] disconnect success")
                        MessageDispatcher.getInstance().getMessageCallback()?.onDisconnectResult(true)
                        disconnecting = false
                    }

                    override fun onDisconnected() {
                    }
                })
            }
        }
    }

    fun isConnected(): Boolean {
        // Comparing with true makes a null manager count as disconnected.
        return mqttManager?.isConnected() == true
    }

    fun publish(
        topic: String,
        message: String,
        qos: Int,
        callback: MessageCallback<Any>?
    ) {
        Logger.tag(tag).log("[MQTT] publish topic = $topic, qos = $qos, message = $message")
        // While disconnected, the message is queued for 60 s instead of failing at once. It is
        // sent when the connect listener's onSuccess flushes the queue.
        if (!isConnected()) {
            enqueueMessage(topic, message, qos, callback)
            Logger.tag(tag).log("[MQTT] publish $topic pending, mqtt not connected")
            return
        }
        // onConnecting is the failure path here as well. On success the callback receives
        // onSuccess(null), with no payload.
        mqttManager?.publishMessage(topic, message, qos, object : ConnectionStateListener {
            override fun onConnecting() {
                callback?.onFailure(IMNetFail("publish failed"))
                Logger.tag(tag).log("[MQTT] publish $topic fail")
            }

            override fun onSuccess() {
                callback?.onSuccess(null)
                Logger.tag(tag).log("[MQTT] publish $topic success")
            }

            override fun onDisconnected() {
            }
        })
    }

    /**
     * Results are only logged; callers learn nothing about subscribe success.
     */
    fun subscribe(topic: String) {
        val connectionStateListener = object : ConnectionStateListener {
            override fun onConnecting() {
                Logger.tag(tag).log("[MQTT] subscribeTopic: <$topic> fail!")
            }

            override fun onSuccess() {
                Logger.tag(tag).log("[MQTT] subscribeTopic: <$topic> success!")
            }

            override fun onDisconnected() {
            }
        }
        mqttManager?.subscribeTopic(topic, connectionStateListener)
    }

    /**
     * Both outcomes of the unsubscribe are ignored.
     */
    fun unsubscribe(topic: String) {
        val connectionStateListener = object : ConnectionStateListener {
            override fun onConnecting() {
            }

            override fun onSuccess() {
            }

            override fun onDisconnected() {
            }
        }
        mqttManager?.unsubscribeTopic(topic, connectionStateListener)
    }

    /**
     * This delegates to ImMessageRepository.fetchString and does not use the MQTT client.
     */
    fun requestResString(): Observable<BaseRes<ResString>> {
        return ImMessageRepository.getInstance().fetchString()
    }

    fun getUsername(): String? = this.username

    /**
     * The credentials are stored for connect to use later. The client id and clean-session setting
     * are built into the manager here, so changing them takes another initialize.
     */
    fun initialize(context: Context, mqttConfig: IMMqttConfig) {
        mqttClientId = mqttConfig.clientId
        username = mqttConfig.userId
        password = mqttConfig.token

        Logger.tag(tag).log("[MQTT] mqttClientId: $mqttClientId; username: $username")
        // The broker named by rennevel.mqtt (EnvConfig.MQTT_PROPERTY) wins over the environment's.
        val serverUri = System.getProperty(EnvConfig.MQTT_PROPERTY) ?: if (mqttConfig.env == IMMqttConfig.Env.TEST) {
            "tcp://broker-test.example:5883"
        } else {
            "ssl://broker.example:8883"
        }
        mqttManager = BrisatixMqttManager.newBuilder()
            .setServerUri(serverUri)
            .setClientId(mqttClientId)
            .setCleanSession(mqttConfig.cleanSession).build(context)
        // The connect listener's onSuccess cancels the expiry timer and flushes the queue, so
        // messages queued while offline go out on each successful connect.
        mqttManager?.setMqttConnectListener(object :
                IMqttConnectListener {
                override fun onConnect(message: String?) {
                    Logger.tag(tag).log("[MQTT] $message connecting...")
                }

                override fun onFailure(message: String?) {
                    Logger.tag(tag).log("[MQTT] connect fail: $message")
                    // A null failure message is logged but not forwarded to the app callback.
                    if (message != null) {
                        MessageDispatcher.getInstance().getMessageCallback()?.onConnectFail(message)
                    }
                }

                override fun onSuccess(message: String?) {
                    Logger.tag(tag).log("[MQTT] mqtt connect success")
                    pendingQueueJob?.cancel();
                    flushPendingMessages()
                }
            })?.registerMqttPushCallback(MqttPushReceiver::class.java)?.setLogEnabled(true)

        // MessageDispatcher receives the user key and the app callback; the connect and disconnect
        // handlers above read that callback through getMessageCallback.
        MessageDispatcher.getInstance().userEncryptKey = mqttConfig.userEncryptKey
        MessageDispatcher.getInstance().setMessageCallback(mqttConfig.callback)
    }

    /**
     * The new password is used only by the next connect.
     */
    fun setPassword(password: String) {
        this.password = password
    }

    fun stopService() {
        // Teardown runs in order: unsubscribe the receive topic, cancel both jobs so neither fires
        // later, fail the queued messages, stop the manager, then drop the singleton so obtain()
        // returns a new service.
        val subscribeTopic = String.format(subscribeReceiveTopic, username)
        unsubscribe(subscribeTopic)
        disconnectQueueJob?.cancel()
        pendingQueueJob?.cancel()
        failPendingMessages()

        val connectionStateListener = object : ConnectionStateListener {
            override fun onConnecting() {
                Logger.tag(tag).log("[MQTT] stop service fail")
                MessageDispatcher.getInstance().getMessageCallback()?.onDisconnectResult(false)
            }

            override fun onSuccess() {
                Logger.tag(tag).log("[MQTT] stop service success")
                MessageDispatcher.getInstance().getMessageCallback()?.onDisconnectResult(true)
            }

            override fun onDisconnected() {
            }
        }
        mqttManager?.stopService(connectionStateListener)
        clearInstance()
    }
}
