package com.brisatix.imservice.config;

import callback.IMMessageCallback;
import lombok.Data;

/**
 * How the IM client connects to its MQTT broker: the persisted client id, the user's id and
 * token as credentials, and the callback that receives the connection's events and messages.
 * cleanSession stays false so that the broker keeps the user's subscription between launches.
 */
@Data
public class IMMqttConfig {

    public enum Env {
        TEST,
        PROD
    }

    private Env env = Env.PROD;
    private boolean debug;
    private String clientId;
    private String userId;
    private String token;
    private Boolean cleanSession = false;
    private String userEncryptKey;
    private IMMessageCallback callback;
}
