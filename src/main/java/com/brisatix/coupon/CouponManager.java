/*
 * Opens and closes the coupon page through one shared instance. requestAndShow checks the params,
 * a busy flag and the fetcher, asks the CouponFetcher for a title and URL, and on success
 * openCouponPage registers bridge handlers under COUPON_INSTANCE_ID and starts CouponActivity. The
 * transfer close and transfer select handlers turn the page's data into a string map for the
 * listener, can rebroadcast it as CLOSE_ACTION or SELECT_ACTION, and finish the page.
 * finishCouponPage clears the flag, unregisters the handlers and has the top activity close.
 */
package com.brisatix.coupon;

import android.app.Activity;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.google.common.reflect.TypeToken;
import com.brisatix.webview.H5Manager;
import com.brisatix.webview.bean.H5CallBack;

import app.util5.ActivityStack;

import app.webview.client.ResponseCallback;

import util.json.GsonHelper;

import text.StringUtils;

import java.util.Map;

public class CouponManager {
    public static final String SELECT_ACTION = "com.SQB.notification.coupon.select";
    public static final String CLOSE_ACTION = "com.SQB.notification.coupon.close";
    public static final String TRANSFER_CLOSE_ACTION = "com.SQB.notification.coupon.transfer.close";
    public static final String TRANSFER_SELECT_ACTION = "com.SQB.notification.coupon.transfer.select";

    public static final String ON_CLOSE_ACTION = "com.SQB.notification.coupon.onclose";

    public static final String COUPON_INSTANCE_ID="10000";
    /**
     * Blocks a second coupon page. Set when a fetch starts and in openCouponPage, cleared when
     * the fetch opens no page and in finishCouponPage.
     */
    public boolean pageShowing;

    /**
     * Must be set through setRequester before requestAndShow, which reports an error while it is
     * null.
     */
    public CouponFetcher requester;


    public static CouponManager getInstance() {
        // The nested holder class builds the instance on the first call, and every caller shares
        // it.
        return InstanceHolder.INSTANCE;
    }

    public static class InstanceHolder {
        public static CouponManager INSTANCE = new CouponManager();
    }



    /**
     * 结束页面
     */
    public void close(){
        // Uses whatever activity is on top of ActivityStack, so it must be called while
        // CouponActivity is in front.
        finishCouponPage(ActivityStack.getInstance().getTopActivity());
    }

    public void finishCouponPage(Activity couponActivity) {
        // Clears the busy flag first so a new page can be requested even if the close that follows
        // fails.
        pageShowing = false;
        H5Manager.unregisterHandler(COUPON_INSTANCE_ID);
        ((CouponActivity) couponActivity).closeCouponPage();
    }


    public void setRequester(CouponFetcher couponFetcher) {
        this.requester = couponFetcher;
    }




