/*
 * Sends native-side events into a WebView page through WebBridgeCallback, in two ways. dispatch
 * looks up a page-supplied callback id stored under an event id and sends the data to it.
 * dispatchToPage sends a named event directly, but only once pageState reports that the page has
 * finished loading. The JsEventSender overrides map each app or toolbar event to a fixed name:
 * "On…" names go through dispatch, and "s…" names go through dispatchToPage.
 */
package app.webview.client;

import android.text.TextUtils;
import android.webkit.WebView;

import app.jsbridge.H5Responses;
import app.jsbridge.WebBridgeCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class JsBridge implements JsEventSender {
    protected WebView webView;
    protected DefaultWebViewDelegate pageState;

    /**
     * Maps an event id to the page's callback id. Each id holds one callback, so a later
     * addCallback replaces the earlier one.
     */
    private HashMap<String, String> callbacks = new HashMap<>();

    public JsBridge(WebView view, DefaultWebViewDelegate pageState) {
        this.webView = view;
        this.pageState = pageState;
    }

    /**
     * Every registered callback receives the same data, whatever event it was registered for.
     */
    public void dispatchToAll(Object data) {
        if (webView == null) {
            return;
        }

        Set<String> ids = callbacks.keySet();
        for (String id : ids) {
            new WebBridgeCallback(callbacks.get(id), webView).sendObject(data);
        }
    }

    public void dispatch(String id, Object data) {

        if (webView == null) {
            return;
        }

        // An unregistered id is not silently dropped. It is reported as an error against the
        // current URL through a callback built with the fixed id "3000".
        if (!hasCallback(id)) {
            (new WebBridgeCallback("3000", webView)).reportError(webView.getUrl(), id + "未注册");
        } else {
            new WebBridgeCallback(callbacks.get(id), webView).sendObject(data);
        }
    }

    public void sendEvent(String id, Object data) {
        dispatch(id, data);
    }

    public void dispatchToPage(String eventName, Object data) {
        if (webView == null) {
            return;
        }

        // With a null name, string concatenation makes the message "null未注册".
        if (TextUtils.isEmpty(eventName)) {
            (new WebBridgeCallback("3000", webView)).reportError(webView.getUrl(), eventName + "未注册");
        } else {
            // Events sent before the page finishes, or with no pageState, are discarded rather
            // than queued.
            if (pageState != null && pageState.isPageFinished()) {
                WebBridgeCallback webBridgeCallback = new WebBridgeCallback(webView);
                webBridgeCallback.sendEventObject(eventName, data);
            }
        }
    }

    public boolean hasCallback(String id) {
        return callbacks.containsKey(id);
    }

    /**
     * The int is turned into a string and used as the map key. The second argument becomes the
     * stored page callback id.
     */
    public void addCallbackId(int callbackId, String id) {
        addCallback(String.valueOf(callbackId), id);
    }

    public void addCallback(String id, String callbackId) {
        callbacks.put(id, callbackId);
    }


    public void removeCallback(String id) {
        if (callbacks.containsKey(id)) {
            callbacks.remove(id);
        }
    }

    /**
     * This clears H5EventManager's H5 and native registrations under the given id. This bridge's
     * own callbacks map is left as it is.
     */
    public void removeEvents(String callbackId) {
        H5EventManager.getInstance().removeInstance(callbackId);
        H5EventManager.getInstance().removeNativeInstance(callbackId);
    }

    @Override
    public void onAppBackground() {
        dispatchToPage("sAppEnterBackground", new Object());
    }

    @Override
    public void onAppForeground() {
        dispatchToPage("sAppEnterForeground", new Object());
    }

    @Override
    public void onChooseFile(Object data) {
        dispatch("OnChooseFile", data);
    }

    @Override
    public void onClickTbRight(int index) {
        // For example, index 2 is sent as successWithData({"index": 2}) to the callback registered
        // under "OnClickTbRight".
        Map<String, Object> resultData = new HashMap<>(1);
        resultData.put("index", index);
        dispatch("OnClickTbRight", H5Responses.successWithData(resultData));
    }

    @Override
    public void onChoosePic(Object data) {
        dispatch("OnChoosePic", data);
    }

    @Override
    public void onSearch(Object data) {
        dispatch("OnSearch", data);
    }

    @Override
    public void onClickTbLeft(int index) {
        Map<String, Object> resultData = new HashMap<>(1);
        resultData.put("index", index);
        dispatch("OnClickTbLeft", H5Responses.successWithData(resultData));

    }

    @Override
    public void onClickTbBack() {
        dispatch("OnClickTbBack", new Object());
    }

    @Override
    public void onClickBack() {
        dispatch("OnClickBack", new Object());
    }

    @Override
    public void onClickTbTitle(int index) {

        Map<String, Object> resultData = new HashMap<>(1);
        resultData.put("index", index);
        dispatch("OnClickTbTitle", H5Responses.successWithData(resultData));

    }

    @Override
    public void onScanCode(Object data) {
        dispatch("OnScanCode", data);
    }

    @Override
    public void onPay(Object o) {
        dispatch("OnPay", o);
    }

    @Override
    public void onClickTbClose() {
        dispatch("OnClickTbClose", new Object());
    }

    @Override
    public void onChooseContact(Object data) {
        dispatch("OnChooseContact", data);
    }

    @Override
    public void onNetChanged(Object data) {
        dispatch("OnNetChanged", data);
    }

    @Override
    public void onTitleChanged(Object data) {
        dispatch("OnTitleChanged", data);
    }

    @Override
    public void onSwipeRefresh() {
        dispatch("OnSwipeRefresh", new Object());
    }


    @Override
    public void onShare(Object data) {
        dispatch("OnShare", data);
    }


    @Override
    public void onPageResult(Object data) {
        dispatchToPage("sPageResultCallBack", data);
    }

    @Override
    public void onPageLoad() {
        dispatchToPage("sPageLoad", new Object());
    }


    @Override
    public void onPageDestroy() {
        dispatchToPage("sPageDestroy", new Object());
    }


    @Override
    public void onPageDisappear() {
        dispatchToPage("sPageDisAppear", new Object());
    }

    @Override
    public void onPageWillDisappear() {
        dispatchToPage("sPageWillDisAppear", new Object());
    }

    @Override
    public void onPageAppear() {
        dispatchToPage("sPageAppear", new Object());
    }


}
