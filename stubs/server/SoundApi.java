// Part of the backend stand-in (BackendServer): the endpoints of the app's sound, push, POS, IM and notice (issue 18).
package server;

import com.google.gson.JsonElement;

public class SoundApi implements BackendServer.Area {

    public final BackendServer server;

    public SoundApi(BackendServer server) {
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
