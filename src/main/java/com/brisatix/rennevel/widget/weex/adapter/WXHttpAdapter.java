/*
 * Implements Weex's HTTP adapter on top of OkHttp. Requests to the updateReadStatus path are
 * handled locally when the body names a notice id and MainActivity is alive: the read report goes
 * to the badge view model, and neither a network call nor any listener event happens. All other
 * requests become an OkHttp request, with paramMap entries as headers, GET as the default method
 * and an empty body when none is given. The built request is then passed with the listener and the
 * matching SDK instance to WeexHttpUtil.
 */
package com.brisatix.rennevel.widget.weex.adapter;

import android.text.TextUtils;

import weex.bridge.WeexHttpUtil;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.WXSDKManager;
import com.taobao.weex.adapter.IWXHttpAdapter;
import com.taobao.weex.common.WXRequest;
import com.brisatix.arch.controller.impl.AbstractCompactActivity;
import com.brisatix.rennevel.ui.main.MainAccountBadgeViewModel;
import com.brisatix.rennevel.ui.main.MainActivity;
import com.brisatix.rennevel.widget.weex.UpdateDataBadgeReqBean;
import com.brisatix.util.http.UrlBuilder;

import java.util.Locale;
import java.util.Set;

import util.json.FastJsonUtils;

import app.util5.ActivityStack;

import okhttp3.Request;

import multipart.MultipartFactory;

public class WXHttpAdapter implements IWXHttpAdapter {

    @Override
    public void sendRequest(WXRequest request, OnHttpListener listener) {
        // The request falls through to a normal network call when the body doesn't parse, has no
        // notice id, or MainActivity isn't in the stack.
        if (!TextUtils.isEmpty(request.url) && request.url.contains("v4/aop/v1/updateReadStatus")) {
            UpdateDataBadgeReqBean reqBean = FastJsonUtils.parseObject(request.body, UpdateDataBadgeReqBean.class);
            if (reqBean != null && !TextUtils.isEmpty(reqBean.getNotice_id())) {
                AbstractCompactActivity activity = (MainActivity) ActivityStack.getInstance().findActivity(MainActivity.class);
                if (activity != null) {
                    MainAccountBadgeViewModel viewModel = activity.getViewModelProvider().get(MainAccountBadgeViewModel.class);
                    viewModel.reportBadgeRead(reqBean.getNotice_id());
                    return;
                }
            }
        }

        if (listener != null) {
            listener.onHttpStart();
        }
        Request.Builder builder = new Request.Builder().url(request.url);
        // paramMap holds the request headers; each entry is added as-is, with no merging or
        // filtering.
        if (request.paramMap != null && !request.paramMap.isEmpty()) {
            Set<String> keySet = request.paramMap.keySet();
            for (String key : keySet) {
                builder.addHeader(key, request.paramMap.get(key));
            }
        }

        if (listener != null) {
            // Upload progress is reported as 0 once, before the request is sent.
            listener.onHttpUploadProgress(0);
        }

        // The defaults are written back into the WXRequest itself, so anything reading it later
        // sees GET and an empty body.
        if (TextUtils.isEmpty(request.method)) {
            request.method = "GET";
        }

        if (TextUtils.isEmpty(request.body)) {
            request.body = "";
        }

        switch (request.method) {
            case "GET":
                // GET moves the body into the URL's query string and sends no body.
                builder.url(UrlBuilder.appendQuery(request.url, request.body));
                builder.get();
                break;
            case "HEAD":
                builder.head();
                break;
            case "PUT":
                builder.put(MultipartFactory.createJsonBody(request.body));
                break;
            case "PATCH":
                builder.patch(MultipartFactory.createJsonBody(request.body));
                break;
            case "DELETE":
                builder.delete(MultipartFactory.createJsonBody(request.body));
                break;
            case "POST":
                // POST sends a JSON body when Content-Type contains "application/json" in any
                // case, for example "application/json; charset=UTF-8". Everything else,
                // including no Content-Type, is sent as a form body.
                if (request.paramMap != null && request.paramMap.containsKey("Content-Type")) {
                    String contentType = request.paramMap.get("Content-Type");
                    if (contentType.toLowerCase(Locale.ROOT).contains("application/json")) {
                        builder.post(MultipartFactory.createJsonBody(request.body));
                        break;
                    } else if ("application/x-www-form-urlencoded".equals(contentType)) {
                        builder.post(MultipartFactory.createFormBody(request.body));
                        break;
                    }
                }
                builder.post(MultipartFactory.createFormBody(request.body));
                break;
            // Unrecognised methods are sent as GET, and the body is not moved into the query.
            default:
                builder.get();
                break;
        }

        // instanceId may match no live instance; then the APM hook is skipped and null is passed
        // on to WeexHttpUtil.
        WXSDKInstance wxsdkInstance = (WXSDKInstance) WXSDKManager.getInstance().getAllInstanceMap().get(request.instanceId);

        if (wxsdkInstance != null && !wxsdkInstance.isDestroy()) {
            wxsdkInstance.getApmForInstance().actionNetRequest();
        }

        WeexHttpUtil.sendRequest(builder.build(), listener, wxsdkInstance);
    }

}
