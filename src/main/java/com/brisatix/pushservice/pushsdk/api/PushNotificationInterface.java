/*
 * Declares two host-supplied hooks: a yes/no check on notification content and the notification
 * icon.
 */
package com.brisatix.pushservice.pushsdk.api;

/**
 * 是否拉起通知接口
 */
public interface PushNotificationInterface {

    boolean isPushNotificationShow(String content);

    String getPushNotificationIcon();
}
