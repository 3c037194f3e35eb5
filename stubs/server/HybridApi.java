// Part of the backend stand-in (BackendServer): the endpoints of the app's hybrid, media, router and open API (issue 19).
package server;

import com.google.gson.JsonElement;

public class HybridApi implements BackendServer.Area {

    public final BackendServer server;

    public HybridApi(BackendServer server) {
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
