package com.brisatix.rennevel.router.component;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.brisatix.route.RouteError;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import route.NavigationCallback2;
import route.RouteComponent;

import toast.ToastUtils;
import app.util4.QueryEncoder;

public class AlipayMiniComponent extends RouteComponent {

    /**
     * This one string is both returned by getSchemes and matched in handle's switch, so changing
     * it here changes both.
     */
    public static final String alipayMiniScheme = "wosaifunc://open/alipay/mini";

    @Override
    public String getName() {
        return "alipay";
    }

    @Override
    public List<String> getSchemes() {
        return Arrays.asList(alipayMiniScheme);
    }

    @Override
    public void handle(Context context, String action, Map<String, Object> params, NavigationCallback2 callback) {
        // A String switch compares with equals, so only an exact match of the scheme runs; any
        // other action is ignored, and a null action throws NullPointerException.
        switch (action) {
            case alipayMiniScheme:
                openAlipayMini(context, params, callback);
                break;
        }
    }

    public final void openAlipayMini(Context context, Map<String, Object> params, NavigationCallback2 callback) {
        try {
            // appId is required: without it the callback gets error code 500 and no URL is built.
            if (!params.containsKey("appId")) {
                if (callback != null) {
                    callback.onError(RouteError.apply("500", "缺少参数appId"));
                }
                return;
            }
            // appId and page are concatenated as they are, through toString; only the query part
            // below is URL-encoded.
            String url = "alipays://platformapi/startapp?appId=" + params.get("appId");
            if (params.containsKey("page")) {
                url += ("&page=" + params.get("page"));
            }

            if (params.containsKey("params")) {
                // The string from encode2 is URL-encoded as a whole, so any & or = inside it stays
                // within the single query value and does not split the outer URL. A null or empty
                // map adds nothing.
                Map<String, Object> tradeParams = (Map<String, Object>) params.get("params");
                if (tradeParams != null && tradeParams.size() > 0) {
                    url += ("&query=" +
                            URLEncoder.encode(QueryEncoder.INSTANCE.encode2(tradeParams, true), "UTF-8"));
                }
            }
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));

            // resolveActivity returns null when nothing installed handles the alipays URL;
            // checking first keeps startActivity from throwing ActivityNotFoundException.
            ComponentName componentName = intent.resolveActivity(context.getPackageManager());
            if (componentName == null) {
                ToastUtils.show("手机未安装支付宝");
                if (callback != null) {
                    callback.onError(RouteError.apply("500", "手机未安装支付宝"));
                }
            } else {
                context.startActivity(intent);
                if (callback != null) {
                    // Success is reported as soon as the activity is started, with a null payload.
                    callback.onResponse(null);
                }
            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
