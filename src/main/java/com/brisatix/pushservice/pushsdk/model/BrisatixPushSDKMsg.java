/*
 * Message model built from raw bytes holding JSON. transform ignores the receiver and returns a
 * new instance parsed by fastjson, filling id, payload, action and expiry.
 */
package com.brisatix.pushservice.pushsdk.model;

import com.alibaba.fastjson.JSON;

import app.push2.ByteTransformer;

import java.io.Serializable;

/**
 * 服务端传给SDK的MQTT消息体
 */
public class BrisatixPushSDKMsg implements Serializable, ByteTransformer<BrisatixPushSDKMsg> {

    public String id;
    public String payload;
    public String action;
    public Long expiry;

    @Override
    public BrisatixPushSDKMsg transform(byte[] bytes) {
        // The bytes are decoded with the platform default charset. Any parse failure is printed
        // and returns null, so callers must handle a null result.
        String content = new String(bytes);
        try {
            return JSON.parseObject(content, BrisatixPushSDKMsg.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
