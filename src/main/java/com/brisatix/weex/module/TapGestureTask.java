package com.brisatix.weex.module;

import android.view.View;

import com.taobao.weex.bridge.JSCallback;

import java.util.Map;

/**
 * Posted by WeexNativeModule.addTapGesture: puts a TapClickListener, which counts the taps, on the
 * page's view (the Weex container view, which the rendered page fills); obj names the page's element.
 */
public class TapGestureTask implements Runnable {
    public final WeexNativeModule nativeModule;
    public final Map<String, Object> obj;
    public final int numberOfTaps;
    public final JSCallback callback;

    public TapGestureTask(WeexNativeModule nativeModule, Map<String, Object> obj, int numberOfTaps, JSCallback callback) {
        this.nativeModule = nativeModule;
        this.obj = obj;
        this.numberOfTaps = numberOfTaps;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (nativeModule.getWeexContainer() == null || nativeModule.getWeexContainer().getWeexLoaderControl() == null) {
            return;
        }
        View view = nativeModule.getWeexContainer().getWeexLoaderControl().getContainerView();
        if (view != null) {
            view.setOnClickListener(new TapClickListener(this));
        }
    }
}
