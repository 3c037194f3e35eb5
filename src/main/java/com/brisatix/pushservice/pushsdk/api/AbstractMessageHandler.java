/*
 * Gives message handlers a default transferMessage that builds the concrete message object by
 * reflection. getType reads the type argument the concrete subclass passed to this base class.
 * transferMessage turns that Type into a Class and calls its (String, String, Long) constructor
 * with the message id, payload and expiry.
 */
package com.brisatix.pushservice.pushsdk.api;

import logging.Logger;

import com.brisatix.pushservice.pushsdk.model.AbstractPushMessage;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 消息处理基类
 */
public abstract class AbstractMessageHandler<T extends AbstractPushMessage> implements MessageHandler<T> {
    public static final String TAG = AbstractMessageHandler.class.getSimpleName();

    private Type getType() {
        Type superClass = getClass().getGenericSuperclass();
        ParameterizedType pt = (ParameterizedType) superClass;
        //这里获取到的是一个Type的数组，取第一个得到T的clazz
        return pt.getActualTypeArguments()[0];
    }

    @Override
    public T transferMessage(String messageId, String payload, Long expiry) {
        T result = null;
        try {
            // Class.toString gives "class pkg.Name", so removing the prefix leaves a name
            // Class.forName accepts; any failure here or below, including a superclass that is not
            // parameterized, ends in a null result.
            Class clazz = Class.forName(getType().toString().replace("class ","").trim());
            result = (T) clazz
                    .getDeclaredConstructor(String.class, String.class, Long.class)
                    .newInstance(messageId, payload, expiry);
        } catch (NoSuchMethodException e) {
            Logger.withTag(TAG).debug("No Such Declared Constructor");
            e.printStackTrace();
        } catch (Exception e) {
            Logger.withTag(TAG).debug("Instantiate Err");
            e.printStackTrace();
        }
        return result;
    }
}
