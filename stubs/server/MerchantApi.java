// Part of the backend stand-in (BackendServer): the endpoints of the app's merchant, staff and settings (issue 17).
package server;

import com.google.gson.JsonElement;

public class MerchantApi implements BackendServer.Area {

    public final BackendServer server;

    public MerchantApi(BackendServer server) {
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
