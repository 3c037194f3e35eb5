package app.config3;

/**
 * Settings of the IM chat.
 */
public class ChatConfig {

    /** Messages per page, from the local store and from the server. */
    public static final int pageSize = 20;

    /** Messages closer than this to the last shown time get no time label of their own. */
    public static final long timeLabelIntervalMillis = 5 * 60 * 1000L;

    /** A message still SENDING after this long loses its spinner (the MQTT send queue's timeout). */
    public static final long sendingTimeoutMillis = 60 * 1000L;

    /** A message not sent within this long of its creation counts as failed and may be resent. */
    public static final long resendWindowMillis = 5 * 60 * 1000L;
}
