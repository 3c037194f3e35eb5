/*
 * Bridge module named wsDevice that answers page requests about the device. It covers the device
 * id, clipboard, network type, brightness, system details, motion sensors, screenshots, code
 * scanning, dialing and vibration. Most queries come in a callback form and a Sync form that
 * return the same value. The SensorManager and the sensor listeners sit in static fields, so
 * starting a sensor from any instance replaces the listener registered by another. Code scanning
 * goes to the global page factory's handler when one exists. Otherwise it opens ScanCodeActivity,
 * and the result returns through onActivityResult as an OnScanCode event delivered to the callback
 * that scanCode registered.
 */
package com.brisatix.app.module;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import app.bridge.EventBus2;

import app.bridge3.BridgeMethod;

import app.image.gif.DeviceUtils;

import app.image.gif.DeviceUtils2;

import app.invoke.GlobalModuleConfig;

import app.resource.NotchUtils;

import app.resource.ScreenUtils;

import com.brisatix.util.system.OSUtils;

import com.brisatix.app.model.BrisatixError;
import com.brisatix.app.ui.ScanCodeActivity;

import constants.RequestCodes;

import java.util.HashMap;
import java.util.Map;

import logging.Logger;

import feedback.FeedbackUtil;

import plugin.JsBridgeHandler;

import app.util5.ActivityStack;

import appinfo.AppInfo;

import app.util2.ClipboardUtils;

import app.util2.DisplayUtils;

import callback.InvokeCallback;

public class WSDeviceModule extends WSBaseModule {

    /**
     * Newest images come first, so moveToFirst in the screenshot observer reads the most recently
     * added row.
     */
    private static final String SORT_ORDER = MediaStore.Images.Media.DATE_ADDED + " DESC";
    /**
     * Seconds allowed between an image's DATE_ADDED and the current time for it to count as a
     * fresh screenshot.
     */
    private static final long DEFAULT_DETECT_WINDOW_SECONDS = 10;
    /**
     * Used with String.startsWith, so the collection URI and its item URIs both match.
     */
    private static final String EXTERNAL_CONTENT_URI_MATCHER = MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString();
    /**
     * Columns queried for each changed image URI in the screenshot observer.
     */
    private static final String[] PROJECTION = new String[]{
            MediaStore.Images.ImageColumns.DISPLAY_NAME,
            MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.DATE_ADDED,
    };

    /**
     * Static, so one SensorManager reference is shared by every instance and by both the
     * accelerometer and compass paths.
     */
    private static SensorManager mSensorManager;

    /**
     * Current accelerometer listener. It is replaced on each start and unregistered by
     * stopAccelerometer.
     */
    private static SensorEventListener mSensorEventListener;

    /**
     * Current compass listener. It is replaced on each start and unregistered by stopCompass.
     */
    private static SensorEventListener mCompassListener;

    /**
     * Sensor the accelerometer listener was registered against, kept so stopAccelerometer can
     * unregister the same pair.
     */
    private static Sensor mAccelerometer;

    /**
     * The screenshot observer of the latest onUserCaptureScreen call; a new call replaces it, and
     * the page's destroy unregisters it.
     */
    private ContentObserver mCaptureObserver;

    public WSDeviceModule() {
    }

    @BridgeMethod
    public void cancelScanCode(InvokeCallback callback) {
        // With a page factory handler configured, a message callback is registered on it. An error
        // message is wrapped by BrisatixError.apply, and a result is passed through unchanged.
        JsBridgeHandler handler = GlobalModuleConfig.getInstance().getPageFactory();
        if (handler != null) {
            handler.register(new JsBridgeHandler.MessageCallback() {
                @Override
                public void onMessage(String error) {
                    if (callback != null) {
                        callback.onError(BrisatixError.apply(error));
                    }
                }

                @Override
                public void onResult(Object result) {
                    if (callback != null) {
                        callback.onResponse(result);
                    }
                }
            });
        } else {
            // Without a handler the scanner is the built-in ScanCodeActivity. It is finished
            // directly and the callback receives the string cancel.
            ActivityStack.getInstance().finishActivity(ScanCodeActivity.class);
            if (callback != null) {
                callback.onResponse("cancel");
            }
        }
    }

    @BridgeMethod(uiThread = false)
    public String deviceUUID() {
        return DeviceUtils.getOrCreateDeviceId(getContext());
    }

    @BridgeMethod
    public void getClipboardData(InvokeCallback callback) {
        // The callback must be non-null here; the clipboard text is read fresh on each call.
        callback.onResponse(ClipboardUtils.getText(getContext()));
    }

