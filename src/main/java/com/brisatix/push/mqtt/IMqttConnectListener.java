/*
 * Callbacks for MQTT connection outcomes, each given the affected server URI.
 */
package com.brisatix.push.mqtt;

public interface IMqttConnectListener {
    /**
     * mqtt 连接成功
     */
    void onConnect(String serverUri);

    /**
     * mqtt 连接失败
     */
    void onFailure(String serverUri);

    void onSuccess(String serverUri);
}
