/*
 * Hosts one Weex page inside an Android screen: it owns a WXSDKInstance, renders a bundle source
 * or URL into it, and mounts the resulting root view in containerView. Host lifecycle, back,
 * permission and activity-result calls go to the current instance, to the optional
 * containerListener, and to the bridge as page-id-keyed appear and disappear events. The
 * constructor creates the first instance, so rendering only needs setContainerView first.
 * createInstance swaps in a fresh instance and destroyInstance ends it, after which isReleased is
 * true and render calls do nothing. The first appear events come from a delayed onCreate and
 * onResume started by onRenderSuccess.
 */
package app.weex.container;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.taobao.weex.IWXRenderListener;
import com.taobao.weex.WXEnvironment;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.common.WXErrorCode;
import com.taobao.weex.common.WXRenderStrategy;
import com.taobao.weex.utils.WXUtils;
import com.brisatix.weex.model.WeexResponse;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import util.Checks;
import config.ContainerInfoKeys;
import util.json.FastJsonUtils;
import weexlog.WeexLogger;
import logging.Logger;

public class WeexContainer implements WeexLifecycleListener, IWXRenderListener {
    public static final String RESULT_DATA_KEY = "resultData";
    public static final int REQUEST_CODE_MAP = 4113;
    public static int REQUEST_CODE_SPARE = 4114;
    public static int REQUEST_CODE_STRING = 4115;

    public Activity activity;
    public Context context;
    public WXSDKInstance instance;
    public WeexEventDispatcher bridge;
    public WeexPageHost pageContext;
    public WeexLogger containerListener;
    public ViewGroup containerView;
    public String instanceId;
    public WeexFilePicker resultHandler;
    /**
     * Set only in onRenderSuccess. onResume sends appear events and registers the page with
     * WeexPageHolder only once it is true, and createInstance leaves it as is, so after a reload
     * it stays true from the earlier render.
     */
    public boolean rendered = false;
    /**
     * Copy-on-write, so a listener may add or remove itself while onResultReceived iterates;
     * adding the same listener twice keeps a single entry.
     */
    public final CopyOnWriteArraySet<ActivityResultListener> activityResultListeners = new CopyOnWriteArraySet<>();

    public WeexContainer(WeexPageHost pageHost) {
        context = pageHost.getContext();
        pageContext = pageHost;
        activity = pageHost.getActivityCompact();
        bridge = new WeexEventDispatcher();
        resultHandler = new WeexFilePickerImpl(pageHost);
        initialize();
    }

    public void renderBundle(final String name, final String source, Map<String, Object> options) {
        renderBundle(name, source, null, null, options);
    }

    public void renderUrl(final String name, final String source) {
        renderUrlWithParams(name, source, null);
    }

    public void renderUrlWithParams(final String name, final String bundleUrl, final String extra, Map<String, Object> options) {
        if (isReleased()) return;
        // runWhenEngineReady posts its retries on containerView, so a container view has to be set
        // before any render.
        Checks.ensureNotNull(containerView, new RuntimeException("Can't render page, container is null"));
        final Map<String, Object> options2 = new HashMap<>();
        options2.put("bundleUrl", bundleUrl);
        options2.put(ContainerInfoKeys.INSTANCE_ID, this.instance.getInstanceId());
        // Caller options are copied after the defaults, so they override them: options {bundleUrl:
        // "x"} replaces the bundleUrl entry in options2, while setBundleUrl below still receives
        // the argument. Each key containing the container-info tag is also converted with
        // FastJsonUtils.toJson and set on the instance as container info.
        if (options != null && !options.isEmpty()) {
            options2.putAll(options);
            Set<String> keys = options.keySet();
            for (String key : keys) {
                if (key.contains(ContainerInfoKeys.CONTAINER_INFO_TAG)) {
                    instance.setContainerInfo(key, FastJsonUtils.toJson(options.get(key)));
                }
            }
        }
        instance.setBundleUrl(bundleUrl);
        instance.setTrackComponent(true);
        runWhenEngineReady(new Runnable() {
            @Override
            public void run() {
                // The anonymous Runnable reads the instance field when it runs, not when it is
                // posted. A createInstance call in between therefore renders on the newer
                // instance; once destroyInstance has cleared it, nothing is rendered.
                if (isReleased()) return;
                instance.renderByUrl(name, bundleUrl, options2, extra, WXRenderStrategy.APPEND_ASYNC);
            }
        });
    }

