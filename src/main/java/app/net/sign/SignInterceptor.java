/*
 * Rewrites each outgoing OkHttp request before it is sent, adding fixed and per-user common
 * parameters, a set of headers, a store id on POS devices, and a signature header computed over
 * the collected parameters. intercept copies the builder-supplied maps and fills a per-request
 * signMap as it goes. It then picks a path by method and body type: form and multipart POST bodies
 * are rebuilt with the parameters inside, while any other POST body and every non-POST request get
 * them as URL query parameters through addParams. Each path reports the final parameters to the
 * RequestListener, and the signature is set last so it covers everything signMap gathered.
 */
package app.net.sign;

import android.text.TextUtils;

import config.SessionStore;

import appinfo.AppInfo;
import utils.IntentUtils;

import collections.CollectionUtils2;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.brisatix.service.config.ServiceEnv;
import com.brisatix.service.data.model.UserData;
import com.brisatix.util.app.BaseApplication;
import com.brisatix.util.http.UrlUtil;

import app.config4.DomainWhitelist;
import app.config4.EnvConfig;

import picker2.DeviceInfo2;

import app.http.HttpDnsResolver;

import httputil.HttpUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Interceptor;

import org.json.JSONObject;

import text.StringUtils;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 为请求添加公共参数、请求头和签名
 */
public class SignInterceptor implements httpcore.ApiInterceptor {
    /**
     * The constructor keeps the builder's own map, not a copy, so entries added through that
     * builder later also reach this interceptor; intercept never writes to it and copies it per
     * request instead.
     */
    public Map<String, String> commonParams;
    /**
     * Also the builder's own map; intercept copies it per request before setting appId, timestamp
     * and App-Background, so those never accumulate here.
     */
    public Map<String, String> headerParams;
    /**
     * intercept calls this on every request with no null check, so setListener must have been
     * called on the builder.
     */
    public RequestListener listener;

    public SignInterceptor(SignInterceptor.Builder builder) {
        this.commonParams = builder.params;
        this.headerParams = builder.headers;
        this.listener = builder.listener;
    }

