/*
 * Implements the page event interface in two ways. UI and result events are handed synchronously
 * to a callback registered under the event's key, and are dropped when none is registered. Page
 * lifecycle, app state and page result events are posted through the NotificationCenter singleton
 * instead. Callbacks live only in this instance, while unregisterEvent clears NotificationCenter's
 * observers for a name.
 */
package app.bridge;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import callback.InvokeCallback;

public class PageEventSender implements PageEventListener {
    /**
     * One callback per key; registering again under the same key replaces the previous callback.
     */
    public HashMap<String, InvokeCallback> callbacks = new HashMap();

    public void registerCallback(String type, InvokeCallback callback) {
        callbacks.put(type, callback);
    }

    public void postEvent(String event, Object arg) {
        // No completion callback is passed for any posted event.
        NotificationCenter.getInstance().postNotificationWithCallback(event, arg, null);
    }

    /**
     * A key registered with a null callback passes hasCallback but is stopped by the null check,
     * so nothing is called.
     */
    public void dispatchEvent(String key, Object arg) {
        if (TextUtils.isEmpty(key)) return;
        if (!hasCallback(key)) return;
        if (callbacks.get(key) != null) {
            callbacks.get(key).onResponse(arg);
        }
    }


    public boolean hasCallback(String key) {
        return callbacks.containsKey(key);
    }


    public void removeCallback(String key) {
        if (callbacks.containsKey(key)) {
            callbacks.remove(key);
        }
    }


    public void unregisterEvent(String event) {
        // Removes both kinds of observer for the name but leaves this instance's callbacks in
        // place. For page events, pass the full name including the page id suffix.
        NotificationCenter.getInstance().removeObservers(event);
        NotificationCenter.getInstance().removeNativeObservers(event);
    }


    @Override
    public void onClickTbTitle(int arg) {
        // The index is wrapped in a one-entry map, so onClickTbTitle(2) delivers {"index": 2} to
        // the callback.
        Map<String, Object> map = new HashMap<>(1);
        map.put("index", arg);
        dispatchEvent(ON_CLICK_TB_TITLE, map);
    }

    @Override
    public void onClickTbLeft(int arg) {
        Map<String, Object> map = new HashMap<>(1);
        map.put("index", arg);
        dispatchEvent(ON_CLICK_TB_LEFT, map);
    }

    @Override
    public void onClickTbRight(int arg) {
        Map<String, Object> map = new HashMap<>(1);
        map.put("index", arg);
        dispatchEvent(ON_CLICK_TB_RIGHT, map);
    }

    @Override
    public void onClickTbBack() {
        // The event carries no data, so the callback receives a new empty Object.
        dispatchEvent(ON_CLICK_TB_BACK, new Object());

    }

    @Override
    public void onClickTbClose() {
        dispatchEvent(ON_CLICK_TB_CLOSE, new Object());
    }

    @Override
    public void onClickBack() {
        dispatchEvent(ON_CLICK_BACK, new Object());
    }

    @Override
    public void onSwipeRefresh() {
        dispatchEvent(ON_SWIPE_REFRESH, new Object());
    }

    @Override
    public void onSearch(Object arg) {
        dispatchEvent(ON_SEARCH, arg);
    }

    @Override
    public void onTitleChanged(Object arg) {
        dispatchEvent(ON_TITLE_CHANGED, arg);
    }

    /**
     * The name is built per page, so pageId "p1" gives "brisatix.page.viewwillappear_p1".
     */
    @Override
    public void onViewWillAppear(String pageId) {
        postEvent(VIEW_WILL_APPEAR + "_" + pageId, new Object());
    }

    @Override
    public void onViewDidAppear(String pageId) {
        postEvent(VIEW_DID_APPEAR + "_" + pageId, new Object());
    }

    @Override
    public void onViewWillDisappear(String pageId) {
        postEvent(VIEW_WILL_DISAPPEAR + "_" + pageId, new Object());
    }

    @Override
    public void onViewDidDisappear(String pageId) {
        postEvent(VIEW_DID_DISAPPEAR + "_" + pageId, new Object());
    }

    @Override
    public void onViewDestroy(String pageId) {
        postEvent(VIEW_DESTROY + "_" + pageId, new Object());
    }

    @Override
    public void onAppEnterBackground() {
        // App state names get no page suffix, unlike the view events above.
        postEvent(APP_ENTER_BACKGROUND, new Object());
    }

    @Override
    public void onAppEnterForeground() {
        postEvent(APP_ENTER_FOREGROUND, new Object());
    }

    @Override
    public void onPageResult(Object arg) {
        // Unlike the other results, the page result is posted as a notification rather than sent
        // to a callback.
        postEvent(PAGE_RESULT_CALLBACK, arg);
    }

    @Override
    public void onScanCode(Object json) {
        // Scan, picture, file, network, contact, share and pay results reach only a callback
        // registered under their key.
        dispatchEvent(ON_SCAN_CODE, json);
    }

    @Override
    public void onChoosePic(Object json) {
        dispatchEvent(ON_CHOOSE_PIC, json);
    }

    @Override
    public void onChooseFile(Object json) {
        dispatchEvent(ON_CHOOSE_FILE, json);
    }

    @Override
    public void onNetChanged(Object json) {
        dispatchEvent(ON_NET_CHANGED, json);
    }

    @Override
    public void onChooseContact(Object json) {
         dispatchEvent(ON_CHOOSE_CONTACT, json);
    }

    @Override
    public void onShare(Object json) {
        dispatchEvent(ON_SHARE, json);
    }

    @Override
    public void onPay(Object json) {
        dispatchEvent(ON_PAY, json);
    }
}
