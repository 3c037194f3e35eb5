/*
 * Hosts one WXSDKInstance inside a FrameLayout. The constructor creates the instance and registers
 * this view as its render listener. Either render call then starts an asynchronous append render
 * with a bundleUrl option, and onViewCreated swaps the rendered root view in. Render success,
 * refresh and exceptions are only logged.
 */
package weexview;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.taobao.weex.IWXRenderListener;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.common.WXRenderStrategy;

import java.util.HashMap;
import java.util.Map;

import logging.Logger;
import picker2.WeexPageLoader;

/**
 * A view that hosts one Weex instance: it renders a page from a url or from the app's local
 * Weex pages and shows the rendered view inside itself.
 */
public class BaseWeexView extends FrameLayout implements IWXRenderListener {
    protected WXSDKInstance instance;

    public BaseWeexView(Context context) {
        super(context);
        instance = new WXSDKInstance(context);
        // Registering before any render call is what lets onViewCreated and the logging callbacks
        // receive this instance's events.
        instance.registerRenderListener(this);
    }

    public void renderByUrl(String pageName, String url) {
        instance.setBundleUrl(url);
        instance.renderByUrl(pageName, url, options(url), null, WXRenderStrategy.APPEND_ASYNC);
    }

    /** Renders a page of the app's assets (weexjs/pages) by its path there. */
    public void renderLocal(String pageName, String page) {
        String bundle = WeexPageLoader.readPage(page, getContext().getApplicationContext());
        // The asset page path, not a url, goes in as bundleUrl here, and the bundle is the page
        // text read from the assets.
        instance.render(pageName, bundle, options(page), null, WXRenderStrategy.APPEND_ASYNC);
    }

    private Map<String, Object> options(String bundleUrl) {
        Map<String, Object> options = new HashMap<>();
        options.put("bundleUrl", bundleUrl);
        return options;
    }

    @Override
    public void onViewCreated(WXSDKInstance instance, View view) {
        // Clearing first keeps a single child, since a second render would otherwise stack its
        // root view over the earlier one.
        removeAllViews();
        addView(view);
    }

    @Override
    public void onRenderSuccess(WXSDKInstance instance, int width, int height) {
        Logger.info("[weex view] onRenderSuccess: instanceId = %s", instance.getInstanceId());
    }

    @Override
    public void onRefreshSuccess(WXSDKInstance instance, int width, int height) {
        Logger.info("[weex view] onRefreshSuccess: instanceId = %s", instance.getInstanceId());
    }

    @Override
    public void onException(WXSDKInstance instance, String errCode, String msg) {
        Logger.error("[weex view] onException: instanceId = %s, errCode = %s, msg = %s", instance.getInstanceId(), errCode, msg);
    }
}