    @BridgeMethod(uiThread = false)
    public String getClipboardDataSync() {
        return ClipboardUtils.getText(getContext());
    }

    @BridgeMethod
    public void getNetworkType(InvokeCallback callback) {
        if (callback == null) {
            return;
        }
        callback.onResponse(DeviceUtils2.getNetworkType(getContext()));
    }

    @BridgeMethod(uiThread = false)
    public String getNetworkTypeSync() {
        return DeviceUtils2.getNetworkType(getContext());
    }

    @BridgeMethod
    public void getScreenBrightness(InvokeCallback callback) {
        int brightness = DisplayUtils.getBrightness(getContext());
        // Scales the 0 to 255 brightness reading to 0 to 1, e.g. 128 gives 128 / 255 ≈ 0.502. Zero
        // or negative readings give 0.
        callback.onResponse(brightness <= 0 ? 0 : (float) brightness / 255);
    }

    @BridgeMethod(uiThread = false)
    public float getScreenBrightnessSync() {
        int brightness = DisplayUtils.getBrightness(getContext());
        // Same scaling as the callback form, so both forms return equal values.
        return brightness <= 0 ? 0 : (float) brightness / 255;
    }

    @BridgeMethod
    public void getSystemInfo(InvokeCallback callback) {
        if (callback == null) {
            return;
        }
        // A new map is built on every call, so values such as the battery level reflect the moment
        // of the call.
        callback.onResponse(extractSystemInfo(getContext()));
    }

    @BridgeMethod(uiThread = false)
    public Map<String, Object> getSystemInfoSync() {
        return extractSystemInfo(getContext());
    }

    @BridgeMethod
    public void makePhoneCall(String phoneNumber, InvokeCallback callback) {
        // A null, empty or whitespace-only number ends the call without starting anything.
        if (phoneNumber == null || phoneNumber.trim().length() == 0) {
            return;
        }

        // ACTION_VIEW with a tel: URI opens the dialer with the number filled in rather than
        // placing the call.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("tel:" + phoneNumber));
        getContext().startActivity(intent);
    }

    @BridgeMethod
    public void onAccelerometerChange(InvokeCallback callback) {
        // Same routine as startAccelerometer; both bridge names lead to one private method.
        startAccelerometerSensor(callback);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for REQUEST_CODE_SECOND, the code scanCode uses to launch
        // ScanCodeActivity, is handled here. Other results reach only the superclass.
        if (resultCode == Activity.RESULT_OK && requestCode == RequestCodes.REQUEST_CODE_SECOND) {
            // A null intent yields an empty string; a missing resultData extra yields null.
            String value = data == null ? "" : data.getStringExtra("resultData");
            // Callbacks that scanCode added under OnScanCode receive the scanned value.
            EventBus2.getInstance().dispatchEvent("OnScanCode", value);
        }
    }

    @BridgeMethod
    public void onCompassChange(InvokeCallback callback) {
        startCompassSensor(callback);
    }

    @BridgeMethod
    public void onNetworkStatusChange(InvokeCallback callback) {
        if (callback == null) {
            return;
        }
        // The callback is stored under OnNetChanged and answered whenever that event is
        // dispatched; nothing is sent immediately.
        EventBus2.getInstance().addCallback("OnNetChanged", callback);
    }

