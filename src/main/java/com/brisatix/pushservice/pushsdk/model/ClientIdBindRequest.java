package com.brisatix.pushservice.pushsdk.model;

import com.brisatix.pushservice.pushsdk.common.PushChannel;

/**
 * A client id that a push channel reported, waiting to be bound to this device's own client id.
 */
public class ClientIdBindRequest {

    public final String clientId;
    public final PushChannel channel;

    public ClientIdBindRequest(String clientId, PushChannel channel) {
        this.clientId = clientId;
        this.channel = channel;
    }

    public String getClientId() {
        return clientId;
    }

    public PushChannel getChannel() {
        return channel;
    }
}