    public void renderUrlWithParams(final String name, final String bundleUrl, Map<String, Object> options) {
        renderUrlWithParams(name, bundleUrl, null, options);
    }

    public void setContainerView(ViewGroup view) {
        containerView = view;
    }

    @Override
    public void onHostReady() {
        this.bridge.onAppForeground();
    }

    @Override
    public void onHostDetached() {
        this.bridge.onAppBackground();
    }

    @Override
    public void onResultReceived(int requestCode, int resultCode, Intent data) {
        // Every result reaches the instance first, whatever its request or result code.
        if (instance != null) {
            instance.onActivityResult(requestCode, resultCode, data);
        }
        // Only successful results become bridge calls. Example: requestCode 4113 with extra
        // resultData "ok" sends setPageResult with {requestCode: 4113, resultData: "ok"}; 4115
        // sends onScanCode with "ok"; a null Intent gives an empty string; any other code sends
        // nothing here.
        if (resultCode == Activity.RESULT_OK) {
            String resultData;
            Map<String, Object> map = new HashMap<>();
            map.put("requestCode", requestCode);
            if (requestCode == REQUEST_CODE_MAP) {
                resultData = data != null ? data.getStringExtra("resultData") : "";
                map.put("resultData", resultData);
                bridge.setPageResult(WeexResponse.data(map));
            } else if (requestCode == REQUEST_CODE_STRING) {
                resultData = data != null ? data.getStringExtra("resultData") : "";
                bridge.onScanCode(WeexResponse.data(resultData));
            }
        }

        // The file picker and every registered listener then see all results, successful or not. A
        // RuntimeException from one listener is printed and the loop goes on to the next.
        resultHandler.handleActivityResult(requestCode, resultCode, data);
        for (ActivityResultListener listener : activityResultListeners) {
            try {
                listener.onActivityResult(activity, requestCode, resultCode, data);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    public void addActivityResultListener(ActivityResultListener listener) {
        activityResultListeners.add(listener);
    }

    /**
     * Polls rather than blocks: while the engine is not initialized it reposts itself on
     * containerView's queue after 10 ms and returns, repeating until initialization. Once
     * initialized, the task runs on the calling thread.
     */
    public final void runWhenEngineReady(final Runnable task) {
        if (!WXSDKEngine.isInitialized()) {
            // retry shortly until the Weex engine has been initialized
            this.containerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    runWhenEngineReady(task);
                }
            }, 10);
            return;
        }
        task.run();
    }

    /**
     * Any previous instance is destroyed first, so one container holds at most one instance.
     * instanceId is refreshed to the new id, and this container becomes the new instance's render
     * listener.
     */
    public void createInstance() {
        this.destroyInstance();
        this.instance = new WXSDKInstance(this.activity);
        this.instanceId = this.instance.getInstanceId();
        this.instance.registerRenderListener(this);
    }

    /**
     * Detaches this container as render listener before destroying the instance. Clearing the
     * field is what makes isReleased true and turns pending renders into no-ops. instanceId keeps
     * the old id.
     */
    public void destroyInstance() {
        if (this.instance != null) {
            this.instance.registerRenderListener((IWXRenderListener) null);
            this.instance.destroy();
            this.instance = null;
        }
    }

    public WeexPageHost getPageContext() {
        return pageContext;
    }

    public WeexEventDispatcher getBridge() {
        return bridge;
    }

    public WeexFilePicker getResultHandler() {
        return resultHandler;
    }

    /** The media helper that wsMedia's takePhotos/takeVideos/chooseImages fall back on: the page's file picker. */
    public WeexFilePicker getMediaHelper() {
        return resultHandler;
    }

