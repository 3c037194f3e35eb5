/*
 * Gives the chat feature one shared entry point that forwards session, user, notice and
 * message-count requests to IMRepository and returns its Observables unchanged. It also sends read
 * receipts and chat messages over IMMqttService topics built from a user id. Sending a chat
 * message runs in two stages: an HTTP pre-check through IMRepository, whose answer decides what is
 * published, to which topics and when the caller's callback fires. The isHttpConnected flag is the
 * only mutable state, and it switches sendMessage to a direct MQTT queue that skips the pre-check.
 */
package com.brisatix.imservice.service

import android.text.TextUtils
import com.brisatix.camerapro.model.BaseRes
import com.brisatix.imservice.model.IMMessageChat
import com.brisatix.imservice.model.IMMessageReadStatus
import com.brisatix.imservice.model.IMNetFail
import com.brisatix.imservice.model.IMSessionInfo
import com.brisatix.imservice.model.ReqIMMessages
import com.brisatix.imservice.model.ReqMessageCheck
import com.brisatix.imservice.model.ReqNotices
import com.brisatix.imservice.model.ReqReadStatus
import com.brisatix.imservice.model.ReqSession
import com.brisatix.imservice.model.ReqSessionOperation
import com.brisatix.imservice.model.ResBoolean
import com.brisatix.imservice.model.ResCode
import com.brisatix.imservice.model.ResInt
import com.brisatix.imservice.model.ResMessageCheck
import com.brisatix.imservice.model.ResMessageList
import com.brisatix.imservice.model.ResNotices
import com.brisatix.imservice.model.ResString
import com.brisatix.imservice.model.ResUserInfo
import imclient.BaseResObserver
import imclient.IMRepository
import io.reactivex.Observable
import callbacks.ResultCallback
import text.StringUtils
import util.json.FastJsonUtils

/**
 * Has a private constructor, so the only instance comes from getInstance.
 */
class ImMessageRepository private constructor() {

    companion object {
        /**
         * Volatile makes a fully built instance visible to other threads that read it outside the
         * lock in getInstance.
         */
        @Volatile
        private var instance: ImMessageRepository? = null

        fun getInstance(): ImMessageRepository {
            // Uses double-checked locking: the first read skips the lock once the instance exists.
            // The second read inside synchronized stops two threads that both saw null from each
            // creating an instance.
            return instance ?: synchronized(this) {
                instance ?: ImMessageRepository().also { instance = it }
            }
        }
    }

    /**
     * When false, chat messages skip the HTTP pre-check and are handed straight to the MQTT service.
     */
    var isHttpConnected = true


    fun blockUser(reqSessionOperation: ReqSessionOperation): Observable<BaseRes<ResBoolean>> {
        return IMRepository.getInstance().blockUser(reqSessionOperation)
    }

    fun deleteSession(reqSession: ReqSession): Observable<BaseRes<ResBoolean>> {
        return IMRepository.getInstance().deleteSession(reqSession)
    }

    fun querySessionList(): Observable<BaseRes<List<IMSessionInfo>>> {
        return IMRepository.getInstance().fetchSessions()
    }

    fun followUser(reqSessionOperation: ReqSessionOperation): Observable<BaseRes<ResBoolean>> {
        return IMRepository.getInstance().followUser(reqSessionOperation)
    }

    /**
     * Maps a user id and a type to an MQTT topic. For example, thisUid "42" with type 0 gives
     * "im/user/42", and with type 1 gives "im/sync/42". Types other than 0 and 1 fall to the else
     * branch. A null id is interpolated as the text "null".
     */
    private fun buildTopic(thisUid: String?, type: Int): String {
        return when (type) {
            0 -> "im/user/$thisUid"
            1 -> "im/sync/$thisUid"
            else -> ""
        }
    }

    fun markSessionRead(sessionId: String?, callback: ResultCallback<Void>?) {
        // Intentionally does nothing.
    }

    fun queryNotices(reqNotices: ReqNotices): Observable<BaseRes<ResNotices>> {
        return IMRepository.getInstance().getNotices(reqNotices)
    }

    fun getUserInfo(productId: String): Observable<BaseRes<ResUserInfo>> {
        return IMRepository.getInstance().getBusinessUserInfo(productId)
    }

    fun getMessageCount(reqIMMessages: ReqIMMessages): Observable<BaseRes<ResInt>> {
        return IMRepository.getInstance().getMessageCount(reqIMMessages)
    }

