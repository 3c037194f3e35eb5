/*
 * Singleton that turns raw MQTT payloads into typed chat or read-status messages and hands them to
 * a single registered callback. handleArrivedMessage treats a payload as plain JSON or as
 * ciphertext, decrypting the latter with userEncryptKey. processDecryptedMessage then routes the
 * result on its im_type field. The callback and the key are shared mutable state, so both must be
 * set before messages arrive, or those messages are dropped silently.
 */
package com.brisatix.imservice.service

import android.text.TextUtils
import callback.IMMessageCallback
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.brisatix.imservice.model.IMMessageBusiness
import com.brisatix.imservice.model.IMMessageChat
import com.brisatix.imservice.model.IMMessageReadStatus
import com.brisatix.imservice.model.IMNetwork
import com.brisatix.imservice.model.MessageType
import com.brisatix.imservice.model.ResNotices
import crypto.MessageDecryptor
import util.json.FastJsonUtils
import logging.Logger

/**
 * 消息分发器 - 消息解析和分发
 * 负责处理MQTT消息的解析、转换和分发
 */
class MessageDispatcher private constructor() {

    private var messageCallback: IMMessageCallback? = null
    /**
     * Ciphertext payloads are skipped entirely while this is null or empty.
     */
    var userEncryptKey: String? = null

    /**
     * 设置消息回调
     */
    fun setMessageCallback(messageCallback: IMMessageCallback?) {
        this.messageCallback = messageCallback
    }

    /**
     * 获取当前的消息回调
     */
    fun getMessageCallback(): IMMessageCallback? {
        return messageCallback
    }

    /**
     * 转换业务消息模型
     */
    private fun toBusinessMessage(notice: ResNotices.Notice): IMMessageBusiness {
        return IMMessageBusiness().apply {
            // 使用 IMMessageBusiness 的 setter 方法
            setId(notice.id)
            setProduct_id(notice.product_id)
            setNotice_type(notice.notice_type)
            setTitle(notice.title)
            setSub_title(notice.sub_title)
            setDescription(notice.description)
            setImg_url(notice.img_url)
            setPic_url(notice.pic_url)
            setCtime(notice.ctime)
            setRead_status(notice.read_status)
            setJump_tip_txt(notice.jump_tip_txt)
            setJump_url(notice.jump_url)
        }
    }


    /**
     * MQTT 是否连接上的回调
     */
    fun onNetworkChanged(network:IMNetwork){
        messageCallback?.onNetworkChanged(network)

        // Only an isConnected value of exactly 1 counts as connected; 0, 2 or any other value
        // stores false.
        ImMessageRepository.getInstance().isHttpConnected = network.isConnected == 1

    }

    // 通知业务消息有更新
    fun notifyBusinessUpdate(){
        // The message argument is null here, so receivers must accept a null BUSINESS payload.
        messageCallback?.onMessageReceived(MessageType.BUSINESS, null)
    }

    /**
     * 加密消息处理
     */
    fun handleArrivedMessage(message: String?) {
        // 打印收到的消息
        Logger.withTag("IMMqttService")
            .info("[MQTT] message arrived: message = $message")

        // Any text containing '{' is taken as already-decrypted JSON. A null message also goes
        // this way and stops at the empty check below.
        if (message == null || message.contains('{')) {
            processDecryptedMessage(message)
        } else {
            // 未解密消息，使用用户设置的密钥进行解密
            if (!TextUtils.isEmpty(userEncryptKey)) {
                val decryptedStr = MessageDecryptor.decrypt(message, userEncryptKey)
                processDecryptedMessage(decryptedStr)
            }
        }
    }

    /**
     * 处理解密后的消息
     */
    private fun processDecryptedMessage(decryptedMessage: String?) {
        if (TextUtils.isEmpty(decryptedMessage)) return

        val obj: JSONObject = JSON.parseObject(decryptedMessage)
        // The value is read untyped. fastjson yields small integers as Int, so 0 and 1 match.
        // Strings such as "0", other numbers and a missing key fall through with no dispatch.
        val imType = obj["im_type"]

        // 对于Chat和ReadStatus消息，直接转换并分发
        when (imType) {
            0 -> {
                // Chat消息
                messageCallback?.onMessageReceived(
                    MessageType.CHAT,
                    FastJsonUtils.parseObject(decryptedMessage, IMMessageChat::class.java)
                )
            }
            1 -> {
                // ReadStatus消息
                messageCallback?.onMessageReceived(
                    MessageType.READSTATUS,
                    FastJsonUtils.parseObject(decryptedMessage, IMMessageReadStatus::class.java)
                )
            }
        }
    }

    companion object {
        @Volatile
        private var instance: MessageDispatcher? = null

        fun getInstance(): MessageDispatcher {
            // The volatile field lets the unlocked first read see a fully built instance. The
            // second check inside the lock stops two threads from each creating one.
            return instance ?: synchronized(this) {
                instance ?: MessageDispatcher().also { instance = it }
            }
        }
    }
}
