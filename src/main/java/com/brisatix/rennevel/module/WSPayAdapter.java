/*
 * Bridge entry point for starting a payment collection. pay copies the caller's camelCase keys to
 * snake_case keys in the same map and passes the map to collect. collect asks a store-support use
 * case whether the store may take this kind of collection, then opens the scan page or shows the
 * server's message in a dialog. The private helpers gate the scan, or the location-dependent
 * collection, on runtime permissions. When a callback is given, each path answers it with a null
 * response or a "权限不足" error, except the path that shows the location dialog.
 */
package com.brisatix.rennevel.module;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import app.bridge.ActivityHost;

import com.weltanix.ui.widget.dialog.SUIDialog;
import com.brisatix.app.model.BrisatixError;
import com.brisatix.rennevel.service.model.StoreSupportCSBInfo;

import app.dialog.TwoButtonDialog;

import java.util.Map;

import logging.Logger;

import app.image.gif.DeviceUtils;

import app.permission.PermissionManager;

import adapter.AdapterModule;
import callback.InvokeCallback;

import app.usecase.StoreSupportCsbUseCase;

import util.ScanStatistics;

import app.network.UseCaseHandler;

import app.base.usecase.ErrorHandlingObserver;

import app.bridge3.BridgeMethod;

import util.json.FastJsonUtils;

import router.Router;

import report.PermissionReporter;

public class WSPayAdapter implements AdapterModule {

    /**
     * Mutates the caller's map: the camelCase entries stay and snake_case copies are added, so the
     * scan page later receives both spellings. A missing camelCase key yields a snake_case key
     * mapped to null.
     */
    @BridgeMethod
    public static void pay(ActivityHost wsModule, Map<String, Object> config, InvokeCallback callback) {
        config.put("store_sn", config.get("storeSn"));
        config.put("store_id", config.get("storeId"));
        config.put("total_amount", config.get("totalAmount"));
        config.put("client_sn", config.get("clientSn"));
        collect(wsModule, config, callback);
    }

    /**
     * Requests the camera under request code 2. On grant it records a scan statistic, opens the
     * scan page for result 10000 with the whole config as parameters, and replies with a null
     * response. On denial it replies with the "权限不足" (insufficient permission) error. A null
     * callback is allowed on both paths.
     */
    private static void openCamera(ActivityHost host, Map<String, Object> config, InvokeCallback callback) {
        PermissionManager.getInstance().requestPermissions(host.getContext(), new String[]{Manifest.permission.CAMERA}, 2, new PermissionManager.PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                ScanStatistics.record();
                Router.getInstance().build("/page/scan").withParams(config).startForResult(host.getActivityCompact(), 10000);
                if (callback != null) {
                    callback.onResponse(null);
                }
            }

            @Override
            public void onPermissionDenied(String[] deniedPermissions) {
                if (callback != null) {
                    callback.onError(BrisatixError.apply("权限不足"));
                }
            }
        });
    }

    /**
     * Requests storage, phone-state and both location permissions together under request code 5. A
     * grant alone does not start collection: if the device has a GPS provider but location is
     * switched off, only the settings dialog appears and the callback gets no reply. Otherwise
     * collection starts.
     */
    private static void checkPermissions(ActivityHost host, Map<String, Object> config, InvokeCallback callback) {
        PermissionManager.getInstance().requestPermissions(host.getContext(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, 5, new PermissionManager.PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                if (DeviceUtils.hasGpsProvider(host.getContext()) && !DeviceUtils.isLocationEnabled(host.getContext())) {
                    showOpenLocationDialog(host);
                } else {
                    collect(host, config, callback);
                }
            }

            @Override
            public void onPermissionDenied(String[] permissions) {
                // Denied permissions are reported only when the array is non-null; the error reply
                // is sent either way.
                if (permissions != null) {
                    PermissionReporter.report(permissions);
                }
                if (callback != null) {
                    callback.onError(BrisatixError.apply("权限不足"));
                }
            }
        });
    }

    /**
     * The reply at the end is sent right after the store check is queued, before its result
     * arrives. A null response therefore means only that the flow started, not that the scan page
     * opened. store_id must hold a String or be absent, since the cast throws for any other type.
     * A failed check only writes a log line, and the user sees nothing.
     */
    public static void collect(ActivityHost host, Map<String, Object> config, InvokeCallback callback) {
        ScanStatistics.record();
        String storeId = (String) config.get("store_id");
        UseCaseHandler.getMainInstance().execute(new StoreSupportCsbUseCase(), new StoreSupportCsbUseCase.Params(storeId), new ErrorHandlingObserver<StoreSupportCsbUseCase.Response>() {
            @Override
            public void onSuccess(StoreSupportCsbUseCase.Response data) {
                StoreSupportCSBInfo storeSupportCSBInfo = data.getInfo();
                Logger.log("csb收款---是否可以做c2b交易--接口返回数据：" + FastJsonUtils.toJson(storeSupportCSBInfo));
                if (storeSupportCSBInfo.isAllowed()) {
                    // The statistic is recorded a second time here: once on entry and once when
                    // the scan page actually opens.
                    ScanStatistics.record();
                    Router.getInstance().build("/page/scan").withParams(config).startForResult(host.getActivityCompact(), 10000);
                } else {
                    TwoButtonDialog dialog = new TwoButtonDialog(host.getActivityCompact());
                    dialog.setTitle("提示");
                    // Shown when the store is not allowed; the dialog text is the message from the
                    // use-case response.
                    dialog.setMessage(storeSupportCSBInfo.getMessage());
                    dialog.setConfirmText("确认");
                    dialog.setDialogListener(new SUIDialog.ButtonClickListener() {
                        @Override
                        public void onButtonClick(SUIDialog dialog, View view, int position) {
                            super.onButtonClick(dialog, view, position);
                            // Only position 0 is dismissed explicitly here; other positions get
                            // only the superclass handling.
                            if (position == 0) {
                                dialog.dismiss();
                            }
                        }
                    });
                    dialog.show();
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.log("csb收款---是否支持csb--失败");
            }
        });

        if (callback != null) {
            callback.onResponse(null);
        }
    }

    private static void showOpenLocationDialog(ActivityHost host) {
        // The message asks the user to turn on location services and to set the app's location
        // permission to while-in-use or always.
        SpannableString ss = new SpannableString("由于“星云付”不能检测到您的定位导致暂不能收款，请检查以下功能是否启用：\n\n1、请在“设置-隐私-定位服务”中开启定位服务；\n2、请在设置中将星云付的位置信息权限调整为“使用期间允许/始终允许”。");
        // The first 38 characters are the opening sentence plus the two line breaks after it; they
        // are drawn black, and everything after them is gray. Changing the text means recounting
        // this offset.
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 0, 38, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), 38, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TwoButtonDialog dialog = new TwoButtonDialog(host.getActivityCompact());
        // "去设置" (go to settings) opens the system location-source settings for result 10015.
        // "再考虑下" (think again) only dismisses, so collection does not start.
        dialog.setMessage(ss).setConfirmButton("去设置", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                host.getActivityCompact().startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 10015);
            }
        }).setCancelButton("再考虑下", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Opens the local QR-code page for result 10012 with the config as parameters, and replies at
     * once without waiting for that page's result.
     */
    private static void openCsbQrcode(ActivityHost host, Map<String, Object> config, InvokeCallback callback) {
        Router.getInstance().build("wsweex://local/csb/qrcode")
                .withParams(config)
                .startForResult(host.getActivityCompact(), 10012);
        if (callback != null) {
            callback.onResponse(null);
        }
    }
}
