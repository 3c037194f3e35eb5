/*
 * Lets Weex scripts change the navigation bar, status bar and back-key behaviour. Every method
 * returns at once in a mini container, drops missing or empty arguments, and then only forwards to
 * the WeexModuleRegistry handler named like the method; with no handler nothing happens and no
 * callback is invoked.
 */
package com.brisatix.weex.module;

import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;

import java.util.Map;

import app.weex.container.WeexModuleRegistry;

public class WeexNavibarModule extends WeexBaseModule {
    
    @Override
    public String moduleName() {
        return "wsNavibar";
    }

    @JSMethod
    public void hide(String id) {
        if (isMini()) {
            return;
        }
        // Blank ids such as "  " are dropped as well as null.
        if (id == null || id.trim().length() == 0) {
            return;
        }
        if (WeexModuleRegistry.hasHandler("hide")) {
            // String values go through callWithValue with no callback, so nothing is reported back
            // to the script.
            WeexModuleRegistry.callWithValue("hide", getWeexContainer(), id);
        }
    }
    
    @JSMethod
    public void applyNaviTitleView(Map<String, Object> options, JSCallback callback) {
        if (isMini()) {
            return;
        }
        if (options == null || options.keySet().size() == 0) {
            return;
        }
        if (WeexModuleRegistry.hasHandler("applyNaviTitleView")) {
            WeexModuleRegistry.callWithParams("applyNaviTitleView", getWeexContainer(), options, callback);
        }
    }

    @JSMethod
    public void applyNavibarTitle(String title) {
        if (isMini()) {
            return;
        }
        if (title == null || title.trim().length() == 0) {
            return;
        }
        if (WeexModuleRegistry.hasHandler("applyNavibarTitle")) {
            WeexModuleRegistry.callWithValue("applyNavibarTitle", getWeexContainer(), title);
        }
    }

    @JSMethod
    public void applyNavibarTint(String color) {
        if (isMini()) {
            return;
        }
        if (color == null || color.trim().length() == 0) {
            return;
        }
        if (WeexModuleRegistry.hasHandler("applyNavibarTint")) {
            WeexModuleRegistry.callWithValue("applyNavibarTint", getWeexContainer(), color);
        }
    }

    @JSMethod
    public void applyNavibarBarTint(String color) {
        if (isMini()) {
            return;
        }
        if (color == null || color.trim().length() == 0) {
            return;
        }
        if (WeexModuleRegistry.hasHandler("applyNavibarBarTint")) {
            WeexModuleRegistry.callWithValue("applyNavibarBarTint", getWeexContainer(), color);
        }
    }
    
    @JSMethod
    public void applyNavibarLeftBtn(Map<String, Object> options, JSCallback callback) {
        if (isMini()) {
            return;
        }
        if (options == null || options.keySet().size() == 0) {
            return;
        }
        if (WeexModuleRegistry.hasHandler("applyNavibarLeftBtn")) {
            WeexModuleRegistry.callWithParams("applyNavibarLeftBtn", getWeexContainer(), options, callback);
        }
    }

    @JSMethod
    public void applyNavibarRightBtn(Map<String, Object> options, JSCallback callback) {
        if (isMini()) {
            return;
        }
        if (options == null || options.keySet().size() == 0) {
            return;
        }
        if (WeexModuleRegistry.hasHandler("applyNavibarRightBtn")) {
            WeexModuleRegistry.callWithParams("applyNavibarRightBtn", getWeexContainer(), options, callback);
        }
    }

    /**
     * Takes only the callback, so it is forwarded with callWithCallback.
     */
    @JSMethod
    public void applyNaviResetIconAnimation(JSCallback callback) {
        if (isMini()) {
            return;
        }
        if (WeexModuleRegistry.hasHandler("applyNaviResetIconAnimation")) {
            WeexModuleRegistry.callWithCallback("applyNaviResetIconAnimation", getWeexContainer(), callback);
        }
    }

    @JSMethod
    public void applyStatusBarStyle(int style) {
        if (isMini()) {
            return;
        }
        // -1 counts as no style and is skipped; any other int, negatives included, is forwarded.
        if (style == -1) {
            return;
        }
        if (WeexModuleRegistry.hasHandler("applyStatusBarStyle")) {
            WeexModuleRegistry.callWithValue("applyStatusBarStyle", getWeexContainer(), style);
        }
    }
    
    @JSMethod
    public void applyConfigure(Map<String, Object> options, JSCallback callback) {
        if (isMini()) {
            return;
        }
        if (options == null || options.keySet().size() == 0) {
            return;
        }
        if (WeexModuleRegistry.hasHandler("applyConfigure")) {
            WeexModuleRegistry.callWithParams("applyConfigure", getWeexContainer(), options, callback);
        }
    }

    @JSMethod
    public void setImmersion(Map<String, Object> options) {
        if (isMini()) {
            return;
        }
        // Only the presence of the isImmersion key is checked; its value may still be null or of
        // any type.
        if (options == null || !options.keySet().contains("isImmersion")) {
            return;
        }
        if (WeexModuleRegistry.hasHandler("setImmersion")) {
            // Unlike the other map options here, the whole map goes through as one value and no
            // callback is passed.
            WeexModuleRegistry.callWithValue("setImmersion", getWeexContainer(), options);
        }
    }

    @JSMethod
    public void forbidSystemBack(JSCallback callback) {
        if (isMini()) {
            return;
        }
        // What forbidding the system back key means is left entirely to the registered handler,
        // which receives the callback.
        if (WeexModuleRegistry.hasHandler("forbidSystemBack")) {
            WeexModuleRegistry.callWithCallback("forbidSystemBack", getWeexContainer(), callback);
        }
    }

}
