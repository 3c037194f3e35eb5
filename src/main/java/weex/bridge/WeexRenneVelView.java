/*
 * A BaseWeexView that registers the app's Weex adapter classes with WeexManager on construction,
 * then loads the page given to render from the network or locally. render stores the URL and
 * listener before loading. That way, once the base class reports the view, onViewCreated can hand
 * the Weex instance and root view to the listener.
 */
package weex.bridge;

import android.content.Context;
import android.view.View;

import com.taobao.weex.WXSDKInstance;
import com.brisatix.rennevel.widget.weex.adapter.WXBiometryAdapter;
import com.brisatix.rennevel.widget.weex.adapter.WXDeviceAdapter;
import com.brisatix.rennevel.widget.weex.adapter.WXLocationAdapter;
import com.brisatix.rennevel.widget.weex.adapter.WXMediaAdapter;
import com.brisatix.rennevel.widget.weex.adapter.WXNavibarAdapter;
import com.brisatix.rennevel.widget.weex.adapter.WXOpenApiAdapter;
import com.brisatix.rennevel.widget.weex.adapter.WXPopoverAdapter;
import com.brisatix.rennevel.widget.weex.adapter.WXRouteAdapter;
import com.brisatix.rennevel.widget.weex.adapter.WXStorageAdapter;
import com.brisatix.rennevel.widget.weex.adapter.WXUIAdapter;
import com.brisatix.util.http.UrlUtil;
import com.brisatix.weex.WeexManager;

import weexview.BaseWeexView;

public class WeexRenneVelView extends BaseWeexView {
    public String url;
    /**
     * May stay null, since onViewCreated checks it; each render call replaces it.
     */
    public OnWeexViewCreatedListener renderListener;

    public interface OnWeexViewCreatedListener {
        void onViewCreated(WXSDKInstance instance, View weexView);
    }

    public WeexRenneVelView(Context context) {
        super(context);
        registerAdapters();
    }

    /**
     * Because the method is final, a subclass cannot override what the constructor runs here
     * before the subclass's own fields are set.
     */
    public final void registerAdapters() {
        WeexManager.registerAdapter(WXDeviceAdapter.class);
        WeexManager.registerAdapter(WXLocationAdapter.class);
        WeexManager.registerAdapter(WXMediaAdapter.class);
        WeexManager.registerAdapter(WXNavibarAdapter.class);
        WeexManager.registerAdapter(WXOpenApiAdapter.class);
        WeexManager.registerAdapter(WXRouteAdapter.class);
        WeexManager.registerAdapter(WXStorageAdapter.class);
        WeexManager.registerAdapter(WXUIAdapter.class);
        WeexManager.registerAdapter(WXPopoverAdapter.class);
        WeexManager.registerAdapter(WXBiometryAdapter.class);
    }

    public void render(String url, OnWeexViewCreatedListener renderListener) {
        this.url = url;
        this.renderListener = renderListener;
        loadUrl();
    }

    public final void loadUrl() {
        // URLs that UrlUtil.isHttpUrl accepts are fetched with renderByUrl; anything else goes to
        // renderLocal.
        if (UrlUtil.isHttpUrl(url)) {
            renderByUrl("", url);
        } else {
            renderLocal("", url);
        }
    }

    /**
     * These overrides only call super and leave the base behaviour unchanged.
     */
    @Override
    public void onException(WXSDKInstance instance, String errCode, String msg) {
        super.onException(instance, errCode, msg);
    }

    @Override
    public void onRefreshSuccess(WXSDKInstance instance, int width, int height) {
        super.onRefreshSuccess(instance, width, height);
    }

    @Override
    public void onRenderSuccess(WXSDKInstance instance, int width, int height) {
        super.onRenderSuccess(instance, width, height);
    }

    @Override
    public void onViewCreated(WXSDKInstance wxsdkInstance, View view) {
        super.onViewCreated(wxsdkInstance, view);
        // Forwarded only after super.onViewCreated has run.
        if (this.renderListener != null) {
            renderListener.onViewCreated(wxsdkInstance, view);
        }
    }
}
