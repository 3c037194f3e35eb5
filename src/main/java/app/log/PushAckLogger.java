/*
 * DeviceInfoLogger bound to the PUSH topic and to the production or test push-ack name, chosen
 * from ServiceEnv at construction.
 */
package app.log;

import android.content.Context;

import com.brisatix.service.config.ServiceEnv;

public class PushAckLogger extends DeviceInfoLogger {

    public static final String TAG4 = "h";

    public PushAckLogger(Context context) {
        super(
                context,
                LogEvent.PUSH.name(),

                ServiceEnv.env.equals(ServiceEnv.Env.PROD) ? "app-push-ack-prod" : "app-push-ack-test"
        );
    }

}
