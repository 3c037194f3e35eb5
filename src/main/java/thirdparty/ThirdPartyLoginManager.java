/*
 * Starts third-party authorization through the router and, when a result comes back, continues the
 * login flow with the received auth code. The two public methods differ only in the thirdPartyType
 * they send (2 or 1) and the flow number they forward (61 or 60). Both reuse the activity captured
 * at call time for the follow-up navigation.
 */
package thirdparty;

import android.app.Activity;

import com.brisatix.rennevel.router.model.ThirdPartyAuthResult;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import router.Router;
import route.ResponseListener;

public class ThirdPartyLoginManager {

    /**
     * Lazily creates the shared instance when getInstance first loads this holder.
     */
    public static class InstanceHolder {
        public static ThirdPartyLoginManager INSTANCE = new ThirdPartyLoginManager();
    }

    public static ThirdPartyLoginManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public ThirdPartyLoginManager() {
    }

    public void authThirdPartyTwo(final Activity activity) {
        // singletonMap gives an immutable one-entry parameter map.
        Router.getInstance().build("wosaifunc://thirdparty/auth")
                .withParams(Collections.singletonMap("thirdPartyType", 2))
                .navigate(activity, new ResponseListener<ThirdPartyAuthResult>() {
                    @Override
                    public void onResponse(ThirdPartyAuthResult response) {
                        // Builds the follow-up request from flow 61 and type 2, plus the auth code
                        // returned by the authorization route.
                        Map<String, Object> params = new HashMap<>(2);
                        params.put("flow", 61);
                        params.put("thirdPartyType", 2);
                        params.put("code", response.getAuth_code());
                        Router.getInstance().build("wosaifunc://loginflow/next")
                                .withParams(params)
                                .start(activity);
                    }
                });
    }

    public void authThirdPartyOne(final Activity activity) {
        Router.getInstance().build("wosaifunc://thirdparty/auth")
                .withParams(Collections.singletonMap("thirdPartyType", 1))
                .navigate(activity, new ResponseListener<ThirdPartyAuthResult>() {
                    @Override
                    public void onResponse(ThirdPartyAuthResult response) {
                        // Same follow-up as the type 2 path, with flow 60 and type 1.
                        Map<String, Object> params = new HashMap<>(2);
                        params.put("flow", 60);
                        params.put("thirdPartyType", 1);
                        params.put("code", response.getAuth_code());
                        Router.getInstance().build("wosaifunc://loginflow/next")
                                .withParams(params)
                                .start(activity);
                    }
                });
    }

}
