package com.brisatix.pushservice.pushsdk.api;

import com.brisatix.pushservice.pushsdk.common.PushChannel;

/**
 * Start-up callbacks of BrisatixPushManager: the providers are started (onServiceReady), a channel
 * reported its client id (onChannelReady).
 */
public interface PushInitCallback {

    void onServiceReady(BrisatixPushContextual contextual);

    void onChannelReady(BrisatixPushContextual contextual, PushChannel channel, String clientId);
}