    /**
     * Appends each non-empty-keyed entry as a query parameter and records it in signMap, then adds
     * the session token when hasToken, sets the URL on requestBuilder and returns the built
     * request. The token goes on the URL only and stays out of signMap, so it is not signed.
     * Returns null for an empty map, but intercept always passes a map holding client_version.
     */
    public final Request addParams(HttpUrl.Builder httpBuilder, Request.Builder requestBuilder, Map<String, String> params, Map<String, String> signMap, boolean hasToken) {
        if (params.size() > 0) {
            Iterator iterator = params.entrySet().iterator();
            // Drops existing query parameters whose name is the empty string before new ones are
            // appended.
            httpBuilder.removeAllQueryParameters("");
            //拼接参数，同时记录到签名参数中
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                if (TextUtils.isEmpty((String)entry.getKey())){
                    continue;
                }
                // addQueryParameter appends rather than replaces, so a name already on the URL is
                // sent twice. For non-POST requests signMap keeps the value from params because it
                // is put after the URL query was parsed: ?page=1 plus page=2 sends ?page=1&page=2
                // and signs page=2.
                httpBuilder.addQueryParameter((String) entry.getKey(), (String) entry.getValue());
                signMap.put((String) entry.getKey(), (String) entry.getValue());
            }
            if (hasToken) {
                httpBuilder.addQueryParameter("token", SessionStore.getInstance().getToken());
            }
            //把参数拼到 url 上
            requestBuilder.url(httpBuilder.build());
            return requestBuilder.build();
        }
        return null;
    }

    @Override
    public Response intercept(okhttp3.Interceptor.Chain chain) throws IOException {
        //对所有接口请求增加签名信息，应用ID、时间戳、签名
        String urlString = chain.request().url().toString();

        // Every name/value that feeds the signature; a later put with the same name overwrites the
        // earlier value.
        Map<String, String> signMap = new HashMap<>();
        Request baseRequest = chain.request();
        // urlString was taken before applyHttpDns, so the whitelist check and GET query parsing
        // use the URL as it arrived, while the rebuilt request starts from the resolved one.
        baseRequest = HttpDnsResolver.getInstance().applyHttpDns(baseRequest);

        Request.Builder requestBuilder = baseRequest.newBuilder();
        long timestamp = System.currentTimeMillis();

        // Per-request copy so client_version, user fields and timestamp stay out of the shared
        // builder map.
        Map<String, String> commonParams = new HashMap<>(this.commonParams);
        // 添加 client_version
        if (!commonParams.containsKey("client_version")) {
            commonParams.put("client_version", IntentUtils.getVersionName(BaseApplication.getInstance()));
        }

        Map<String, String> headerParams = new HashMap<>(this.headerParams);
        // The header and signed timestamp are the millisecond clock times 1000, e.g. 1234 ms
        // becomes "1234000"; the listener later gets plain milliseconds.
        String timestampStr = String.valueOf(1000 * timestamp);
        headerParams.put("appId", ServiceEnv.appId);
        headerParams.put("timestamp", timestampStr);
        // "0" when the app is in the foreground, "1" otherwise.
        headerParams.put("App-Background", AppInfo.isForeground() ? "0" : "1");

        signMap.put("appId", ServiceEnv.appId);
        signMap.put("timestamp", timestampStr);

        String token = SessionStore.getInstance().getToken();
        UserData userData = SessionStore.getInstance().getUserData();
        String posStoreId = null;
        if (userData != null) {
            posStoreId = SessionStore.getInstance().getUserData().getPos_store_id();
        }

        boolean hasToken = !TextUtils.isEmpty(token);
        boolean hasStoreId = !TextUtils.isEmpty(posStoreId);

        // Identity parameters are added only with a non-empty token, a whitelisted URL and user
        // data; otherwise only builder params and client_version are sent.
        if (hasToken && DomainWhitelist.isWhitelisted(urlString) && userData != null) {
            // Group super admins send group ids and use the uc user id as account_id; other roles
            // send operator, account and merchant ids. Empty values are skipped either way.
            if ("group_super_admin".equals(userData.getRole())) {
                String groupId = userData.getGroupId();
                if (StringUtils.isNotEmpty(groupId)) {
                    commonParams.put("group_id", groupId);
                }

                String groupUserId = userData.getGroupUserId();
                if (StringUtils.isNotEmpty(groupUserId)) {
                    commonParams.put("group_user_id", groupUserId);
                }

                if (StringUtils.isNotEmpty(userData.getUc_user_id())) {
                    commonParams.put("account_id", userData.getUc_user_id());
                }
            } else {
                if (StringUtils.isNotEmpty(userData.userId)) {
                    commonParams.put("operator_id", userData.userId);
                }

                if (StringUtils.isNotEmpty(userData.accountId)) {
                    commonParams.put("account_id", userData.accountId);
                }

                if (StringUtils.isNotEmpty(userData.merchantId)) {
                    commonParams.put("merchant_id", userData.merchantId);
                }

                if (StringUtils.isNotEmpty(userData.merchant_user_id)) {
                    commonParams.put("merchant_user_id", userData.merchant_user_id);
                }
            }

            // These three are added for every role.
            if (StringUtils.isNotEmpty(userData.role)) {
                commonParams.put("role", userData.role);
            }

            if (StringUtils.isNotEmpty(userData.uc_user_id)) {
                commonParams.put("uc_user_id", userData.uc_user_id);
            }
            if (StringUtils.isNotEmpty(userData.pos_store_id)) {
                commonParams.put("pos_store_id", userData.pos_store_id);
            }
        }

        // 获取原始请求的header，遍历header，把需要配置的header设置到最新的header中，否则头部业务字段会被覆盖
        Headers.Builder builders = baseRequest.headers().newBuilder();
        // Non-production only: an x-env-flag already on the original request is kept instead of
        // the configured one. The name match is case-sensitive, and for a repeated header the last
        // value is used.
        String flag = "";
        //读取原始请求中的 x-env-flag，存在时不再覆盖
        if (EnvConfig.isNonProduction) {
            Headers headers = baseRequest.headers();
            for (int i = 0; i < headers.size(); i++) {
                String name = headers.name(i);
                if (TextUtils.equals(name, "x-env-flag")) {
                    flag = headers.get(name);
                }
            }
        }
        boolean hasFlag = !TextUtils.isEmpty(flag);

        // Always true, since appId, timestamp and App-Background were just added. set replaces a
        // same-named header from the original request, so configured values win except a kept
        // x-env-flag.
        if (headerParams.size() > 0) {
            for (Map.Entry header : headerParams.entrySet()) {
                if (StringUtils.isNotEmpty((String) header.getKey())) {
                    String key = (String) header.getKey();
                    String value = (String) header.getValue();
                    if (EnvConfig.isNonProduction) {
                        if (hasFlag && key.equals("x-env-flag")) {
                            continue;
                        }
                        builders.set(key, value);
                    } else {
                        builders.set(key, value);
                    }
                }
            }
            requestBuilder.headers(builders.build());
        }

        Request newRequest;

        // Only POST bodies are rebuilt; other methods keep their body and get parameters on the
        // URL.
        if (baseRequest.method().equals("POST")){
            // Rebuilt field order is common params, token, POS store ids, then the original
            // fields; common params and original fields are signed, the token and store ids are
            // not.
            if (baseRequest.body() instanceof FormBody) {
                FormBody.Builder newFormBody = new FormBody.Builder();
                for (Map.Entry entry: commonParams.entrySet()) {
                    newFormBody.add((String) entry.getKey(), (String) entry.getValue());
                    signMap.put((String) entry.getKey(), (String) entry.getValue());
                }
                if (hasToken) {
                    newFormBody.add("token", token);
                }

                if (DeviceInfo2.isPosDevice() && hasStoreId) {
                    newFormBody.add("biz_store_id", posStoreId);
                    newFormBody.add("store_id", posStoreId);
                }

                FormBody oldFormBody = (FormBody) baseRequest.body();
                int paramSize = oldFormBody.size();

                if (paramSize>0) {
                    for(int i = 0; i < paramSize; i++) {
                        //已添加新token时，跳过旧参数中的token
                        if (hasToken && oldFormBody.name(i).equals("token")) {
                            //旧参数有token,不进行处理,这里需要用新的参数代替token的值
                        } else {
                            // With a session token, the caller's own token field is dropped;
                            // without one it is kept and signed. An original field named like a
                            // common param is sent twice, and signMap keeps the original field's
                            // value.
                            newFormBody.add(oldFormBody.name(i), oldFormBody.value(i));
                            signMap.put(oldFormBody.name(i), oldFormBody.value(i));
                        }
                    }
                }

                FormBody formBody = newFormBody.build();

                // Snapshot of the final body plus the millisecond timestamp; for repeated names
                // the last value is kept.
                HashMap<String, String> logParams = new HashMap<>();
                int paramSizeNew =formBody.size();
                for (int i = 0; i < paramSizeNew; i++) {
                    logParams.put(formBody.name(i), formBody.value(i));
                }
                logParams.put("timestamp", String.valueOf(timestamp));

                // Unlike the other branches, this passes the request after applyHttpDns rather
                // than chain.request().
                listener.onRequest(baseRequest, logParams, "");

                requestBuilder.post(formBody);
                newRequest = requestBuilder.build();

            } else if (baseRequest.body() instanceof MultipartBody) {
                // post 提交带文件的 multipart 请求
                MultipartBody.Builder newFormBody = new MultipartBody.Builder().setType(MultipartBody.FORM);
                // Same order as the form branch, but every original part is copied, including any
                // token part, so with a session token both tokens are sent.
                for (Map.Entry entry: commonParams.entrySet()) {
                    newFormBody.addFormDataPart((String) entry.getKey(), (String) entry.getValue());
                    signMap.put((String) entry.getKey(), (String) entry.getValue());
                }

                if (hasToken) {
                    newFormBody.addFormDataPart("token", token);
                }

                if (DeviceInfo2.isPosDevice() && hasStoreId) {
                    newFormBody.addFormDataPart("biz_store_id", posStoreId);
                    newFormBody.addFormDataPart("store_id", posStoreId);
                }

                MultipartBody oldFormMultiBody = (MultipartBody) baseRequest.body();
                List<MultipartBody.Part> oldFormBodyParts = oldFormMultiBody.parts();

                if (oldFormBodyParts != null && oldFormBodyParts.size() > 0) {
                    for (MultipartBody.Part part : oldFormBodyParts) {
                        newFormBody.addPart(part);
                        // Each part is signed by the name and text HttpUtils derives from it.
                        signMap.put(HttpUtils.getPartName(part), HttpUtils.bodyToString(part.body()));
                    }
                }

                MultipartBody formBody = newFormBody.build();

                HashMap<String, String> logParams = new HashMap<>();
                int paramSizeNew = formBody.size();
                for (int i = 0; i < paramSizeNew; i++) {
                    MultipartBody.Part logPart = formBody.part(i);
                    logParams.put(HttpUtils.getPartName(logPart), HttpUtils.bodyToString(logPart.body()));
                }
                logParams.put("timestamp", String.valueOf(timestamp));

                listener.onRequest(chain.request(), logParams, "");

                requestBuilder.post(formBody);
                newRequest = requestBuilder.build();
            } else {
                //post 请求的 json 报文参数加入签名
                String oldBodyStr = HttpUtils.bodyToString(baseRequest.body());
                // Any other POST body is read as a JSON object and its top-level keys are signed
                // with the value getString returns; a body that is empty or not an object fails to
                // parse, adds nothing to signMap, and the error is only printed.
                try {
                    if (StringUtils.isNotEmpty(oldBodyStr)) {
                        JSONObject object = new JSONObject(oldBodyStr);
                        Iterator iterator = object.keys();
                        while (iterator.hasNext()) {
                            String key = (String) iterator.next();
                            signMap.put(key, object.getString(key));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // 对POST请求的报文加入 storeId
                // 判空防护
                if (DeviceInfo2.isPosDevice() && baseRequest.body() != null &&
                        (baseRequest.body().contentType() == null || baseRequest.body().contentType().toString().equals("application/json; charset=UTF-8")) &&
                        hasStoreId) {

                    // Store ids go in only on POS devices, for a body with no content type or
                    // exactly application/json; charset=UTF-8. This parse sits outside the try
                    // above, so invalid JSON throws out of intercept. Only a JSON null or an
                    // object is extended; arrays and primitives are sent unchanged.
                    JsonParser parser = new JsonParser();
                    JsonElement jsonElement = parser.parse(HttpUtils.bodyToString(baseRequest.body()));
                    if (jsonElement.isJsonNull() || jsonElement.isJsonObject()) {
                        JsonObject jsonObject;
                        if (jsonElement.isJsonNull()) {
                            jsonObject = new JsonObject();
                        } else {
                            jsonObject = jsonElement.getAsJsonObject();
                        }

                        // 同时写入多种命名形式
                        jsonObject.addProperty("storeId", posStoreId);
                        jsonObject.addProperty("store_id", posStoreId);
                        jsonObject.addProperty("bizStoreId", posStoreId);
                        jsonObject.addProperty("biz_store_id", posStoreId);

                        // signMap was filled from the old body, so the four injected store keys
                        // are not signed; the new body is typed plain application/json.
                        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(jsonObject));
                        requestBuilder.post(requestBody);
                    }
                }

                // For this branch, common params go on the URL, not into the JSON body.
                newRequest = addParams(baseRequest.url().newBuilder(), requestBuilder, commonParams, signMap, hasToken);
                // timestamp is added after addParams so it reaches the listener but not the URL;
                // the listener also gets the body text from before any store id injection.
                commonParams.put("timestamp", String.valueOf(timestamp));
                listener.onRequest(chain.request(), commonParams, oldBodyStr);
            }
        } else {
            // 把 url 中已有的参数也加入签名
            if (urlString.contains("?")) {
                // Existing query parameters are signed first, so a common param with the same name
                // then overwrites its signed value.
                String line = urlString.substring(urlString.indexOf("?") + 1);
                signMap.putAll(UrlUtil.parseQuery(line));
            }

            newRequest = addParams(baseRequest.url().newBuilder(), requestBuilder, commonParams, signMap, hasToken);
            commonParams.put("timestamp", String.valueOf(timestamp));
            listener.onRequest(chain.request(), commonParams, "");
        }

        // 增加signature
        String signature = HttpUtils.createSignature(signMap);
        // newRequest already carries the merged headers; they go back on requestBuilder, whose URL
        // and body the chosen branch set, and set replaces any caller-supplied signature header.
        requestBuilder.headers(newRequest.headers().newBuilder().set("signature", signature).build());

        return chain.proceed(requestBuilder.build());
    }


    /**
     * Collects the params, headers and listener handed to SignInterceptor; its maps become the
     * interceptor's fields directly.
     */
    public static class Builder {

        public Map<String, String> params;
        public Map<String, String> headers;
        public RequestListener listener;

        public Builder() {
            // ConcurrentHashMap rejects null keys and values, so addParam, addParamsMap and
            // addHeader throw NullPointerException on a null value.
            params = new ConcurrentHashMap<>();
            headers = new ConcurrentHashMap<>();
        }

        public Builder addParamsMap(Map<String, String> paramsMap) {
            params.putAll(paramsMap);
            return this;
        }

        public Builder addParam(String key, String value) {
            params.put(key, value);
            return this;
        }

        public Builder addHeader(String key, String value) {
            if (StringUtils.isNotEmpty(key)) { // 避免 key 为空的情况
                headers.put(key, value);
            }
            return this;
        }

        public Builder addHeaders(Map<String, String> headerParamsMap) {
            if (CollectionUtils2.isNotEmpty(headerParamsMap)) {
                headers.putAll(headerParamsMap);
            }
            return this;
        }

        public Builder setListener(RequestListener eventListener) {
            this.listener = eventListener;
            return this;
        }

        public SignInterceptor build() {
            return new SignInterceptor(this);
        }
    }

    /**
     * params carries a millisecond timestamp; body is the original text for the raw-body POST
     * branch and empty otherwise.
     */
    public interface RequestListener {

        void onRequest(Request request, Map<String, String> params, String body);
    }
}
