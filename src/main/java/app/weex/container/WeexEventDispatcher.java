/*
 * Sends container events by two routes. Page lifecycle, app foreground and background, and page
 * results are posted as global notifications through WeexNotificationManager. Toolbar, search,
 * title, picker, network, share, pay and refresh events invoke the JSCallback stored under the
 * event's name. Callbacks fire with invokeAndKeepAlive, so one addCallback keeps getting later
 * events until removeCallback. Lifecycle names get the page id appended, which keeps listeners for
 * different pages apart. Events without a payload send a new empty Object.
 */
package app.weex.container;

import android.text.TextUtils;

import com.taobao.weex.bridge.JSCallback;
import com.brisatix.weex.model.WeexResponse;

import java.util.HashMap;
import java.util.Map;

public class WeexEventDispatcher  implements WeexContainerEvents {

    /**
     * Keyed by the names passed to fireCallback; a key mapped to null counts for hasCallback but
     * is skipped when firing.
     */
    public HashMap<String, JSCallback> callbacks = new HashMap<>();

    public void dispatchEvent(String str, Object obj) {
        WeexNotificationManager.getInstance().postNotification(str, obj);
    }

    public boolean hasCallback(String key) {
        return callbacks.containsKey(key);
    }

    public void removeCallback(String key) {
        if (callbacks.containsKey(key)) {
            callbacks.remove(key);
        }
    }

    /**
     * Calls both unregister methods of WeexNotificationManager with the same name; lifecycle
     * events need the _pageId suffix to match.
     */
    public void unregisterEvent(String str) {
        WeexNotificationManager.getInstance().unregisterInstance(str);
        WeexNotificationManager.getInstance().unregisterNativeInstance(str);
    }

    @Override
    public void onAppBackground() {
        dispatchEvent(AppDidEnterBackground, new Object());
    }

    @Override
    public void onAppForeground() {
        dispatchEvent(AppWillEnterForeground, new Object());
    }

    @Override
    public void onClickTbTitle(int index) {
        // Example: onClickTbTitle(2) fires ON_CLICK_TB_TITLE with WeexResponse.data({index: 2}).
        Map<String, Object> map = new HashMap<>(1);
        map.put("index", index);
        fireCallback(ON_CLICK_TB_TITLE, WeexResponse.data(map));
    }

    @Override
    public void onClickTbBack() {
        fireCallback(ON_CLICK_TB_BACK, new Object());
    }

    @Override
    public void onTitleChanged(Object resp) {
        fireCallback(ON_TITLE_CHANGED, resp);
    }

    @Override
    public void onClickTbClose() {
        fireCallback(ON_CLICK_TB_CLOSE, new Object());
    }

    @Override
    public void onSearch(Object searchKey) {
        fireCallback(ON_SEARCH, searchKey);
    }

    @Override
    public void onClickTbLeft(int index) {
        Map<String, Object> map = new HashMap<>(1);
        map.put("index", index);
        fireCallback(ON_CLICK_TB_LEFT, WeexResponse.data(map));
    }

    @Override
    public void onClickBack() {
        fireCallback(ON_CLICK_BACK, new Object());
    }

    @Override
    public void onNetChanged(Object resp) {
        fireCallback(ON_NET_CHANGED, resp);
    }

    @Override
    public void onViewDidAppear(String pageId) {
        // Example: page id home posts the event sqb.weexcontainer.viewdidappear_home.
        dispatchEvent(VIEW_DID_APPEAR + "_" + pageId, new Object());
    }

    @Override
    public void onViewWillDisappear(String pageId) {
        dispatchEvent(VIEW_WILL_DISAPPEAR + "_" + pageId, new Object());
    }

    @Override
    public void onViewDidDisappear(String pageId) {
        dispatchEvent(VIEW_DID_DISAPPEAR + "_" + pageId, new Object());
    }

    @Override
    public void onScanCode(Object resp) {
        fireCallback(ON_SCAN_CODE, resp);
    }

    @Override
    public void onClickTbRight(int index) {
        Map<String, Object> map = new HashMap<>(1);
        map.put("index", index);
        fireCallback(ON_CLICK_TB_RIGHT, WeexResponse.data(map));
    }

    @Override
    public void onShare(Object resp) {
        fireCallback(ON_SHARE, resp);
    }

    @Override
    public void onPaySuccess(Object resp) {
        fireCallback(ON_PAY, resp);
    }

    @Override
    public void onViewDestroy(String pageId) {
        dispatchEvent(VIEW_DESTROY + "_" + pageId, new Object());
    }

    @Override
    public void onViewWillAppear(String pageId) {
        dispatchEvent(VIEW_WILL_APPEAR + "_" + pageId, new Object());
    }

    @Override
    public void onChoosePic(Object result) {
        fireCallback(ON_CHOOSE_PIC, result);
    }

    @Override
    public void onChooseContact(Object resp) {
        fireCallback(ON_CHOOSE_CONTACT, resp);
    }

    @Override
    public void onChooseFile(Object result) {
        fireCallback(ON_CHOOSE_FILE, result);
    }

    @Override
    public void setPageResult(Object resp) {
        // Any listener of sPageResultCallBack receives the result, not just one page's callback.
        dispatchEvent(PAGE_RESULT_CALLBACK, resp);
    }

    @Override
    public void onSwipeRefresh() {
        fireCallback(ON_SWIPE_REFRESH, new Object());
    }

    public void addCallback(String key, JSCallback callback) {
        // put replaces any callback already stored under the key.
        callbacks.put(key, callback);
    }

    public void fireCallback(String resName, Object object) {
        // Does nothing when the name is empty, not registered or mapped to null; the keep-alive
        // call lets the same callback fire again later.
        if (!TextUtils.isEmpty(resName) && hasCallback(resName) && callbacks.get(resName) != null) {
            callbacks.get(resName).invokeAndKeepAlive(object);
        }
    }
}