    /**
     * Returns the id cached by the last createInstance, which stays set after destroyInstance.
     */
    public String getInstanceId2() {
        return instanceId;
    }

    public WXSDKInstance getInstance() {
        return instance;
    }

    @Override
    public boolean onActivityBack() {
        return this.instance != null && this.instance.onActivityBack();
    }

    @Override
    public void onBackPressed() {
        if (this.instance != null) {
            this.instance.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // The bridge first gets the page's destroy event and drops its event registrations, then
        // the instance and the listener are told. Finally the instance is destroyed, so later
        // render calls return at once.
        this.bridge.onViewDestroy(pageContext.getPageId());
        this.bridge.unregisterEvent(pageContext.getPageId());
        if (this.instance != null) {
            this.instance.onActivityDestroy();
        }
        if (this.containerListener != null) {
            this.containerListener.onDestroy();
        }
        this.destroyInstance();
    }

    @Override
    @CallSuper
    public void onException(WXSDKInstance instance, String errCode, String msg) {
        // Only for a failed network bundle download is a network-error marker appended before
        // logging and forwarding; other codes pass through unchanged.
        if (TextUtils.equals(errCode, WXErrorCode.WX_DEGRAD_ERR_NETWORK_BUNDLE_DOWNLOAD_FAILED.getErrorCode())) {
            msg = msg + " wx_network_error|js bundle download failed";
        }
        Logger.error("[weex container] onException: instanceId = %s, errCode = %s, msg = %s", instance.getInstanceId(), errCode, msg);
        if (this.containerListener != null) {
            this.containerListener.onException(instance, errCode, msg);
        }
    }

    @Override
    public void onPause() {
        if (this.instance != null) {
            this.instance.onActivityPause();
        }
        if (this.containerListener != null) {
            this.containerListener.onPause();
        }
        // The page-level disappear event follows the instance and listener pause; onStop sends the
        // matching did-disappear event.
        this.bridge.onViewWillDisappear(pageContext.getPageId());
    }

    @Override
    public void onRefreshSuccess(WXSDKInstance instance, int width, int height) {
        Logger.info("[weex container] onRefreshSuccess: instanceId = %s,  width = %s, height = %s", instance.getInstanceId(), width, height);
    }

    @Override
    @CallSuper
    public void onRenderSuccess(WXSDKInstance instance, int width, int height) {
        Logger.info("[weex container] onRenderSuccess: instanceId = %s, width = %s, height = %s", instance.getInstanceId(), width, height);
        this.rendered = true;
        if (this.containerListener != null) {
            this.containerListener.onRenderSuccess(instance);
        }
        // After 100 ms, and only if the activity is not finishing, onCreate (empty here) and
        // onResume run. Because rendered is now true, that onResume sends the first appear events
        // and records this page in WeexPageHolder.
        containerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!activity.isFinishing()) {
                    WeexContainer.this.onCreate();
                    WeexContainer.this.onResume();
                }
            }
        }, 100);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (this.instance != null) {
            this.instance.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume() {
        if (this.instance != null) {
            this.instance.onActivityResume();
        }
        if (this.containerListener != null) {
            this.containerListener.onResume();
        }
        // Needs both a finished render and a live page; before the first render success only the
        // instance and the listener are resumed.
        if (this.rendered && pageContext.isAlive()) {
            this.bridge.onViewWillAppear(pageContext.getPageId());
            this.bridge.onViewDidAppear(pageContext.getPageId());
            WeexPageHolder.getInstance().setPage(this);
        }
    }

    @Override
    public void onStart() {
        if (this.instance != null) {
            this.instance.onActivityStart();
        }
        if (this.containerListener != null) {
            this.containerListener.onStart();
        }
    }

    @Override
    public void onStop() {
        if (this.instance != null) {
            this.instance.onActivityStop();
        }
        if (this.containerListener != null) {
            this.containerListener.onStop();
        }
        this.bridge.onViewDidDisappear(pageContext.getPageId());
    }

    /**
     * Never consumes a key event.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onViewCreated(WXSDKInstance instance, View view) {
        Logger.info("[weex container] onViewCreated: instanceId = %s", instance.getInstanceId());
        // The listener may return a replacement view, and null falls back to the Weex root view.
        // Existing children are removed so the container holds only the latest root view, for
        // example after a reload.
        View customView = null;
        if (containerListener != null) {
            customView = containerListener.onViewCreated(instance, view);
        }
        if (customView == null) {
            customView = view;
        }
        if (containerView != null) {
            containerView.removeAllViews();
            containerView.addView(customView);
        }
    }

    public ViewGroup getContainerView() {
        return containerView;
    }

    public WeexLogger getContainerListener() {
        return containerListener;
    }

    /**
     * Empty hook, called from the delayed task in onRenderSuccess.
     */
    @Override
    public void onCreate() {
    }

    /**
     * Creates the first instance and signals activity creation to it; createInstance alone does
     * not send that signal.
     */
    public final void initialize() {
        createInstance();
        instance.onActivityCreate();
    }

    public boolean isReleased() {
        return instance == null;
    }

    /**
     * Replaces the instance and renders into the new one; the old root view is swapped out when
     * the new instance reports onViewCreated.
     */
    public final void reloadBundle(final String name, final String source, Map<String, Object> options) {
        createInstance();
        renderBundle(name, source, options);
    }

    public final void reloadUrl(final String name, final String source, Map<String, Object> options) {
        createInstance();
        renderUrlWithParams(name, source, options);
    }

    public void removeActivityResultListener(ActivityResultListener listener) {
        activityResultListeners.remove(listener);
    }

    public void renderBundle(final String name, final String source) {
        renderBundle(name, source, null, null, null);
    }

    public void renderBundle(final String name, final String source, final String bundleUrl) {
        renderBundle(name, source, bundleUrl, null, null);
    }

    /**
     * Same flow as renderUrlWithParams, but renders inline source. bundleUrl may be null, as the
     * two-argument overload passes.
     */
    public void renderBundle(final String name, final String source, final String bundleUrl, final String extra, Map<String, Object> options) {
        if (isReleased()) return;
        Checks.ensureNotNull(containerView, new RuntimeException("Can't render page, container is null"));
        final Map<String, Object> options2 = new HashMap<>();
        options2.put("bundleUrl", bundleUrl);
        options2.put(ContainerInfoKeys.INSTANCE_ID, instance.getInstanceId());
        if (options != null && !options.isEmpty()) {
            options2.putAll(options);
            Set<String> keys = options.keySet();
            for (String key : keys) {
                if (key.contains(ContainerInfoKeys.CONTAINER_INFO_TAG)) {
                    instance.setContainerInfo(key, FastJsonUtils.toJson(options.get(key)));
                }
            }
        }
        try {
            // When the bundle banner holds a digest, it is passed as bundleDigest. A missing
            // banner or any parse failure just leaves that option out, and rendering goes on.
            JSONObject bundleBanner = JSON.parseObject(WXUtils.getBundleBanner(source));
            String bundleDigest = null;
            if (bundleBanner != null) {
                bundleDigest = bundleBanner.getString("digest");
            }
            if (bundleDigest != null) {
                options2.put("bundleDigest", bundleDigest);
            }
        } catch (Throwable e) {
        }
        // V8 code cache
        final String codeCachePath = WXEnvironment.getFilesDir(activity.getApplicationContext())
                + File.separator + "v8" + File.separator;
        // Code cache directory is the Weex files dir followed by a v8 folder and a trailing
        // separator, e.g. <filesDir>/v8/.
        options2.put("codeCachePath", codeCachePath);
        // end v8 code cache
        instance.setBundleUrl(bundleUrl);
        instance.setTrackComponent(true);
        runWhenEngineReady(new Runnable() {
            @Override
            public void run() {
                // The instance field is read at run time, as in renderUrlWithParams, and a
                // cleared one renders nothing.
                if (isReleased()) return;
                instance.render(name, source, options2, extra, WXRenderStrategy.APPEND_ASYNC);
            }
        });
    }
}
