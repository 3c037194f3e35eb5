/*
 * Routes bridge calls that the page encodes as a URL to native code. dispatch checks the URL,
 * builds a WebBridgeCallback bound to the URL's port, then looks up the method name first in
 * nativeMethods and then in handlers, and replies through that callback. nativeMethods is filled
 * by reflection in registerNativeClass and handlers by registerHandler, so both must be populated
 * before dispatch runs. Between the two registries the first registration of a name keeps it.
 * injectBridge loads the jsbridge.js asset with the current bridge name, then any queued scripts.
 */
package app.jsbridge;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import com.brisatix.webview.H5Exception;
import com.brisatix.webview.H5Manager;
import com.brisatix.webview.bean.H5CallBack;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import app.bridge3.BridgeMethod;
import app.log.WebLogger;
import app.webbridge.WebBridgeUtil;
import app.webview.client.PageHost;
import app.push.actions.FileUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class JsBridge2 {

    /**
     * Current bridge name. loadBridgeScript replaces every occurrence of DEFAULT_BRIDGE_NAME in
     * the asset with this value when the two differ.
     */
    public static String bridgeName = "BrisatixJSBridge";

    /**
     * Extra scripts evaluated after the bridge script on each injectBridge call; as a HashSet it
     * drops duplicates and iterates in no fixed order.
     */
    public static Set<String> pendingScripts = new HashSet<>();

    public static final String DEFAULT_BRIDGE_NAME = "BrisatixJSBridge";

    /**
     * Maps a method name to a public static reflected method taking (PageHost, JSONObject,
     * BridgeCallback); dispatch looks here before handlers.
     */
    public static Map<String , Method> nativeMethods = new HashMap<>();

    public static Map<String, BridgeHandler> handlers = new HashMap<>();

    public static final String BRIDGE_NAME = "BrisatixJSBridge";
    /**
     * Reserved method name the page uses to ask whether a native method exists, answered without
     * calling any method.
     */
    public static final String CAN_USE_METHOD = "canuse";

    public static void addScript(String script) {
        if (!pendingScripts.contains(script)) {
            pendingScripts.add(script);
        }
    }


    /**
     * Checks nativeMethods only, so a name registered through registerHandler alone gives false.
     */
    public static boolean hasNativeMethod(String name) {
        return nativeMethods != null && nativeMethods.size() != 0 && nativeMethods.containsKey(name);
    }

    /**
     * Returns null once a call is routed or answered, and the error text when the URL is rejected
     * or the method is unknown.
     */
    public static String dispatch(PageHost webView, String url, boolean fromHeader){
        if(webView == null){
            return "H5Container is null";
        }
        BridgeCallback callback = null;
        String methodName = null;
        String data = null;
        String errorMessage = null;
        boolean error = false;
        // A single-pass loop used as a block you can break out of: each failed check sets error
        // and breaks, and the last break ends it on success.
        while (!error) {
            if (!url.startsWith(BRIDGE_NAME)) {
                error = true;
                errorMessage = "scheme错误";
                break;
            }
            if (TextUtils.isEmpty(url)) {
                error = true;
                errorMessage = "url不能为空";
                break;
            }
            Uri u = Uri.parse(url);
            if (u == null) {
                error = true;
                errorMessage = "url解析失败";
                break;
            }
            String port = u.getPort() + "";
            if (TextUtils.isEmpty(port)) {
                error = true;
                errorMessage = "port为空";
                break;
            }
            // The callback exists only from here on, so failures found earlier are reported below
            // through a fallback callback on port 3000.
            callback = new WebBridgeCallback(port, webView.getWebView());
            // Removes every slash in the path: "/getUser" gives "getUser" and "/a/b" gives "ab".
            methodName = u.getPath().replace("/", "");
            if (TextUtils.isEmpty(methodName)) {
                error = true;
                errorMessage = "方法名为空";
                break;
            }
            // Data is the raw text after the first '?', not decoded by Uri; with no '?' or a
            // trailing '?' it defaults to an empty JSON object.
            if (url.contains("?") && !url.endsWith("?")) {
                data = url.substring(url.indexOf("?") + 1);
            } else {
                data = "{}";
            }
            break;
        }

        // Early failures become a handleError event via reportError; later ones are sent as a
        // bridge message to the caller's port.
        if (error) {
            if (callback == null) {
                new WebBridgeCallback("3000", webView.getWebView()).reportError(url, errorMessage);
            } else {
                callback.sendMessage(errorMessage);
            }
            return errorMessage;
        }

        // 判断是否能调用某个JS方法
        if (CAN_USE_METHOD.equals(methodName)) {
            try {
                JSONObject obj = new JSONObject(data);
                String apiName = obj.optString("methodName");
                // For data {"methodName":"getUser"} the reply is a success object only if getUser
                // is in nativeMethods; names known only to handlers get an error object.
                H5CallBack call = hasNativeMethod(apiName) ? H5Responses.success() : H5Responses.error();
                callback.sendObject(call);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }
        // Rejects the call with "非法域名" when H5Manager does not allow the page's current URL and
        // allowResource accepts this method name.
        if (!H5Manager.allowUrl(webView.getWebView().getUrl()) && H5Manager.allowResource(methodName)) {
            H5CallBack clientCall = H5Responses.error("非法域名");
            callback.sendObject(clientCall);
            return null;

        }
        if (hasNativeMethod(methodName)) {
            Method method = nativeMethods.get(methodName);
            if(method != null){
                try {
                    JSONObject options = new JSONObject(data);
                    // optLong gives 0 when callStartTime is absent, so the logged cost is then the
                    // full current time in milliseconds.
                    WebLogger.d("%s bridge cost time: %s", methodName, System.currentTimeMillis() - options.optLong("callStartTime"));

                    // A null receiver works because only static methods are registered; an
                    // exception thrown inside the method arrives wrapped in
                    // InvocationTargetException, whose toString is sent back.
                    method.invoke(null, webView, options, callback);

                } catch (Exception e) {
                    e.printStackTrace();
                    callback.sendMessage(e.toString());
                }
            }
        } else{
            // Handlers are reached only for names absent from nativeMethods, so a native method
            // always wins a shared name.
            if (handlers != null && handlers.size() != 0 && handlers.containsKey(methodName)) {
                BridgeHandler h = handlers.get(methodName);
                if(h != null){
                    try {
                        JSONObject options = new JSONObject(data);
                        WebLogger.d("%s bridge cost time: %s", methodName, System.currentTimeMillis() - options.optLong("callStartTime"));
                        h.handle(webView, options, callback);
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.sendMessage(e.toString());
                    }
                }

            } else {
                // For an unknown name "foo" the page receives "foo未找到" and the same text is
                // returned.
                String errorMsg = methodName + "未找到";
                callback.sendMessage(errorMsg);
                return errorMsg;
            }
        }
        return null;

    }
    
    public static void clearHandlers() {
        handlers.clear();
    }

    /**
     * 获取类中所有 public static 且参数匹配的桥接方法
     */
    public static HashMap<String, Method> scanNativeMethods(Class clazz) throws Exception{
        HashMap<String , Method> methods =  new HashMap<>();
        Method[] declaredMethods = clazz.getDeclaredMethods();
        for (Method method : declaredMethods) {

            // Exact equality means extra modifiers such as final or synchronized exclude a method.
            if (method.getModifiers() == (Modifier.PUBLIC + Modifier.STATIC)) {
                String name = method.getName();
                if (name == null) {
                    continue;
                }
                Class<?>[] classes = method.getParameterTypes();
                if (classes != null && classes.length == 4 && classes[1] == WebView.class
                        && classes[2] == JSONObject.class && classes[3] == BridgeCallback.class) {
                    methods.put(name  , method);
                }
            }
        }
        return methods ;
    }

    public static HashMap<String , Method> scanAnnotatedMethods(Class clazz) throws Exception{
        HashMap<String , Method> methods =  new HashMap<>();
        Method[] declaredMethods = clazz.getDeclaredMethods();
        for (Method method : declaredMethods) {

            BridgeMethod bridgeMethod = method.getAnnotation(BridgeMethod.class);
            if (bridgeMethod == null) continue;

            if (method.getModifiers() == (Modifier.PUBLIC + Modifier.STATIC)) {
                String name = method.getName();
                if (name == null) {
                    continue;
                }
                // A name already taken by a handler is skipped and logged as a conflict; a name
                // already in nativeMethods is skipped silently, so the first class registered
                // keeps it.
                if(handlers.containsKey(name)) {
                    new H5Exception("与手动注册方法冲突了").printStackTrace();
                    continue;
                }
                if(isRegistered(name)){
                    continue;
                }
                Class<?>[] classes = method.getParameterTypes();
                if (classes != null && classes.length == 3 && classes[0] == PageHost.class
                        && classes[1] == JSONObject.class && classes[2] == BridgeCallback.class) {
                    methods.put(name  , method);
                    WebLogger.d(">>> JSBridge >>> register bridge success >>> %s", name);
                }
            }
        }
        return methods ;
    }

    public static String getBridgeName() {
        return bridgeName;
    }

    /**
     * Reads the jsbridge.js asset and prefixes "javascript:" so the text can be passed to
     * evaluateJs.
     */
    public static String loadBridgeScript(Context context) {
        String script = "javascript:" + FileUtils.readAsset(context, "jsbridge.js");
        return hasCustomBridgeName() ? script.replace(DEFAULT_BRIDGE_NAME, bridgeName) : script;
    }

    /**
     * The bridge script runs first so that queued scripts can use the bridge object it defines.
     */
    public static void injectBridge(WebView webView) {
        WebBridgeUtil.evaluateJs(webView, loadBridgeScript(webView.getContext()));
        for (String script : pendingScripts) {
            WebBridgeUtil.evaluateJs(webView, "javascript:" + script);
        }
    }

    public static void runScript(WebView webView, String script) {
        WebBridgeUtil.evaluateJs(webView, "javascript:" + script);
    }

    public static boolean isNativeMethod(String methodName) {
        return nativeMethods.containsKey(methodName);
    }

    /**
     * Checks nativeMethods only; handler names are not counted.
     */
    public static boolean isRegistered(String methodName) {
        return nativeMethods.containsKey(methodName);
    }

    public static boolean hasCustomBridgeName() {
        return !DEFAULT_BRIDGE_NAME.equals(bridgeName);
    }


    public static void checkNativeMethod(String name, Class<? extends JsBridge> cls) {
        try {
            isNativeMethod(name);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * A name already in nativeMethods is refused and the exception is only printed; otherwise any
     * handler stored under the same name is replaced.
     */
    public static void registerHandler(String method , BridgeHandler handler){
        try {
            if(isRegistered(method)) {
                throw new H5Exception("API注册方法冲突了");
            }
            handlers.put(method, handler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Merges the annotated methods of cls into nativeMethods; a scan failure is printed and
     * nothing is added.
     */
    public static void registerNativeClass(Class<? extends JsBridge> cls){
        try {
            HashMap<String, Method> map = scanAnnotatedMethods(cls);
            nativeMethods.putAll(map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes effect for scripts loaded after this call, since loadBridgeScript reads the field each
     * time.
     */
    public static void setBridgeName(String bridgeName) {
        JsBridge2.bridgeName = bridgeName;
    }

}
