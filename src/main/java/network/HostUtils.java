package network;

import app.config4.EnvConfig;

/** The upay (payment gateway) host that the payment clients are built with. */
public class HostUtils {

    public static void setUpayHost(String host) {
        if (host != null && !host.isEmpty()) {
            EnvConfig.upayHost = host.endsWith("/") ? host.substring(0, host.length() - 1) : host;
        }
    }
}
