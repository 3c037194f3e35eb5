// Stand-in for ByteDance AppLog (not served by any registry): the settings the project hands to AppLog.init.
package com.bytedance.applog;

/**
 * Keeps the aid, channel, domain and log switch that AppLog reads; the other setters store nothing
 * and only return this.
 */
public class InitConfig {
    private final String aid;
    private final String channel;
    private UriConfig uriConfig;
    private boolean logEnable;

    public InitConfig(String aid, String channel) {
        this.aid = aid;
        this.channel = channel;
    }

    public String getAid() {
        return aid;
    }

    public String getChannel() {
        return channel;
    }

    public InitConfig setUriConfig(UriConfig uriConfig) {
        this.uriConfig = uriConfig;
        return this;
    }

    public UriConfig getUriConfig() {
        return uriConfig;
    }

    public InitConfig setLogEnable(boolean enable) {
        this.logEnable = enable;
        return this;
    }

    public boolean isLogEnable() {
        return logEnable;
    }

    public InitConfig setAbEnable(boolean enable) {
        return this;
    }

    public InitConfig setAutoTrackEnabled(boolean enable) {
        return this;
    }

    public InitConfig setEnablePlay(boolean enable) {
        return this;
    }

    public InitConfig setH5CollectEnable(boolean enable) {
        return this;
    }
}
