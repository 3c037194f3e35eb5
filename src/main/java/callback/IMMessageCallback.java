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
}
