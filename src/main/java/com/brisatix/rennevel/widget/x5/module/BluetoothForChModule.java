/*
 * Bridge module "bluetoothForCh" that provisions a device's Wi-Fi over Bluetooth by serial number
 * through BleWifiConfigurator. Every bridge method except sGetBlueToothState first goes through
 * checkAvailable, which requests location permission, plus Bluetooth scan and connect on Android
 * 12 and later. The granted branch may show the go-to-settings dialog on one ROM case and then
 * drives the configurator, while the denied branch goes through error. Replies reach the page as
 * H5Response objects with code 10000, 500 or the configurator's own error code. The settings
 * dialog and the Activity it was built for are held in static fields shared across calls.
 */
package com.brisatix.rennevel.widget.x5.module;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;

import appinfo.AppInfo;

import app.ble.BleWifiConfigurator;

import app.callback3.Callback;

import com.alibaba.fastjson.JSONArray;
import com.brisatix.rennevel.widget.x5.bridge.H5JSBridgeCallback;
import com.brisatix.util.system.OSUtils;
import com.brisatix.webview.module.H5BaseModule;

import app.bridge3.BridgeMethod;

import app.jsbridge.BridgeCallback;

import logging.Logger;

import org.json.JSONObject;

import text.TextTranslator;

import toast.ToastUtils;

import dialog.ConfirmDialogBuilder;

import app.webview.client.PageHost;
import app.webview.client.PermissionCallback;

/**
 * 蓝牙配网
 */
public class BluetoothForChModule extends H5BaseModule {

    /**
     * Built from the Activity passed to showSettingDialog, and rebuilt when a different Activity
     * is passed, so its settings button opens settings for the Activity it was built from.
     */
    private static ConfirmDialogBuilder dialog;

    /**
     * The Activity the cached dialog was built with; showSettingDialog compares it by identity to
     * decide whether to rebuild.
     */
    private static Activity dialogActivity;

    @Override
    public String moduleName() {
        return "bluetoothForCh";
    }


