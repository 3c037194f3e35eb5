// Part of the backend stand-in (BackendServer): the endpoints of the app's account book, collect and coupon (issue 16).
package server;

import com.google.gson.JsonElement;

public class TradeApi implements BackendServer.Area {

    public final BackendServer server;

    public TradeApi(BackendServer server) {
        this.server = server;
    }

    @Override
    public JsonElement route(BackendServer.Call call) throws BackendServer.ApiError {
        switch (call.path) {
            default:
                return BackendServer.NOT_MINE;
        }
    }
}
