/*
 * Shows a popup menu of titled, optionally iconed actions anchored to the page's title bar, styled
 * from the call map. Sizes given in dp are converted to whole pixels. Numeric parameters go
 * through getFloatParam because script numbers can arrive as Integer or Double, and colors are
 * parsed from strings. Each tap on an item reports its index through the callback, which is kept
 * alive so every later tap can report too.
 */
package com.brisatix.rennevel.widget.weex.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.IWXObject;
import com.brisatix.weex.model.WeexResponse;

import image.AssetPathResolver;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.popup.ActionPopupWindow;
import app.popup.PopupAction;

import app.resource.ScreenUtils;

import app.weex.container.WeexPageHost;

public class WXPopoverAdapter implements IWXObject {

    /**
     * Turns a script number into a float: an Integer is widened directly and a Double is converted
     * through its decimal string with BigDecimal. Any other value is cast to Float, so a non-Float
     * object throws ClassCastException and null throws NullPointerException on unboxing.
     */
    private static float getFloatParam(Object param) {
        if (param instanceof Integer) {
            return ((Integer) param).intValue();
        }

        if (param instanceof Double) {
            return new BigDecimal(Double.toString((Double)param)).floatValue();
        }

        return (Float) param;
    }

    @JSMethod
    public static void show(WeexPageHost container, Map<String, Object> optionsAndCallback, final JSCallback callback){
        Activity activity = container.getPageControl().getActivity();

        List<Map<String, String>> options = (List<Map<String, String>>) optionsAndCallback.get("items");
        // Without an "items" list, nothing is built or shown.
        if (null == options) return;

        ActionPopupWindow popupWindow = new ActionPopupWindow(activity, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        for (Map<String, String> option : options) {
            // Each item map supplies a title and an icon path; a missing key passes null for that
            // field.
            popupWindow.addAction(new PopupAction(option.get("title"))
                    .setIconPath(option.get("icon")));
        }

        // Defaults are 121 dp wide and 44 dp high, truncated to whole pixels; for example, at a
        // density of 2, 121 dp gives 242 px.
        int itemWidth = optionsAndCallback.containsKey("itemWidth") ?
                ScreenUtils.dpToPxTruncated(activity, getFloatParam(optionsAndCallback.get("itemWidth"))) :
                ScreenUtils.dpToPxTruncated(activity, 121F);
        int itemHeight = optionsAndCallback.containsKey("itemHeight") ?
                ScreenUtils.dpToPxTruncated(activity, getFloatParam(optionsAndCallback.get("itemHeight"))) :
                ScreenUtils.dpToPxTruncated(activity, 44F);
        // The mask is shown unless showMaskView is given as false, and a present value must be a
        // boolean.
        boolean showMaskView = optionsAndCallback.containsKey("showMaskView") ? (boolean)optionsAndCallback.get("showMaskView") : true;
        float fontSize = optionsAndCallback.containsKey("fontSize")?getFloatParam(optionsAndCallback.get("fontSize")):15;
        String fontColor = optionsAndCallback.containsKey("color")?(String)optionsAndCallback.get("color"):"#000000";
        float borderWidth = optionsAndCallback.containsKey("borderWidth")?getFloatParam(optionsAndCallback.get("borderWidth")):1;
        String borderColor = optionsAndCallback.containsKey("borderColor")?(String)optionsAndCallback.get("borderColor"):"#000000";
        // Defaults are font size 15, black text and border, border width 1 and corner radius 6;
        // the border values and corner feed the background built below.
        float corner = optionsAndCallback.containsKey("cornerRadius")?getFloatParam(optionsAndCallback.get("cornerRadius")):6;

        popupWindow.setItemWidth(itemWidth)
                .setItemHeight(itemHeight)
                .setShowMask(showMaskView)
                .setFontSize(fontSize)
                .setFontColor(Color.parseColor(fontColor));

        int top = 0, left = 0;
        if (optionsAndCallback.containsKey("minSpace")) {
            getFloatParam(optionsAndCallback.get("minSpace"));
        }
        Map<String, Integer> position = (Map<String, Integer>)optionsAndCallback.get("origin");
        if((position != null) && position.containsKey("x")){
            left = position.get("x");
        }
        if((position != null) && position.containsKey("y")){
            top = position.get("y");
        }

        // The background is built from the corner radius, the border width and the parsed border
        // color.
        popupWindow.setBackgroundDrawable(AssetPathResolver.createBackground(corner, borderWidth, Color.parseColor(borderColor)));

        popupWindow.setOnItemClickListener(new ActionPopupWindow.OnItemClickListener2() {
            @Override
            public void onItemClick(PopupAction item, int position) {
                if (callback != null) {
                    Map<String, Object> result = new HashMap<>(1);
                    result.put("index", position);
                    // invokeAndKeepAlive leaves the callback usable, so each later tap can report
                    // its own index.
                    callback.invokeAndKeepAlive(WeexResponse.data(result));
                }
            }
        });
        // The popup is anchored to the host page's title bar view.
        popupWindow.showAt(container.getPageControl().getTitleBar().getView());
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
    }
}
