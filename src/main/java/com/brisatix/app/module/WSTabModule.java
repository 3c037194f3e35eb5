/*
 * Forwards tab configuration maps unchanged to the host's EventSender, tagged with this module;
 * with null params or no sender it does nothing.
 */
package com.brisatix.app.module;

import java.util.Map;

import app.invoke.GlobalModuleConfig;

import plugin.EventSender;

import app.bridge3.BridgeMethod;

public class WSTabModule extends WSBaseModule {

    @BridgeMethod public void applyConfig(Map<String, Object> params) {

        if (params == null) {
            return;
        }

        EventSender jsonCodec = GlobalModuleConfig.getInstance().getJsonCodec();
        if (jsonCodec != null) {
            jsonCodec.sendEvent(getWSModule(), params);
        }

    }
}
