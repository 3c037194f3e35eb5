// Stand-in for the Weex SDK (not served by any registry): one page instance; render/renderByUrl give a plain FrameLayout to the render listener (no JS is run) and JS calls reach its modules through WXModuleManager.
package com.taobao.weex;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.taobao.weex.common.WXErrorCode;
import com.taobao.weex.common.WXModule;
import com.taobao.weex.common.WXRenderStrategy;
import com.taobao.weex.performance.WXInstanceApm;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class WXSDKInstance {
    public static final String ACTION_DEBUG_INSTANCE_REFRESH = "action_debug_instance_refresh";
    public static final String ACTION_INSTANCE_RELOAD = "action_instance_reload";

    private static final AtomicInteger sInstanceId = new AtomicInteger(0);

    private final String mInstanceId;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, String> containerInfo = new ConcurrentHashMap<>();
    private final Map<String, WXModule> modules = new ConcurrentHashMap<>();
    private final WXInstanceApm apm;
    private final Context mContext;
    private IWXRenderListener mRenderListener;
    private ComponentObserver componentObserver;
    private FrameLayout rootView;
    private String bundleUrl;
    private boolean trackComponent;
    private boolean destroyed;
    private int viewPortWidth = 750;

    public WXSDKInstance(Context context) {
        mContext = context;
        mInstanceId = String.valueOf(sInstanceId.incrementAndGet());
        apm = new WXInstanceApm();
        WXSDKManager.getInstance().addInstance(this);
    }

    public String getInstanceId() {
        return mInstanceId;
    }

    public Context getContext() {
        return mContext;
    }

    public void registerRenderListener(IWXRenderListener listener) {
        mRenderListener = listener;
    }

    public void setComponentObserver(ComponentObserver observer) {
        componentObserver = observer;
    }

    public ComponentObserver getComponentObserver() {
        return componentObserver;
    }

    public void setBundleUrl(String url) {
        bundleUrl = url;
    }

    public String getBundleUrl() {
        return bundleUrl;
    }

    public void setTrackComponent(boolean trackComponent) {
        this.trackComponent = trackComponent;
    }

    public void setContainerInfo(String key, String val) {
        if (key != null && val != null) {
            containerInfo.put(key, val);
        }
    }

    public Map<String, String> getContainerInfo() {
        return containerInfo;
    }

    public WXInstanceApm getApmForInstance() {
        return apm;
    }

    public int getInstanceViewPortWidth() {
        return viewPortWidth;
    }

    public void setInstanceViewPortWidth(int width) {
        viewPortWidth = width;
    }

    /** Renders the given bundle text: the listener gets an empty root view, or an error for an empty bundle. */
    public void render(String pageName, String template, Map<String, Object> options, String jsonInitData, WXRenderStrategy flag) {
        if (bundleUrl == null && options != null && options.get("bundleUrl") != null) {
            bundleUrl = String.valueOf(options.get("bundleUrl"));
        }
        if (TextUtils.isEmpty(template)) {
            reportException(WXErrorCode.WX_ERR_JSBUNDLE_EMPTY);
            return;
        }
        showRootView();
    }

    /** Renders the page at the given URL; the bundle is not fetched: the listener gets an empty root view. */
    public void renderByUrl(String pageName, String url, Map<String, Object> options, String jsonInitData, WXRenderStrategy flag) {
        if (bundleUrl == null) {
            bundleUrl = url;
        }
        if (TextUtils.isEmpty(url)) {
            reportException(WXErrorCode.WX_DEGRAD_ERR_NETWORK_BUNDLE_DOWNLOAD_FAILED);
            return;
        }
        showRootView();
    }

    private void showRootView() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed || mContext == null) {
                    return;
                }
                if (rootView == null) {
                    rootView = new FrameLayout(mContext);
                }
                IWXRenderListener listener = mRenderListener;
                if (listener != null) {
                    listener.onViewCreated(WXSDKInstance.this, rootView);
                }
                listener = mRenderListener;
                if (listener != null && !destroyed) {
                    // The first render gives a root view that has not been laid out yet, so width
                    // and height are 0 here, unlike the Weex SDK, which reports the rendered page
                    // size.
                    listener.onRenderSuccess(WXSDKInstance.this, rootView.getWidth(), rootView.getHeight());
                }
            }
        });
    }

    private void reportException(final WXErrorCode code) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                IWXRenderListener listener = mRenderListener;
                if (listener != null && !destroyed) {
                    listener.onException(WXSDKInstance.this, code.getErrorCode(), code.getErrorMsg());
                }
            }
        });
    }

    /** Returns this instance's module of the given registered name, creating it on first use. */
    public WXModule getModule(String moduleName) {
        WXModule module = modules.get(moduleName);
        if (module == null) {
            Class<? extends WXModule> clazz = WXSDKEngine.getModuleClass(moduleName);
            if (clazz == null) {
                return null;
            }
            try {
                module = clazz.newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("cannot create module " + moduleName, e);
            }
            module.mWXSDKInstance = this;
            modules.put(moduleName, module);
        }
        return module;
    }

    /**
     * The lifecycle calls from here to onActivityStop are empty in this stub; the Weex SDK passes
     * each one on to the instance's modules.
     */
    public void onActivityCreate() {
    }

    public void onActivityStart() {
    }

    public void onActivityResume() {
    }

    public void onActivityPause() {
    }

    public void onActivityStop() {
    }

    public void onActivityDestroy() {
        destroy();
    }

    /**
     * In this stub, both this method and onBackPressed always return false, so the page never
     * takes a back press, as it can in the Weex SDK.
     */
    public boolean onActivityBack() {
        return false;
    }

    public boolean onBackPressed() {
        return false;
    }

    /**
     * Empty in this stub; the Weex SDK passes the result on to the instance's modules, and it does
     * the same with the permission result below.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    /** Sends the screen size to the layout engine after a configuration change; there is no layout engine here. */
    public void resetDeviceDisplayOfPage() {
    }

    public boolean isDestroy() {
        return destroyed;
    }

    public void destroy() {
        if (destroyed) {
            return;
        }
        destroyed = true;
        modules.clear();
        mRenderListener = null;
        componentObserver = null;
        rootView = null;
        WXSDKManager.getInstance().removeInstance(this);
    }
}
