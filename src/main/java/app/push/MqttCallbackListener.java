package app.push;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;

/**
 * Receives MQTT client events as callbacks: connect and disconnect results, delivery completion,
 * and connection loss.
 */
public interface MqttCallbackListener {
    /**
     * called when connect succeed
     *
     * @param token result
     */
    void onConnectSuccess(IMqttToken token);

    /**
     * called when connect failed
     *
     * @param token     result
     * @param exception cause
     */
    void onConnectFailure(IMqttToken token, Throwable exception);

    /**
     * called when disconnect failed
     *
     * @param token     result
     * @param exception cause
     */
    void onDisconnectFailure(IMqttToken token, Throwable exception);

    /**
     * delivery complete
     *
     * @param token result
     */
    void deliveryComplete(IMqttDeliveryToken token);

    /**
     * called when connect complete
     */
    void connectComplete(boolean reconnect, String serverURI);

    /**
     * connection lost
     */
    void connectionLost(Throwable cause);

    /**
     * disconnect success
     *
     * @param asyncActionToken result
     */
    void onDisconnectSuccess(IMqttToken asyncActionToken);
}
