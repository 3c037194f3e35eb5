package com.brisatix.rennevel.router.component;

import android.content.Context;

import com.brisatix.route.RouteError;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import route.NavigationCallback2;
import route.RouteComponent;

import im.session.IMUXManager;
import im.session.ImResultCallback;

public class ClearMessageComponent extends RouteComponent {

    public static final String clearMessageScheme = "wosaifunc://im/clear/msg";

    @Override
    public String getName() {
        return "im";
    }

    @Override
    public List<String> getSchemes() {
        return Arrays.asList(clearMessageScheme);
    }

    @Override
    public void handle(Context context, String action, Map<String, Object> params, NavigationCallback2 callback) {
        switch (action) {
            case clearMessageScheme:
                // Cast to String, so the parameter must be a String or absent; when absent, null
                // is passed to clearSessionMessages.
                String uc_user_id = (String) params.get("target_uc_user_id");
                IMUXManager.getInstance().clearSessionMessages(uc_user_id, new ImResultCallback<Boolean>() {

                    @Override
                    public void onFailure(Throwable throwable) {
                        // The base onFailure runs first, then the throwable's message becomes a
                        // message-only route error.
                        super.onFailure(throwable);
                        callback.onError(RouteError.apply(throwable.getMessage()));
                    }

                    @Override
                    public void onSuccess(Boolean result) {
                        // The Boolean from the IM layer is passed straight through as the route
                        // response.
                        callback.onResponse(result);
                    }

                });
                break;
        }
    }

    @Override
    public String version() {
        return "5.7.2";
    }
}
