/*
 * A builder collects the notification, channel id and name, enable flag and icon, and build copies
 * them into the config's final fields.
 */
package notification;

import android.app.Notification;

/** The notification that the download service shows while it works, and the channel it posts to. */
public class NotificationConfig {
    public final Notification notification;
    public final String channelId;
    public final String channelName;
    public final boolean enable;
    public final int icon;

    /**
     * Values are copied once, so later builder changes do not reach this config, though the same
     * Notification object is shared by reference.
     */
    public NotificationConfig(Builder builder) {
        this.notification = builder.notification;
        this.channelId = builder.channelId;
        this.channelName = builder.channelName;
        this.enable = builder.enable;
        this.icon = builder.icon;
    }

    /**
     * Fields never set keep Java defaults: null notification and channel strings, enable false and
     * icon 0.
     */
    public static class Builder {
        public Notification notification;
        public String channelId;
        public String channelName;
        public boolean enable;
        public int icon;

        /**
         * Each setter returns the builder so calls chain, as in new
         * Builder().channelId(id).enable(true).build().
         */
        public Builder notification(Notification notification) {
            this.notification = notification;
            return this;
        }

        public Builder channelId(String channelId) {
            this.channelId = channelId;
            return this;
        }

        public Builder channelName(String channelName) {
            this.channelName = channelName;
            return this;
        }

        public Builder enable(boolean enable) {
            this.enable = enable;
            return this;
        }

        public Builder icon(int icon) {
            this.icon = icon;
            return this;
        }

        /**
         * The builder stays usable, so building again after more changes gives a separate config.
         */
        public NotificationConfig build() {
            return new NotificationConfig(this);
        }
    }
}
