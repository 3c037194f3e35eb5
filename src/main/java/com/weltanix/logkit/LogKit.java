package com.weltanix.logkit;

import com.google.gson.Gson;
import com.weltanix.logkit.model.RequestLogModel;

/**
 * Streams the app's log entries to a log devtool over a web socket. Nothing is sent until a
 * devtool address was connected with startDevTool.
 */
public class LogKit {
    private static final LogKit INSTANCE = new LogKit();

    private final Gson gson = new Gson();
    private String devToolUrl;

    public static LogKit getInstance() {
        return INSTANCE;
    }

    public void startDevTool(android.content.Context context, String url, String badge) {
        devToolUrl = url;
        WebSocketClient.Companion.getInstance().connect(url, new WebSocketClient.WebSocketCallback() {
            @Override
            public void onConnect(String response) {
            }

            @Override
            public void onError(String msg) {
                devToolUrl = null;
            }

            @Override
            public void onMessage(String text) {
            }
        });
    }

    /** The signed-in user that the devtool's log entries belong to (user id, merchant, role...). */
    public java.util.Map<?, ?> userInfo;

    public void setUserInfo(java.util.Map<?, ?> userInfo) {
        this.userInfo = userInfo;
    }

    public boolean isEnabled() {
        return devToolUrl != null;
    }

    public void log(RequestLogModel model) {
        if (devToolUrl != null) {
            WebSocketClient.Companion.getInstance().sendMessage(gson.toJson(model), devToolUrl);
        }
    }
}
