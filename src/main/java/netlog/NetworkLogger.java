package netlog;

/**
 * Holds the network log settings. State 0 means none installed yet; setConfig installs one.
 */
public class NetworkLogger {

    public static final int STATE_NONE = 0;
    public static final int STATE_CONFIGURED = 1;

    public static volatile int state = STATE_NONE;
    public static volatile NetworkConfigBuilder config;

    public static int getState() {
        return state;
    }

    public static void setConfig(NetworkConfigBuilder builder) {
        config = builder;
        state = builder == null ? STATE_NONE : STATE_CONFIGURED;
    }

    public static NetworkConfigBuilder getConfig() {
        return config;
    }

    /**
     * Network log settings, at their defaults.
     */
    public static class NetworkConfigBuilder {
    }
}