    fun getUnreadCount(): Observable<BaseRes<ResInt>> {
        return IMRepository.getInstance().getUnreadMessageCount()
    }

    /**
     * Returns IMRepository's getUserEncryptKey result unchanged, so callers receive it wrapped as
     * a ResString.
     */
    fun fetchString(): Observable<BaseRes<ResString>> {
        return IMRepository.getInstance().getUserEncryptKey()
    }

    fun getUserInfo(reqSession: ReqSession): Observable<BaseRes<ResUserInfo>> {
        return IMRepository.getInstance().getUserInfo(reqSession)
    }

    fun clearMessages(reqSession: ReqSession): Observable<BaseRes<ResBoolean>> {
        return IMRepository.getInstance().clearMessage(reqSession)
    }

    /**
     * Serializes the whole status object with FastJsonUtils and publishes it to the topic built
     * from its current_user and im_type. For example, current_user "7" with im_type 1 publishes to
     * "im/sync/7". This passes 0 as the third publish argument, where chat messages pass 1.
     */
    fun reportMessagesRead(messageReadStatus: IMMessageReadStatus, callback: ResultCallback<Any>?) {
        IMMqttService.obtain().publish(buildTopic(messageReadStatus.current_user, messageReadStatus.im_type), FastJsonUtils.toJson(messageReadStatus), 0, callback)
    }

    /**
     * Has the same body as reportMessagesRead, so both produce identical publishes for the same
     * status object.
     */
    fun syncReadStatus(messageReadStatus: IMMessageReadStatus, callback: ResultCallback<Any>?) {
        IMMqttService.obtain().publish(buildTopic(messageReadStatus.current_user, messageReadStatus.im_type), FastJsonUtils.toJson(messageReadStatus), 0, callback)
    }

    /**
     * The result comes from fetchMessagesAndNotices, so the list may carry notices as well as chat
     * messages.
     */
    fun queryMessages(reqIMMessages: ReqIMMessages): Observable<BaseRes<ResMessageList>> {
        return IMRepository.getInstance().fetchMessagesAndNotices(reqIMMessages)
    }

    /**
     * Despite its general name, this forwards only to IMRepository's topSession call.
     */
    fun operateSession(reqSessionOperation: ReqSessionOperation): Observable<BaseRes<ResBoolean>> {
        return IMRepository.getInstance().topSession(reqSessionOperation)
    }

    fun updateNoticeReadStatus(reqReadStatus: ReqReadStatus): Observable<BaseRes<ResBoolean>> {
        return IMRepository.getInstance().updateNoticeReadStatus(reqReadStatus)
    }