    /**
     * 断开设备连接
     */
    @BridgeMethod
    public static void sDisconnectBle(PageHost container, JSONObject param, BridgeCallback callback) {
        // Captured before the permission request so both callback branches act on the same
        // Activity.
        Activity activity = container.getPageControl().getActivity();
        checkAvailable(callback, container, new PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                // The dialog is shown alongside the operation, not instead of it, so stop runs
                // either way; only a denial produces a reply here.
                if (checkIsSpecialSystem(activity)) {
                    showSettingDialog(activity);
                }
                final BleWifiConfigurator mBleWifiConfig = BleWifiConfigurator.getInstance(container.getContext());
                mBleWifiConfig.stop();
            }

            @Override
            public void onPermissionDenied(String[] permission) {
                // A denial goes through error, which may open the settings dialog, shows a toast
                // and sends a failure with false as data.
                error(activity, callback, permission);
            }
        });
    }

    /**
     * 检查蓝牙状态（是否开启）
     */
    @BridgeMethod
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static void sGetBlueToothState(PageHost container, JSONObject param, BridgeCallback callback) {
        // Reads the adapter state directly without requesting permissions. true is sent as data
        // with code 10000 and false with 500, so the page can test either the code or the data.
        final BleWifiConfigurator mBleWifiConfig = BleWifiConfigurator.getInstance(container.getContext());
        boolean bluetoothEnabled = mBleWifiConfig.isBluetoothEnabled();
        if (bluetoothEnabled) {
            callback.sendObject(H5JSBridgeCallback.applySuccess(true));
        } else {
            callback.sendObject(H5JSBridgeCallback.applyFail(false));
        }
    }

    /**
     * 查询设备Wi-Fi连接状态
     */
    @BridgeMethod
    public static void sGetWifiConnectStatus(PageHost container, JSONObject param, BridgeCallback callback) {
        Activity activity = container.getPageControl().getActivity();
        checkAvailable(callback, container, new PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                if (checkIsSpecialSystem(activity)) {
                    showSettingDialog(activity);
                }
                final BleWifiConfigurator mBleWifiConfig = BleWifiConfigurator.getInstance(container.getContext());
                // setCallback takes the result callback and returns the configurator, so
                // the chained call starts the query. The Boolean result is not read; success
                // always reports true.
                mBleWifiConfig.setCallback(new Callback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean bean) {
                        callback.sendObject(H5JSBridgeCallback.applySuccess(true));
                    }

                    @Override
                    public void onFail(String errorCode, String errorMsg) {
                        // The configurator's errorCode becomes the reply code unchanged, with
                        // errorMsg as the message and false as data.
                        callback.sendObject(H5JSBridgeCallback.apply(errorCode, errorMsg,false));
                    }
                }).queryNetworkStatus();
            }

            @Override
            public void onPermissionDenied(String[] permission) {
                error(activity, callback, permission);
            }
        });
    }

    /**
     * 进行连接蓝牙（通过设备SN码），并返回调用接口获取Wi-Fi网络列表
     */
    @BridgeMethod
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static void sGetWifiListWithConnectBlueTooth(PageHost container, JSONObject param, BridgeCallback callback) {
        Activity activity = container.getPageControl().getActivity();
        checkAvailable(callback, container, new PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                if (checkIsSpecialSystem(activity)) {
                    showSettingDialog(activity);
                }
                final BleWifiConfigurator mBleWifiConfig = BleWifiConfigurator.getInstance(container.getContext());
                // optString yields "" when "sn" is absent, and that empty value is still set as
                // the target before auto-connect starts.
                mBleWifiConfig.setTargetSn(param.optString("sn"))
                        .setCallback(new Callback<JSONArray>() {
                            @Override
                            public void onSuccess(JSONArray bean) {
                                // The Wi-Fi list arrives as a fastjson JSONArray and is logged,
                                // then passed as reply data unchanged.
                                Logger.d("onSuccess" + bean.toJSONString());
                                callback.sendObject(H5JSBridgeCallback.applySuccess(bean));
                            }

                            @Override
                            public void onFail(String errorCode, String errorMsg) {
                                Logger.d("onFail" + errorMsg);
                                // Uses the (code, message) overload, so the configurator's
                                // errorCode replaces 500 and data is an empty Object.
                                callback.sendObject(H5JSBridgeCallback.applyFail(errorCode,errorMsg));
                            }
                        })
                        .startAutoConnect();
            }

            @Override
            public void onPermissionDenied(String[] permission) {
                // An empty denied list returns with no toast or reply, whereas the other methods
                // call error even then.
                if (permission.length == 0) {
                    return;
                }
                error(activity, callback, permission);
            }
        });
    }

    /**
     * 主动开启蓝牙
     */
    @BridgeMethod
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static void sOpenBlueTooth(PageHost container, JSONObject param, BridgeCallback callback) {
        Activity activity = container.getPageControl().getActivity();
        checkAvailable(callback, container, new PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                if (checkIsSpecialSystem(activity)) {
                    showSettingDialog(activity);
                }
                final BleWifiConfigurator mBleWifiConfig = BleWifiConfigurator.getInstance(container.getContext());
                // The boolean from enableBluetooth is mapped as in sGetBlueToothState: true with
                // 10000, false with 500.
                boolean enable = mBleWifiConfig.enableBluetooth();
                if (enable) {
                    callback.sendObject(H5JSBridgeCallback.applySuccess(true));
                } else {
                    callback.sendObject(H5JSBridgeCallback.applyFail(false));
                }
            }

            @Override
            public void onPermissionDenied(String[] permission) {
                error(activity, callback, permission);
            }
        });
    }

    /**
     * 进行连接蓝牙（通过设备SN码），并配置Wi-Fi网络
     */
    @BridgeMethod
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static void sSoundBoxConnectWifi(PageHost container, JSONObject param, BridgeCallback callback) {
        Activity activity = container.getPageControl().getActivity();
        checkAvailable(callback, container, new PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                if (checkIsSpecialSystem(activity)) {
                    showSettingDialog(activity);
                }
                final BleWifiConfigurator mBleWifiConfig = BleWifiConfigurator.getInstance(container.getContext());
                // A missing ssid or pwd becomes "" through optString and is still passed to
                // configureWifi.
                String ssid = param.optString("ssid");
                String pwd = param.optString("pwd");
                mBleWifiConfig.setTargetSn(param.optString("sn"))
                        .setCallback(new Callback() {
                            @Override
                            public void onSuccess(Object data) {
                                // The success payload is not read; the page gets code 10000, an
                                // empty message and an empty Object.
                                callback.sendObject(H5JSBridgeCallback.applySuccess());
                            }

                            @Override
                            public void onFail(String errorCode, String errorMsg) {
                                callback.sendObject(H5JSBridgeCallback.applyFail(errorCode,errorMsg));
                            }
                        })
                        .configureWifi(ssid, pwd);
            }

            @Override
            public void onPermissionDenied(String[] permission) {
                error(activity, callback, permission);
            }
        });
    }


    /**
     * 检查系统版本并申请权限
     *
     * @return 系统版本过低时返回 false
     */
    private static boolean checkAvailable(BridgeCallback callback, PageHost container, PermissionCallback onPermissionListener) {
        // Android 12 (S) and later treat BLUETOOTH_SCAN and BLUETOOTH_CONNECT as runtime
        // permissions, so they join fine location. From 4.3 up to 11, only fine location is
        // requested. A true result means the request was started, not that it was granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // 蓝牙扫描权限和GPS
            container.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT}, 6, onPermissionListener, false);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            container.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 6, onPermissionListener, false);
        } else {
            // Below 4.3 the listener is never invoked, so this failure, with false as data, is the
            // only reply the page receives.
            callback.sendObject(H5JSBridgeCallback.applyFail("手机系统版本低于Android 4.3", false));
            return false;
        }
        return true;
    }

    /**
     * 系统为 vivo、系统版本不低于 8.0、网络类型是wifi 且 wifi标识为<unknown ssid> 时，
     * 才认为是需要跳转到系统设置页面开启gps的异常系统
     */
    private static boolean checkIsSpecialSystem(Activity activity) {
        if (TextUtils.equals(OSUtils.getRomName(), "vivo")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ConnectivityManager cm = (ConnectivityManager) activity.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                // A null ConnectivityManager or WifiManager falls through to the final false.
                if (cm != null && cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED) {
                    WifiManager wifiManager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                    if (wifiManager != null) {
                        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                        String ssid = wifiInfo.getSSID();
                        // The platform reports "<unknown ssid>" when the app cannot read the SSID;
                        // any real SSID yields false.
                        return TextUtils.equals("<unknown ssid>", ssid);
                    }
                }
            }
        }

        return false;
    }

    /**
     * shouldShowRequestPermissionRationale is false both before the first request and after the
     * user blocks further prompts. In that case only ACCESS_FINE_LOCATION opens the settings
     * dialog. A toast and a failure reply follow in every case.
     */
    private static void error(Activity activity, BridgeCallback callback, String[] permission) {
        for (String s : permission) {
            boolean shouldShowRequestPermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, s);
            Logger.d("permission:" + s + ":" + shouldShowRequestPermissionRationale);
            if (!shouldShowRequestPermissionRationale) {
                if (TextUtils.equals(Manifest.permission.ACCESS_FINE_LOCATION, s)) {
                    showSettingDialog(activity);
                }
            }
        }
        // The message mentions Bluetooth only on Android 12 and later, matching the extra
        // permissions checkAvailable requests there. Both branches reply with code 500 and false
        // as data.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            ToastUtils.show(TextTranslator.getInstance().style("为了保证设备安全，请允许“百汇付”访问位置和蓝牙信息"));
            callback.sendObject(H5JSBridgeCallback.applyFail(TextTranslator.getInstance().style("未获取到手机位置和蓝牙权限"), false));
        } else {
            ToastUtils.show(TextTranslator.getInstance().style("为了保证设备安全，请允许“百汇付”访问位置信息"));
            callback.sendObject(H5JSBridgeCallback.applyFail(TextTranslator.getInstance().style("未获取到手机位置权限"), false));
        }
    }

    /**
     * 显示弹窗，提示去设置界面
     */
    private static void showSettingDialog(Activity activity) {
        // Built lazily on first use, then reused while the Activity stays the same.
        if (dialog == null || dialogActivity != activity) {
            // Recorded as the dialog is built, so the next call with the same Activity reuses this
            // dialog instead of building another.
            dialogActivity = activity;
            (dialog = new ConfirmDialogBuilder(activity))
                    .setNegativeButton(TextTranslator.getInstance().style("取消"), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    })
                    .setMessage(TextTranslator.getInstance().style("为保证安全，请允许百汇付APP使用位置（定位）功能。请按以下步骤设置：去设置->权限->允许位置信息（定位）。"))
                    .setPositiveButton(TextTranslator.getInstance().style("去设置"), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens this app's system settings from the Activity the dialog was
                            // built with, then closes the dialog.
                            AppInfo.openAppSettings(activity);
                            dialog.dismiss();
                        }
                    });
        }
        // The isShowing check keeps repeated calls, such as a denial followed by another bridge
        // call, from stacking a second show on an open dialog.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }
}
