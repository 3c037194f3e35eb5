/*
 * Static helpers for dp and px conversion, screen and status bar sizes, device model codes,
 * double-click filtering and reading asset files. Asset reads pass from readStringFromAssert
 * through openAssetsFile to openAssetsFileWithException, which uses the AssetManager of the
 * application held by SmartInitializer. Failures become null or an empty string along the way. The
 * only state is the last accepted click time, shared by every caller of isFastDoubleClick.
 */
package com.brisatix.smart.order.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.brisatix.smart.order.SmartInitializer;

import java.io.IOException;
import java.io.InputStream;

import app.image.gif.DeviceUtils;

public class Utils {

    private static long lastClickTime=0;

    public static int dp2px(Context context, float dpValue) {
        Float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: 11 dp at
        // density 1.5 gives 16.5 + 0.5, which casts to 17 px.
        return (int) (dpValue * scale + 0.5f);
    }
    public static AssetManager getAssetManager() {
        return SmartInitializer.getApplication().getApplicationContext().getResources().getAssets();
    }
    public static String getDeviceModel() {
        // Returns "3" for devices matched by isV2, otherwise "2" when DeviceUtils.isMtk6580Device
        // is true, and "1" if not.
        if (isV2()) {
            return "3";
        }
        return DeviceUtils.isMtk6580Device() ? "2" : "1";
    }
    public static float getScreenDensity(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.density;
    }
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getHeight();
    }
    public static int getScreenHeights( Context context ) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getWidth();
    }
    public static int getScreenWidths( Context context ) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the platform's status_bar_height dimension by name and returns 0 when no such
        // resource id exists.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
    public static Boolean isFastDoubleClick(int delay) {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // A gap strictly between 1 ms and delay counts as a double click and leaves lastClickTime
        // unchanged, so the window is measured from the last accepted click. With delay 500,
        // clicks at 1000, 1300 and 1600 give false, true and false.
        if (1 < timeD && timeD < delay) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
    private static Boolean isV2() {
        return Build.MANUFACTURER.contains("SUNMI") && (Build.MODEL.contains("V2") || Build.MODEL.contains("Qbao_h1"));
    }
    public static InputStream openAssetsFile(String path) {
        try {
            return openAssetsFileWithException(path);
        } catch (IOException e) {
            String fm = "";
            fm += e;
            // A failed open comes back as null, so callers must check for it, and they must close
            // any stream they receive.
            return null;
        }
    }

    public static InputStream openAssetsFileWithException(String path) throws IOException {
        return getAssetManager().open(path);
    }

    public static int px2dp(Context context, Float pxValue) {
        Float scale = context.getResources().getDisplayMetrics().density;
        // Applies the dp2px rounding in reverse: 17 px at density 1.5 gives 11.33 + 0.5, which
        // casts to 11 dp.
        return (int) (pxValue / scale + 0.5f);
    }

    public static String readStringFromAssert(String name) {
        return readStringFromAssert(name, "utf-8");
    }
    public static String readStringFromAssert(String name, String encoding) {
        String result = "";
        InputStream is = null;
        try {
            is = openAssetsFile(name);
            if (is != null) {
                // The buffer is sized by available() and filled by a single read. A missing asset
                // or any exception leaves the empty string as the result.
                byte[] bts = new byte[is.available()];
                is.read(bts);
                result = new String(bts, encoding);
            }
        } catch (Exception e) {
            String fm = "";
            fm += e;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    String fm = "";
                    fm += e;
                }
            }
        }
        return result;
    }

}