    /**
     * Runs on every page open, binding both handlers to the current listener and autoSendEvent;
     * each handler ends by finishing the page, so one reply closes it.
     */
    public final void registerCallbacks(final boolean autoSendEvent, final CouponListener listener) {
        H5Manager.registerHandler(COUPON_INSTANCE_ID, TRANSFER_CLOSE_ACTION, new ResponseCallback<H5CallBack<Object>>() {
            @Override
            public void onError(String message) {
                if (null != listener) {
                    listener.onCouponError(message);
                }
                // An error reply also closes the page after the listener is told.
                finishCouponPage(ActivityStack.getInstance().getTopActivity());
            }

            @Override
            public void onResponse(H5CallBack<Object> callBack) {
                if (null != listener) {
                    Map<String, String> bean = null;
                    // A Map payload is used as is with an unchecked cast; any other payload is
                    // read as JSON text, e.g. {"id":"7"} becomes a map with id -> 7. A null reply
                    // or null data gives the listener null.
                    if (null != callBack && null != callBack.data) {
                        if (callBack.data instanceof Map){
                            bean = (Map<String,String>)callBack.data;
                        }else {
                            bean = (Map<String, String>) GsonHelper.fromJson(callBack.data.toString(), new TypeToken<Map<String, String>>() {
                            }.getType());
                        }
                    }
                    listener.onCouponClose(bean);
                }

                // Only requestAndShow's autoSendEvent turns this on; show always passes false. A
                // missing payload is sent as the empty JSON object.
                if (autoSendEvent){
                    if (null != callBack && null != callBack.data) {
                        H5Manager.sendEvent(CLOSE_ACTION, GsonHelper.toJson(callBack.data));
                    }else{
                        H5Manager.sendEvent(CLOSE_ACTION, "{}");
                    }
                }

                finishCouponPage(ActivityStack.getInstance().getTopActivity());
            }
        });

        // select event
        H5Manager.registerHandler(COUPON_INSTANCE_ID, TRANSFER_SELECT_ACTION, new ResponseCallback<H5CallBack<Object>>() {
            @Override
            public void onError(String message) {
                if (null != listener) {
                    listener.onCouponError(message);
                }
                // Same error handling as the close handler: tell the listener, then finish.
                finishCouponPage(ActivityStack.getInstance().getTopActivity());
            }

            @Override
            public void onResponse(H5CallBack<Object> callBack) {
                if (null != listener) {
                    Map<String, String> bean = null;
                    if (null != callBack && null != callBack.data) {
                        if (callBack.data instanceof Map){
                            bean = (Map<String,String>)callBack.data;
                        }else {
                            bean = (Map<String, String>) GsonHelper.fromJson(callBack.data.toString(), new TypeToken<Map<String, String>>() {
                            }.getType());
                        }
                    }
                    listener.onCouponSelect(bean);
                }

                // Mirrors the close handler but forwards the payload as SELECT_ACTION.
                if (autoSendEvent) {
                    if (null != callBack && null != callBack.data) {
                        H5Manager.sendEvent(SELECT_ACTION, GsonHelper.toJson(callBack.data));
                    }else{
                        H5Manager.sendEvent(SELECT_ACTION, "{}");
                    }
                }

                finishCouponPage(ActivityStack.getInstance().getTopActivity());
            }
        });
    }

    public void show(Activity activity, Map<String, Object> params, CouponListener listener) {
        // Same as requestAndShow without rebroadcasting results as events.
        requestAndShow(activity, params, false, listener);
    }


    public void requestAndShow(final Activity activity, Map<String, Object> params, final boolean autoSendEvent, final CouponListener listener) {
        // listener is called without a null check here and below, so it must not be null; these
        // early returns leave pageShowing as it was.
        if (null == params || params.isEmpty()){
            listener.onCouponError("params不能为空");
            return;
        }
        if (pageShowing) {
            listener.onCouponError("卡券页面已显示");
            return;
        }

        if (null == requester){
            listener.onCouponError("卡券页面请求不能为空");
            return;
        }

        // Set before the fetch so a second request during the fetch is refused as already showing.
        pageShowing = true;
        requester.fetchCoupon(params, new CouponFetcher.CouponCallback() {
            @Override
            public void onSuccess(String title, String url) {

                // An empty URL clears the flag again, so a later request can still open a page.
                if (!StringUtils.isEmpty(url)) {
                    openCouponPage(activity, title, url, autoSendEvent, listener);
                    // Reported after the activity has been started, not after it is visible.
                    listener.onCouponShow();
                } else {
                    pageShowing = false;
                    listener.onCouponError("url不能为空");
                }
            }

            @Override
            public void onFailure(String failReason) {
                // A failed fetch clears the flag before reporting the reason.
                pageShowing = false;
                listener.onCouponError(failReason);
            }
        });
    }


    public void openCouponPage(Activity activity, String title, String url, boolean autoSendEvent, CouponListener listener) {
        // Set again here so a direct call, not only requestAndShow, blocks a second page.
        pageShowing = true;
        registerCallbacks(autoSendEvent, listener);

        Intent intent = new Intent(activity, CouponActivity.class);
        intent.putExtra("couponTitle", title);
        intent.putExtra("couponUrl", url);

        ContextCompat.startActivity(activity, intent, null);

        // Turns off the system transition so the fragment's own slide-in is the only motion seen.
        activity.overridePendingTransition(0, 0);
    }
}
