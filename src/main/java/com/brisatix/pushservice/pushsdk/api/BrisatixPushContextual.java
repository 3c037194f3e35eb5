package com.brisatix.pushservice.pushsdk.api;

/**
 * What the SDK hands to PushInitCallback: access to the running push manager.
 */
public interface BrisatixPushContextual {

    BrisatixPushManager getManager();
}
