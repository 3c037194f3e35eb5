package com.brisatix.pushservice.pushsdk.model;

/**
 * A push message id as the push server makes it: a snowflake, a 64-bit number whose bits above the
 * low 22 (worker and sequence) hold the creation time in ms since EPOCH.
 */
public class SnowflakeUUID {

    public static final long EPOCH = 1288834974657L;
    public static final int TIME_SHIFT = 22;

    public final long id;

    /**
     * @throws NumberFormatException when the id is not a decimal number
     */
    public SnowflakeUUID(String id) {
        this.id = Long.parseLong(id.trim());
    }

    /**
     * Creation time of the message in ms since 1970 (server clock).
     */
    public long getTime() {
        return (id >>> TIME_SHIFT) + EPOCH;
    }
}
