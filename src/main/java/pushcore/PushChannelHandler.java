package pushcore;

import android.content.Context;
import android.os.Bundle;

/**
 * A push channel's entry point (the MQTT service, the Firebase receiver): what it reports to the
 * SDK through PushUtils, under its channel name.
 */
public interface PushChannelHandler {

    String TAG();

    /**
     * The PushChannel constant's name.
     */
    String channelName();

    Bundle getBasicBundleWithAction(int action);

    void onReceiveClientId(Context context, String clientId);

    void onReceiveMessage(Context context, String message, String taskId);

    boolean serviceHealthCheck(Context context);
}
