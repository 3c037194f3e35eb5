// Stand-in for the Weex SDK (not served by any registry): keeps the live instances and the adapters of InitConfig, and takes component events for the JS side.
package com.taobao.weex;

import com.taobao.weex.adapter.IWXHttpAdapter;
import com.taobao.weex.adapter.IWXImgLoaderAdapter;
import com.taobao.weex.adapter.IWXUserTrackAdapter;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class WXSDKManager {
    private static final WXSDKManager INSTANCE = new WXSDKManager();

    private final Map<String, WXSDKInstance> instances = new ConcurrentHashMap<>();
    private InitConfig initConfig;

    public static WXSDKManager getInstance() {
        return INSTANCE;
    }

    void setInitConfig(InitConfig config) {
        this.initConfig = config;
    }

    void addInstance(WXSDKInstance instance) {
        instances.put(instance.getInstanceId(), instance);
    }

    void removeInstance(WXSDKInstance instance) {
        instances.remove(instance.getInstanceId());
    }

    public Map<String, WXSDKInstance> getAllInstanceMap() {
        return instances;
    }

    public WXSDKInstance getSDKInstance(String instanceId) {
        return instanceId == null ? null : instances.get(instanceId);
    }

    public IWXHttpAdapter getIWXHttpAdapter() {
        return initConfig == null ? null : initConfig.getHttpAdapter();
    }

    public IWXImgLoaderAdapter getIWXImgLoaderAdapter() {
        return initConfig == null ? null : initConfig.getImgAdapter();
    }

    public IWXUserTrackAdapter getIWXUserTrackAdapter() {
        return initConfig == null ? null : initConfig.getUtAdapter();
    }

    public void fireEvent(String instanceId, String ref, String type) {
        fireEvent(instanceId, ref, type, null);
    }

    /** Sends a component event to the page's JS; there is no JS engine here, so it goes nowhere. */
    public void fireEvent(String instanceId, String ref, String type, Map<String, Object> params) {
    }
}
