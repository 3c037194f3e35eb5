// Part of the backend stand-in (BackendServer): the endpoints of the app's finance: wallet, fund, withdrawal, bank cards (issue 15).
package server;

import com.google.gson.JsonElement;

public class FinanceApi implements BackendServer.Area {

    public final BackendServer server;

    public FinanceApi(BackendServer server) {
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
