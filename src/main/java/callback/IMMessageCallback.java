package callback;

import com.brisatix.imservice.model.BaseIMMessage;
import com.brisatix.imservice.model.IMNetwork;
import com.brisatix.imservice.model.MessageType;

/** What the IM connection reports: MQTT state, network changes and pushed messages. */
public interface IMMessageCallback {
    void onMqttConnected(boolean success);

    void onMqttDisconnected(boolean error);

    void onMqttError(String error);

    void onNetworkChanged(IMNetwork network);

    void onPushMessage(MessageType type, BaseIMMessage content);

    /** A message arrived: handed on as a pushed message. */
    default void onMessageReceived(MessageType type, BaseIMMessage content) {
        onPushMessage(type, content);
    }

    /** The MQTT service's connect result. */
    default void onConnectResult(boolean success) {
        onMqttConnected(success);
    }

    /** The MQTT service's disconnect result: a failed disconnect is reported as an error. */
    default void onDisconnectResult(boolean success) {
        onMqttDisconnected(!success);
    }

    /** The broker refused or lost the connection. */
    default void onConnectFail(String message) {
        onMqttError(message);
    }
}
