// Stand-in for the Weex SDK (not served by any registry): converts sizes in viewport units (the page is viewport units wide) to pixels of the screen.
package com.taobao.weex.utils;

import android.content.res.Resources;

public class WXViewUtils {
    public static float getRealPxByWidth(float pxValue, float customViewport) {
        if (Float.isNaN(pxValue) || customViewport <= 0) {
            return pxValue;
        }
        int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        return pxValue * screenWidth / customViewport;
    }
}
