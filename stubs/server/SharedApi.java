// Part of the backend stand-in (BackendServer): the endpoints of the app's shared, UI kit and data.
package server;

import com.google.gson.JsonElement;

public class SharedApi implements BackendServer.Area {

    public final BackendServer server;

    public SharedApi(BackendServer server) {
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
