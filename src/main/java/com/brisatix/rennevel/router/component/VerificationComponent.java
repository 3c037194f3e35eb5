/*
 * Routes two verification schemes through VerifyManager: one opens a verification dialog and
 * answers with its result, the other dismisses it. The times param chooses between showVerify,
 * which uses appKey and scene, and showSlideVerify, which uses the optional title. Any other value
 * answers an error.
 */
package com.brisatix.rennevel.router.component;

import android.app.Activity;
import android.content.Context;

import com.brisatix.route.RouteError;
import com.brisatix.verification.VerifyManager;
import route.BaseComponent;
import route.RouteCallback;
import web.JsCallback;
import web.ResultCallback;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * 辅助验证component
 */
public class VerificationComponent extends BaseComponent {
    /**
     * 验证场景，times 为 1 或 2
     */
    public final static String NOTRACE_VERIFY_SCHEME = "wosaifunc://notrace/verify";
    public final static String NOTRACE_CLOSE_SCHEME = "wosaifunc://notrace/close";


    @Override
    public List<String> getSchemes() {
        return Arrays.asList(NOTRACE_VERIFY_SCHEME, NOTRACE_CLOSE_SCHEME);
    }

    @Override
    public String getName() {
        return "verification";
    }

    @Override
    public String version() {
        return "5.6.3";
    }

    @Override
    public void handle(Context context, String action, Map<String, Object> config, RouteCallback callback) {

        switch (action) {
            case NOTRACE_VERIFY_SCHEME:
                this.startVerification(context,config,callback);
                break;
            case NOTRACE_CLOSE_SCHEME:
                this.closeVerification();
                break;
            default:
                break;
        }
    }

    /**
     * Dismisses through VerifyManager without answering the route callback.
     */
    public final void closeVerification() {
        VerifyManager.getInstance().dismiss();
    }

    public final void startVerification(Context context, Map<String, Object> params, final RouteCallback callback) {
        String appKey = (String) params.get("appKey");
        String scene = (String) params.get("scene");
        // times is unboxed to int, so it must be present as an Integer. A missing value or one of
        // another type throws before any dialog is shown.
        int times = (int) params.get("times");
        // The title defaults to an empty string and is used only on the times 2 path.
        String content = "";
        if (params.containsKey("title")) {
            content = (String) params.get("title") ;
        }
        // Example: times 1 uses appKey and scene and answers clickXY on success; times 2 ignores
        // both; times 3 answers the error message. Both dialog paths need context to be an
        // Activity.
        if (times == 1) {
            VerifyManager.getInstance().showVerify((Activity) context, appKey, scene, new ResultCallback() {
                @Override
                public void onError(int code, String message) {
                    callback.onError(RouteError.apply(message));
                }

                @Override
                public void onSuccess(String clickXY) {
                    callback.onResponse(clickXY);
                }
            });
        } else if (times == 2) {
            VerifyManager.getInstance().showSlideVerify((Activity) context, content, new JsCallback() {
                @Override
                public void onError(int code, String message) {
                    callback.onError(RouteError.apply(message));
                }

                @Override
                public void onSuccess(String response) {
                    callback.onResponse(response);
                }
            });
        } else {
            callback.onError(RouteError.apply("times必须为1或2"));
        }
    }
}
