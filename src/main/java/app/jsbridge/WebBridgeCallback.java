/*
 * Implements BridgeCallback by formatting JavaScript snippets and evaluating them in a weakly held
 * WebView. Most replies pass through sendNativeMessage to sendMessageToBridge, which calls
 * handleMessageFromNative with the port and message; sendEventObject uses handleEventFromNative,
 * and sendResult and sendStatus use WebBridgeUtil.buildDispatchScript. Every path ends in
 * sendToWeb, which drops the script and returns false when the WebView is gone or its context
 * fails isContextValid.
 */
package app.jsbridge;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.webkit.WebView;

import java.lang.ref.WeakReference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.log.WebLogger;
import app.webbridge.WebBridgeUtil;
import util.json.FastJsonUtils;

public class WebBridgeCallback implements BridgeCallback {
    /**
     * The port is inserted unquoted and the message as-is: port "3000" and message
     * {"success":true} give handleMessageFromNative(3000, {"success":true}).
     */
    public static String messageScript = "javascript:BrisatixJSBridge.handleMessageFromNative(%s, %s);";
    /**
     * The event name is wrapped in single quotes, while the detail is inserted as-is and must
     * already be JSON text.
     */
    public static String eventScript = "javascript:BrisatixJSBridge.handleEventFromNative('%s', %s);";
    public static String callScript = "javascript:%s(%s);";
    public static final String DEFAULT_PORT = "3000";

    /**
     * Identifies the calling request in every message; it stays null with the one-argument
     * constructor and is then formatted as "null".
     */
    public String port;

    /**
     * Held weakly so that a stored callback does not keep the WebView reachable; sendToWeb checks
     * it on every send.
     */
    public WeakReference<WebView> webViewRef;

    public WebBridgeCallback(WebView webView) {
        if (webView != null) {
            webViewRef = new WeakReference<>(webView);
        }
    }

    public WebBridgeCallback(String port, WebView webView) {
        this.port = port;
        if(webView != null) {
            webViewRef = new WeakReference<>(webView);
        }
    }

    @Override
    public void sendSuccess() {
        sendField("success", true);
    }

    @Override
    public void sendEvent(String eventName, JSONObject detail) {
        JSONObject event = new JSONObject();
        try {
            event.put("eventName", eventName == null ? "" : eventName);
            event.put("data", detail == null ? "" : detail);
            sendNativeJson(event);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void sendResult(String callbackId, Object result) {
        String script = WebBridgeUtil.buildDispatchScript(callbackId, result);
        sendToWeb(script);
    }

    @Override
    public void sendEventObject(String eventName, Object detail) {
        // Unlike sendEvent, this uses handleEventFromNative, with the detail serialized by
        // FastJsonUtils.
        dispatchEvent(eventName, FastJsonUtils.toJson(detail));
    }

    @Override
    public void sendError(int errorCode, String message) {
        // With a null message org.json drops the key, so only "error" is sent.
        JSONObject json = new JSONObject();
        try {
            json.put("error", errorCode);
            json.put("errorMessage", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendNativeJson(json);
    }

    @Override
    public boolean sendField(String key, Object value) {
        JSONObject json = new JSONObject();
        try {
            json.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return sendNativeJson(json);
    }

    @Override
    public void sendStatus(String callbackId) {
        // Passes a new plain Object as the result, so the page gets an empty result for that
        // callback id.
        String script = WebBridgeUtil.buildDispatchScript(callbackId, new Object());
        sendToWeb(script);
    }

    @Override
    public void sendMessage(String message) {
        sendNativeMessage(message);
    }

    @Override
    public String getPort() {
        return port;
    }

    @Override
    public boolean sendToWeb(String script) {
        WebLogger.d("sendToWeb: %s", script);
        // Returns false without evaluating when the WebView was never given or has been collected.
        if(webViewRef == null || webViewRef.get() == null) {
            WebLogger.d("sendToWeb: webview为null");
            return false;
        }
        Context context = webViewRef.get().getContext();
        if(isContextValid(context)){
            return WebBridgeUtil.evaluateJs(webViewRef.get(), script);
        }else{
            WebLogger.d("sendToWeb: Context为null或者未继承框架Activity");
            return false;
        }
    }

    /**
     * app调用JS函数
     * @param jsFunction js函数名
     * @param jsParam js函数入参
     */
    @Override
    public boolean callJsFunction(String jsFunction, String jsParam) {
        // callJsFunction("onReady", "{\"a\":1}") produces javascript:onReady({"a":1}); the
        // parameter is inserted as-is.
        String script = String.format(callScript, jsFunction, jsParam);
        return sendToWeb(script);
    }

    @Override
    public boolean sendNativeMessage(String message) {
        return sendMessageToBridge(message);
    }

    @Override
    public void reportError(String url, String description) {
        JSONObject json = new JSONObject();
        try {
            json.put("errorCode", port);
            json.put("errorUrl", url);
            json.put("errorDescription", description);
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            sendEvent("handleError", json);
        }
    }

    @Override
    public boolean sendNativeJson(JSONObject jsonObject) {
        return sendNativeMessage(jsonObject.toString());
    }

    @Override
    public void sendJson(JSONObject jsonObject) {
        sendMessage(jsonObject.toString());
    }

    @Override
    public boolean sendObject(Object object) {
        try {
            if (object instanceof JSONObject || object instanceof JSONArray) {
                return sendNativeMessage(object.toString());
            }
            if(object instanceof String) {
                return sendNativeMessage((String)object);
            }
            return sendNativeMessage(FastJsonUtils.toJson(object));
        }catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean sendMessageToBridge(String message) {
        String script = String.format(messageScript, port, message);
        return sendToWeb(script);
    }

    public boolean dispatchEvent(String eventName, String detail) {
        String script = String.format(eventScript, eventName, detail);
        return sendToWeb(script);
    }

    /**
     * On API 21 and 22 any non-null context passes; on other versions the context must be an
     * Activity that is not finishing.
     */
    public final boolean isContextValid(Context context) {
        if (context == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        } else {
            return context instanceof Activity && !((Activity) context).isFinishing();
        }
    }
}
