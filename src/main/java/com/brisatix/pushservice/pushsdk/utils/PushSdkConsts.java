/*
 * Shared names and codes for the push SDK: the extras key and integer command codes used to
 * dispatch broadcasts and work, the bundle keys for their fields, service class names, and two
 * channel type codes.
 */
package com.brisatix.pushservice.pushsdk.utils;

public class PushSdkConsts {

  public final static String ACTION_PACKAGE = "com.brisatix.pushservice.pushsdk.action.";

  public static final String CMD_ACTION = "brisatix.push.action";

  public static final int ACTION_GET_MESSAGE = 10001;

  public static final int ACTION_GET_CLIENTID = 10002;

  /**
   * Defined alongside the other codes but not dispatched by the receiver or job service.
   */
  public static final int ACTION_GET_3RD_CLIENTID = 10003;

  public static final String KEY_MESSAGE_ID = "messageId";

  public static final String KEY_PAYLOAD = "payload";

  public static final String KEY_CLIENT_ID = "clientId";

  public static final String KEY_EXPIRY = "expiry";

  public static final String KEY_CHANNEL = "channel";

  public static final String SERVICE_GETUI_CLASS =
      "com.brisatix.pushservice.pushsdk.service.BrisatixGetuiService";

  public static final String SERVICE_MQTT_CLASS =
      "com.brisatix.pushservice.pushsdk.service.BrisatixMqttService";

  public static final int GETUI = 1;

  public static final int MQTT = 2;
}