    @BridgeMethod
    public void onUserCaptureScreen(final InvokeCallback callback) {
        if (callback == null) {
            return;
        }

        // Each call replaces the observer of the previous call.
        final ContentResolver resolver = getContext().getContentResolver();
        ContentObserver contentObserver = new ContentObserver(null) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                Logger.info("onChange: %s, %s", selfChange, uri.toString());
                // Changes outside the images collection are ignored, although super.onChange still
                // runs below.
                if (uri.toString().startsWith(EXTERNAL_CONTENT_URI_MATCHER)) {
                    Cursor cursor = null;
                    try {
                        // Queries the changed URI itself. For the collection URI, SORT_ORDER puts
                        // the newest row first.
                        cursor = resolver.query(uri, PROJECTION, null, null, SORT_ORDER);
                        if (cursor != null && cursor.moveToFirst()) {
                            String data = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
                            long dateAdded = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_ADDED));
                            long currentTimeSeconds = System.currentTimeMillis() / 1000;
                            Logger.info("path: %s, dateAdded: %s, currentTime: %s", data, dateAdded, currentTimeSeconds);
                            // Fires only when the path contains screenshot in any letter case and
                            // the image was added within 10 seconds of now in either direction.
                            // E.g. now 1000 s with dateAdded 994 gives 6 and passes, while 980
                            // gives 20 and does not.
                            if (data.toLowerCase().contains("screenshot") && Math.abs(currentTimeSeconds - dateAdded) <= DEFAULT_DETECT_WINDOW_SECONDS) {
                                callback.onResponse(data);
                            }
                        }
                    } catch (Exception e) {
                        // Query or column errors are logged and dropped, and the callback is not
                        // called.
                        Logger.debug("open cursor fail");
                    } finally {
                        if (cursor != null) {
                            // Closing in finally releases the cursor on every path, including
                            // exceptions.
                            cursor.close();
                        }
                    }
                }
                super.onChange(selfChange, uri);
            }
        };
        if (mCaptureObserver != null) {
            // Unregistered before replacement, so at most one screenshot observer from this module
            // stays registered.
            resolver.unregisterContentObserver(mCaptureObserver);
        }
        mCaptureObserver = contentObserver;
        // notifyForDescendants is true so that changes to individual image URIs under the
        // collection also reach the observer.
        resolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, contentObserver);
    }

    @Override
    public void onActivityDestroy() {
        super.onActivityDestroy();
        // Unregistering here stops screenshot callbacks once the page is gone and drops the
        // reference.
        if (mCaptureObserver != null) {
            getContext().getContentResolver().unregisterContentObserver(mCaptureObserver);
            mCaptureObserver = null;
        }
    }

    @BridgeMethod
    public void scanCode(Map<String, Object> params, final InvokeCallback callback) {
        if (callback == null) {
            return;
        }
        // With a handler, scanning is dispatched to it along with the hosting page from
        // getWSModule, which can be null.
        JsBridgeHandler handler = GlobalModuleConfig.getInstance().getPageFactory();
        if (handler != null) {
            handler.dispatch(getWSModule(), params, new JsBridgeHandler.MessageCallback() {
                @Override
                public void onMessage(String error) {
                    callback.onError(BrisatixError.apply(error));
                }

                @Override
                public void onResult(Object result) {
                    callback.onResponse(result);
                }
            });

        } else {
            // Without a handler, title and desc are read from params and passed as extras, so
            // params must be non-null on this path.
            String title = (String) params.get("title");
            String desc = (String) params.get("desc");
            // Registered before launch, so the OnScanCode event raised in onActivityResult finds
            // this callback.
            EventBus2.getInstance().addCallback("OnScanCode", callback);
            // startActivityForResult below needs the context to be an Activity.
            // REQUEST_CODE_SECOND is the code onActivityResult checks.
            Intent intent = new Intent(getContext(), ScanCodeActivity.class);
            intent.putExtra("title", title);
            intent.putExtra("desc", desc);
            ((android.app.Activity) getContext()).startActivityForResult(intent, RequestCodes.REQUEST_CODE_SECOND);
        }
    }

    @BridgeMethod
    public void setClipboardData(String clipboardData, InvokeCallback callback) {
        // A null, empty or whitespace-only value leaves the clipboard unchanged and the callback
        // uncalled.
        if (clipboardData == null || clipboardData.trim().length() == 0) {
            return;
        }

        ClipboardUtils.setText(getContext(), clipboardData);

        if (callback != null) {
            callback.onResponse(null);
        }
    }

    @BridgeMethod
    public void setKeepScreenOn(boolean keepScreenOn, InvokeCallback callback) {
        // The context must be an Activity; the callback gets true after DisplayUtils returns.
        DisplayUtils.setKeepScreenOn(((android.app.Activity) getContext()), keepScreenOn);
        if (callback != null) {
            callback.onResponse(true);
        }
    }

    @BridgeMethod
    public void setScreenBrightness(float value, InvokeCallback callback) {
        // The context must be an Activity; value is passed to DisplayUtils unchanged.
        DisplayUtils.setBrightness(((android.app.Activity) getContext()), value);
        if (callback != null) {
            callback.onResponse(true);
        }
    }

    @BridgeMethod
    public void startAccelerometer(InvokeCallback callback) {
        startAccelerometerSensor(callback);
    }

    @BridgeMethod
    public void startCompass(InvokeCallback callback) {
        startCompassSensor(callback);
    }

    @BridgeMethod
    public void stopAccelerometer(InvokeCallback callback) {
        // Skipped when no sensor has been started. It removes only the accelerometer pairing, so a
        // running compass listener is unaffected.
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(mSensorEventListener, mAccelerometer);
        }
    }

    @BridgeMethod
    public void stopCompass(InvokeCallback callback) {
        if (mSensorManager != null) {
            // The orientation sensor is looked up again rather than stored; it is the same default
            // sensor startCompassSensor registered.
            mSensorManager.unregisterListener(mCompassListener, mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION));
        }
    }

    @BridgeMethod
    public void vibrateLong(int delay, InvokeCallback callback) {
        // The caller's value goes straight to FeedbackUtil.vibrate; vibrateShort passes the fixed
        // value 30 instead.
        FeedbackUtil.vibrate(getContext(), delay);
        if (callback != null) {
            callback.onResponse(true);
        }
    }

    @BridgeMethod
    public void vibrateShort() {
        FeedbackUtil.vibrate(getContext(), 30);
    }

    @Override
    public String moduleName() {
        return "wsDevice";
    }

    private Map<String, Object> extractSystemInfo(Context context) {
        // Values come from Build, OSUtils, DeviceUtils, ScreenUtils, NotchUtils and AppInfo,
        // gathered anew on each call.
        Map<String, Object> systemInfo = new HashMap<>();

        systemInfo.put("brand", Build.BRAND);
        systemInfo.put("model", Build.MODEL);
        systemInfo.put("machine", Build.PRODUCT);

        boolean jailbroken = OSUtils.isRooted();
        // Stores one of two fixed text labels rather than a boolean, chosen by OSUtils.isRooted.
        systemInfo.put("jailbroken", jailbroken ? "已越狱" : "未越狱");
        systemInfo.put("batteryState", DeviceUtils.getChargingType(context));
        systemInfo.put("batteryLevel", DeviceUtils.getBatteryLevelPercent(context));
        systemInfo.put("pixelRatio", ScreenUtils.getContextDensity(context));
        systemInfo.put("screenWidth", ScreenUtils.getScreenWidth(context));
        systemInfo.put("screenHeight", ScreenUtils.getScreenHeight(context));
        systemInfo.put("app", context.getPackageName());
        systemInfo.put("version", AppInfo.getVersionName(context));
        systemInfo.put("build", AppInfo.getVersionCode(context));
        systemInfo.put("system", Build.VERSION.RELEASE);
        systemInfo.put("platform", "Android");

        // The top inset is the status bar or notch height; the bottom inset is always reported as
        // 0.
        int statusHeight = NotchUtils.getStatusBarOrNotchHeight(context);
        systemInfo.put("safeAreaTop", statusHeight);
        systemInfo.put("safeAreaBottom", 0);
        return systemInfo;
    }

    private void startAccelerometerSensor(final InvokeCallback callback) {
        // Unregisters the previous accelerometer listener, then overwrites the shared static
        // fields.
        if (mSensorManager != null && mSensorEventListener != null) {
            mSensorManager.unregisterListener(mSensorEventListener, mAccelerometer);
        }
        mSensorManager = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
        mAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        mSensorEventListener = new SensorEventListener() {
            public void onSensorChanged(SensorEvent event) {
                // Events from any sensor other than the accelerometer are ignored.
                if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                    if (callback != null) {
                        // Each event produces a new three-entry map of the raw axis values, in
                        // m/s² for the accelerometer.
                        Map<String, Object> data = new HashMap<>(3);
                        data.put("x", event.values[0]);
                        data.put("y", event.values[1]);
                        data.put("z", event.values[2]);
                        callback.onResponse(data);
                    }
                }
            }

            public void onAccuracyChanged(Sensor sensor, int accuracy) {

            }
        };
        // Events arrive at the SENSOR_DELAY_NORMAL rate, and each one calls the callback.
        mSensorManager.registerListener(mSensorEventListener, mAccelerometer, SensorManager.SENSOR_DELAY_NORMAL);
    }

    private void startCompassSensor(final InvokeCallback callback) {
        if (mSensorManager != null && mCompassListener != null) {
            // The single-argument unregister detaches the old compass listener from every sensor
            // it was registered on.
            mSensorManager.unregisterListener(mCompassListener);
        }
        mSensorManager = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
        mCompassListener = new SensorEventListener() {
            public void onSensorChanged(SensorEvent event) {
                // TYPE_ORIENTATION values are azimuth, pitch and roll in degrees, passed on as x,
                // y and z.
                if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
                    if (callback != null) {
                        Map<String, Object> data = new HashMap<>(3);
                        data.put("x", event.values[0]);
                        data.put("y", event.values[1]);
                        data.put("z", event.values[2]);
                        callback.onResponse(data);
                    }
                }
            }

            public void onAccuracyChanged(Sensor sensor, int accuracy) {

            }
        };

        // SENSOR_DELAY_FASTEST requests events as often as the device produces them, so the
        // callback can fire very frequently.
        mSensorManager.registerListener(mCompassListener, mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_FASTEST);
    }
}
