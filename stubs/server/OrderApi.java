// Part of the backend stand-in (BackendServer): the endpoints of the app's smart order, app widgets and debug (issue 21).
package server;

import com.google.gson.JsonElement;

public class OrderApi implements BackendServer.Area {

    public final BackendServer server;

    public OrderApi(BackendServer server) {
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