    fun sendMessage(messageChat: IMMessageChat, callback: ResultCallback<ResMessageCheck>?) {
        // Used when HTTP is marked disconnected. The message goes to the MQTT service's queue with
        // no content check or pre-check, and the callback is passed on through an unchecked cast
        // to ResultCallback<Any>.
        if (!isHttpConnected) {
            IMMqttService.obtain().enqueueChatMessage(messageChat, callback as ResultCallback<Any>?)
            return
        }
        when {
            // Empty or null content is rejected before any network call. Type 1 fails with
            // ResCode.RETRY, and every other type fails with a fixed message.
            TextUtils.isEmpty(messageChat.content) -> {
                if (messageChat.type != 1) {
                    callback?.onFailure(IMNetFail("发送内容为空"))
                } else {
                    callback?.onFailure(IMNetFail(ResCode.RETRY))
                }
            }
            else -> {
                // Copies the message fields into the pre-check request. The content goes through
                // StringUtils.toSafeString first, while every other field is copied as is.
                val req = ReqMessageCheck()
                req.message_id = messageChat.id
                req.message = StringUtils.toSafeString(messageChat.content)
                req.target_uc_user_id = messageChat.receiver
                req.uc_user_id = messageChat.sender
                req.created_at = messageChat.created_at
                req.type = messageChat.type
                req.session_type = messageChat.session_type
                req.extra = messageChat.extra
                IMRepository.getInstance()
                        .messagePreCheck(req)
                        .subscribe(object : BaseResObserver<ResMessageCheck>() {

                            override fun onData(resMessageCheck: ResMessageCheck?) {
                                when {
                                    // A null response or need_decrypt == 0 selects the plaintext
                                    // path, where messageChat itself is serialized and published.
                                    // A null response sets level to null and leads to
                                    // onSuccess(null) with nothing published.
                                    resMessageCheck == null || resMessageCheck.need_decrypt == 0 -> {
                                        messageChat.level = resMessageCheck?.level
                                        when {
                                            // Server-returned content and extra replace the local
                                            // values only when they are non-empty. This mutation
                                            // must happen before FastJsonUtils.toJson below, so
                                            // the published JSON carries the server's version.
                                            !TextUtils.isEmpty(resMessageCheck?.content) -> {
                                                messageChat.content = resMessageCheck?.content
                                            }
                                        }
                                        when {
                                            !TextUtils.isEmpty(resMessageCheck?.extra) -> {
                                                messageChat.extra = resMessageCheck?.extra
                                            }
                                        }
                                        when {
                                            // Level 1 publishes to the receiver's topic and then
                                            // to the sender's own topic. The caller's success or
                                            // failure follows only the receiver publish; the
                                            // sender copy has no callback.
                                            resMessageCheck != null && resMessageCheck.level == 1 -> {
                                                messageChat.warning = resMessageCheck.warning
                                                messageChat.receiver_warning = resMessageCheck.receiver_warning

                                                IMMqttService.obtain()
                                                        .publish(buildTopic(messageChat.receiver!!, 0), FastJsonUtils.toJson(messageChat), 1, object : ResultCallback<Any> {
                                                            override fun onSuccess(data: Any?) {
                                                                callback?.onSuccess(resMessageCheck)
                                                            }

                                                            override fun onFailure(fail: IMNetFail?) {
                                                                callback?.onFailure(fail)
                                                            }
                                                        })
                                                IMMqttService.obtain()
                                                        .publish(buildTopic(messageChat.sender!!, 0), FastJsonUtils.toJson(messageChat), 1, null)
                                            }
                                            // Level 2 publishes only to the sender's own topic. It
                                            // reports success straight away, without waiting for
                                            // the publish result.
                                            resMessageCheck != null && resMessageCheck.level == 2 -> {
                                                IMMqttService.obtain()
                                                        .publish(buildTopic(messageChat.sender!!, 0), FastJsonUtils.toJson(messageChat), 1, null)
                                                callback?.onSuccess(resMessageCheck)
                                            }
                                            else -> {
                                                // Covers every other level: success is reported and
                                                // nothing is published.
                                                callback?.onSuccess(resMessageCheck)
                                            }
                                        }

                                    }
                                    // Reached only with a non-null response whose need_decrypt is
                                    // non-zero. Here the server's pre-encrypted payloads are
                                    // published as they are, instead of serializing messageChat.
                                    resMessageCheck.level == 2 -> {
                                        // Only the first payload meant for the sender is published.
                                        resMessageCheck.encrypt_payload_list!!.firstOrNull { it.isSender == 1 }?.let {
                                            IMMqttService.obtain()
                                                    .publish(buildTopic(messageChat.sender!!, 0), it.encryptPayload!!, 1, null)
                                            callback?.onSuccess(resMessageCheck)
                                        }
                                    }
                                    resMessageCheck.level == 1 -> {
                                        // Each payload is routed by isSender: 1 goes to the
                                        // sender's topic with no callback, and 0 goes to the
                                        // receiver's topic with the caller's callback. Payloads
                                        // with any other isSender value are skipped.
                                        resMessageCheck.encrypt_payload_list!!.forEach { payload ->
                                            when (payload.isSender) {
                                                1 -> {
                                                    IMMqttService.obtain()
                                                            .publish(buildTopic(messageChat.sender!!, 0), payload.encryptPayload!!, 1, null)
                                                }
                                                0 -> {
                                                    IMMqttService.obtain()
                                                            .publish(buildTopic(messageChat.receiver!!, 0), payload.encryptPayload!!, 1, object : ResultCallback<Any> {
                                                                override fun onSuccess(data: Any?) {
                                                                    callback?.onSuccess(resMessageCheck)
                                                                }

                                                                override fun onFailure(fail: IMNetFail?) {
                                                                    callback?.onFailure(fail)
                                                                }
                                                            })
                                                }
                                            }
                                        }
                                    }
                                    else -> {
                                        // A non-zero need_decrypt with a level other than 1 or 2
                                        // publishes nothing and reports success.
                                        callback?.onSuccess(resMessageCheck)
                                    }
                                }
                            }

                            override fun onError(e: Throwable) {
                                // The base observer's handling runs first. The caller then gets
                                // the throwable's message wrapped in IMNetFail, which may be null
                                // if the throwable has no message.
                                super.onError(e)
                                callback?.onFailure(IMNetFail(e.message))
                            }

                        })
            }
        }
    }

}
