/*
 * Lists the three push channels, GETUI, MQTT and GOOGLE2, as enum constants.
 */
package com.brisatix.pushservice.pushsdk.common;

public enum PushChannel{
    GETUI,
    MQTT,
    GOOGLE2
}
