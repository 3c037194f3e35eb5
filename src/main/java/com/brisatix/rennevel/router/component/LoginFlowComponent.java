/*
 * Sends the single loginflow scheme to a LoginStrategy chosen by the integer "flow" param,
 * creating a new instance of the mapped class on each call and passing its error or result on to
 * the route callback. The code-to-class table is filled once in the constructor, and several codes
 * share one handler class.
 */
package com.brisatix.rennevel.router.component;

import android.content.Context;

import app.login2.AuthCodeLoginHandler;
import app.login2.AuthCodeSendHandler;
import app.login2.LoginCallback;
import app.login2.LoginInfoHandler;
import app.login2.LoginStrategy;
import app.login2.LoginValidator;
import app.login2.MerchantRegisterHandler;
import app.login2.OneKeyLoginHandler;
import app.login2.PasswordLoginHandler;
import app.login2.ThirdPartyBindHandler;
import app.login2.ThirdPartyLoginHandler;

import com.brisatix.route.RouteError;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import route.NavigationCallback2;
import route.RouteComponent;

public class LoginFlowComponent extends RouteComponent {

    // flow code -> class that handles that step of the login flow
    public HashMap<Integer, Class<? extends LoginStrategy>> flowHandlers;

    /**
     * Each code maps to exactly one class; put order does not matter, and a code missing from the
     * table is ignored.
     */
    public LoginFlowComponent() {
        flowHandlers = new HashMap<>();
        flowHandlers.put(0, MerchantRegisterHandler.class);
        flowHandlers.put(10, PasswordLoginHandler.class);
        flowHandlers.put(20, PasswordLoginHandler.class);
        flowHandlers.put(31, AuthCodeLoginHandler.class);
        flowHandlers.put(32, AuthCodeLoginHandler.class);
        flowHandlers.put(60, ThirdPartyLoginHandler.class);
        flowHandlers.put(61, ThirdPartyLoginHandler.class);
        flowHandlers.put(91, LoginInfoHandler.class);
        flowHandlers.put(90, LoginInfoHandler.class);
        flowHandlers.put(100, LoginInfoHandler.class);
        flowHandlers.put(120, MerchantRegisterHandler.class);
        flowHandlers.put(70, OneKeyLoginHandler.class);
        flowHandlers.put(130, AuthCodeSendHandler.class);
        flowHandlers.put(140, ThirdPartyBindHandler.class);
        flowHandlers.put(150, LoginValidator.class);
    }


    @Override
    public void handle(Context context, String scheme, Map<String, Object> params, NavigationCallback2 callback) {
        // Other schemes do nothing and leave the callback unanswered.
        switch (scheme) {
            case "wosaifunc://loginflow/next":
                dispatchLoginFlow(context, params, callback);
                break;
        }
    }

    @Override
    public List<String> getSchemes() {
        return Arrays.asList("wosaifunc://loginflow/next");
    }

    /**
     * "flow" must be present as an Integer, because the cast to int unboxes it and throws on a
     * missing key. A code with no handler returns without calling callback.
     */
    public void dispatchLoginFlow(Context context, Map<String, Object> params, final NavigationCallback2 callback) {
        int flow = (int) params.get("flow");
        Class<? extends LoginStrategy> clazz = flowHandlers.get(flow);
        if (clazz != null) {
            try {
                // Each handler class needs a no-argument constructor. Failures from reflection,
                // and exceptions thrown while login runs, are caught and sent as errors carrying
                // the exception message.
                clazz.getDeclaredConstructor().newInstance().login(context, params, new LoginCallback() {
                    @Override
                    public void onError(String errMsg) {
                        // callback may be null, so every use is guarded.
                        if (callback != null) {
                            callback.onError(RouteError.apply(errMsg));
                        }
                    }

                    @Override
                    public void onResponse(Object result) {
                        if (callback != null) {
                            callback.onResponse(result);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                if (callback != null) {
                    callback.onError(RouteError.apply(e.getMessage()));
                }
            }
        }
    }


    @Override
    public String getModule() {
        return "login";
    }

    @Override
    public String version() {
        return "5.2.5";
    }

}
