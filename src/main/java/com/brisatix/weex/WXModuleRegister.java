/*
 * Registers a fixed list of fourteen adapter classes, passing each one to
 * WeexManager.registerAdapter, which forwards it to WeexModuleRegistry.
 * WeexManager.loadModuleRegister calls loadAdapter by reflection during initWeex, after
 * WXSDKEngine.initialize has run and before the plugins are loaded.
 */
package com.brisatix.weex;

import com.brisatix.rennevel.widget.weex.adapter.WXBiometryAdapter;
import com.brisatix.rennevel.widget.weex.adapter.WXDeviceAdapter;
import com.brisatix.rennevel.widget.weex.adapter.WXLocationAdapter;
import com.brisatix.rennevel.widget.weex.adapter.WXMediaAdapter;
import com.brisatix.rennevel.widget.weex.adapter.WXNavibarAdapter;
import com.brisatix.rennevel.widget.weex.adapter.WXNotificationAdapter;
import com.brisatix.rennevel.widget.weex.adapter.WXOpenApiAdapter;
import com.brisatix.rennevel.widget.weex.adapter.WXPickerAdapter;
import com.brisatix.rennevel.widget.weex.adapter.WXPopoverAdapter;
import com.brisatix.rennevel.widget.weex.adapter.WXRouteAdapter;
import com.brisatix.rennevel.widget.weex.adapter.WXStorageAdapter;
import com.brisatix.rennevel.widget.weex.adapter.WXTimerAdapter;
import com.brisatix.rennevel.widget.weex.adapter.WXUIAdapter;
import com.brisatix.rennevel.widget.weex.adapter.WXWorkflowAdapter;

public final class WXModuleRegister {

    /**
     * Classes are registered in the order listed. Nothing here prevents a repeated call, so the
     * registry receives every class again on each call.
     */
    public static void loadAdapter() {
        WeexManager.registerAdapter(WXBiometryAdapter.class);
        WeexManager.registerAdapter(WXDeviceAdapter.class);
        WeexManager.registerAdapter(WXLocationAdapter.class);
        WeexManager.registerAdapter(WXMediaAdapter.class);
        WeexManager.registerAdapter(WXNavibarAdapter.class);
        WeexManager.registerAdapter(WXNotificationAdapter.class);
        WeexManager.registerAdapter(WXOpenApiAdapter.class);
        WeexManager.registerAdapter(WXPickerAdapter.class);
        WeexManager.registerAdapter(WXPopoverAdapter.class);
        WeexManager.registerAdapter(WXRouteAdapter.class);
        WeexManager.registerAdapter(WXStorageAdapter.class);
        WeexManager.registerAdapter(WXTimerAdapter.class);
        WeexManager.registerAdapter(WXUIAdapter.class);
        WeexManager.registerAdapter(WXWorkflowAdapter.class);
    }
}
