// Part of the backend stand-in (BackendServer): the endpoints of the app's launch, login, home and customer service (issue 20).
package server;

import com.google.gson.JsonElement;

public class HomeApi implements BackendServer.Area {

    public final BackendServer server;

    public HomeApi(BackendServer server) {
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
