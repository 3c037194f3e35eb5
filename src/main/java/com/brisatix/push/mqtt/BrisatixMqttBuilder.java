/*
 * Collects MQTT connection settings through chained setters that each return the same builder.
 * build then checks that a server URI and client ID are present and passes the builder itself to a
 * new BrisatixMqttManager.
 */
package com.brisatix.push.mqtt;

import android.content.Context;
import android.text.TextUtils;

public class BrisatixMqttBuilder {

    public String serverUri;
    public String clientId;
    public int keepAliveInterval;
    public boolean cleanSession;
    public String publishTopic;
    public String subscriptionTopic;
    public Context context;

    /**
     * The context is stored before validation runs, so it stays set even when build throws.
     * TextUtils.isEmpty treats null and "" alike, so either one for serverUri or clientId raises
     * IllegalArgumentException.
     */
    public BrisatixMqttManager build(Context context) {
        this.context = context;
        if (TextUtils.isEmpty(serverUri)) {
            throw new IllegalArgumentException("serverUri could not be empty");
        }
        if (TextUtils.isEmpty(clientId)) {
            throw new IllegalArgumentException("clientId could not be empty");
        }
        return new BrisatixMqttManager(this);
    }

    public BrisatixMqttBuilder setCleanSession(boolean cleanSession) {
        this.cleanSession = cleanSession;
        return this;
    }

    public BrisatixMqttBuilder setClientId(String clientId) {
        this.clientId = clientId;
        return this;
    }

    public BrisatixMqttBuilder setKeepAliveInterval(int keepAliveInterval) {
        this.keepAliveInterval = keepAliveInterval;
        return this;
    }

    public BrisatixMqttBuilder setPublishTopic(String publishTopic) {
        this.publishTopic = publishTopic;
        return this;
    }

    /**
     * The parameter is called host but fills serverUri, which build requires to be non-empty.
     */
    public BrisatixMqttBuilder setServerUri(String host) {
        this.serverUri = host;
        return this;
    }

    public BrisatixMqttBuilder setSubscriptionTopic(String subscriptionTopic) {
        this.subscriptionTopic = subscriptionTopic;
        return this;
    }
}
