package com.brisatix.util.rx;

import com.hwangjr.rxbus.Bus;

/** The app's event bus: RxBus's shared Bus (subscribers mark their handlers with @Subscribe). */
public class RxBus {
    public static Bus getDefault() {
        return com.hwangjr.rxbus.RxBus.get();
    }
}
