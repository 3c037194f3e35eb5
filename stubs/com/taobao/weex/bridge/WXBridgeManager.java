// Stand-in for the Weex SDK (not served by any registry): the bridge to the layout engine; with no layout engine, size and position updates are not applied.
package com.taobao.weex.bridge;

import com.taobao.weex.dom.CSSShorthand;

public class WXBridgeManager {
    private static final WXBridgeManager INSTANCE = new WXBridgeManager();

    public static WXBridgeManager getInstance() {
        return INSTANCE;
    }

    public void setStyleHeight(String instanceId, String ref, float value) {
    }

    public void setPosition(String instanceId, String ref, CSSShorthand.EDGE edge, float value) {
    }
}
