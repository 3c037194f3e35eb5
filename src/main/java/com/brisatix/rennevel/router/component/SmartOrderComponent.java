/*
 * Routes three smart-checkout schemes: an H5 page, the order page and a scan-to-pay flow. The scan
 * flow copies camel-case params to snake-case keys and stores the caller's callback in
 * pendingCallback. It then asks for storage, phone-state and location permissions, and either
 * shows a location-settings dialog or picks the camera scan page or a QR-code page from a local
 * device flag and a server query. The scan page's result returns through onActivityResult, which
 * answers pendingCallback with the payment result as JSON. The constructor registers the instance
 * with InstanceRegistry, and handle adds a registry listener for each action that removes itself
 * after its first answer.
 */
package com.brisatix.rennevel.router.component;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import app.dialog.TwoButtonDialog;
import app.image.gif.DeviceUtils;
import app.permission.PermissionManager;
import app.util.JsonUtils;
import util.ScanStatistics;
import app.usecase.QueryFlagUseCase;
import app.base.usecase.ErrorHandlingObserver;
import app.network.UseCaseHandler;
import com.alibaba.fastjson.TypeReference;
import com.brisatix.rennevel.ui.collect.CollectRoutes;
import com.brisatix.rennevel.ui.collect.domain.model.PaymentResult;
import com.brisatix.route.RouteError;
import router.Router;
import device.DeviceInfo;
import logging.Logger;
import route.ActivityResultHandler;
import route.BaseComponent;
import route.InstanceRegistry;
import route.RouteCallback;
import route.ResponseListener;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * 智能收银台功能及子路由
 */
public class SmartOrderComponent extends BaseComponent implements ActivityResultHandler {
    /**
     * 扫码支付
     */
    private final static String SMART_ORDER_SHOW_SCAN_PAGE = "wosaifunc://smart/order/scan";
    private final static String SMART_ORDER_GOTO_SMARTH5 = "wosaifunc://smart/order/h5";
    private final static String SMART_SMART_ORDER_MAIN = "wosaifunc://smart/order/prodect";
    public final static String ORDER_MAIN_PATH = "/order/main";

    public SmartOrderComponent() {
        InstanceRegistry.getInstance().register(this);
    }

    @Override
    public void handle(Context context, String action, Map<String, Object> config, RouteCallback callback) {
        // A listener keyed by the action is added before dispatch for every action, including ones
        // the switch ignores.
        InstanceRegistry.getInstance().addListener(action, action, wrapCallback(action, callback));
        switch (action) {
            case SMART_ORDER_SHOW_SCAN_PAGE:
                // 扫码页
                routeScanWithAliases(context, config, callback);
                break;
            case SMART_ORDER_GOTO_SMARTH5:
                // SMARTH5页
                openH5Page(context, config, callback);
                break;
            case SMART_SMART_ORDER_MAIN:
                // 智能收银台订单页
                openOrderMain(context, config, callback);
                break;
            default:
                break;
        }
    }

    @Override
    public List<String> getSchemes() {
        return Arrays.asList(
                SMART_ORDER_SHOW_SCAN_PAGE,
                SMART_ORDER_GOTO_SMARTH5,
                SMART_SMART_ORDER_MAIN
        );
    }

    /**
     * Both outcomes end by removing the listener stored under action. The listener is still
     * removed when callback is null.
     */
    public final RouteCallback wrapCallback(String action, final RouteCallback callback) {
        return new ResponseListener() {
            @Override
            public void onError(RouteError routeError) {
                if (callback != null) {
                    // Only the error text is passed on: a new RouteError is built from
                    // routeError.error instead of forwarding the original object.
                    callback.onError(RouteError.apply(routeError.error));
                }
                InstanceRegistry.getInstance().removeListener(action);
            }

            @Override
            public void onResponse(Object response) {
                if (callback != null) {
                    try {
                        // Responses are serialised to JSON before they reach the caller. A
                        // serialisation failure is printed, and the listener is still removed
                        // afterwards.
                        callback.onResponse(JsonUtils.toJson(response));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                InstanceRegistry.getInstance().removeListener(action);
            }
        };
    }

    /**
     * 打开H5页面
     * smartGotoH5
     *
     * @param param   url String
     */

    public final void openH5Page(Context context, Map<String, Object> param, RouteCallback callback) {
        try {
            // Without a url key nothing opens and the callback is never answered. A url value that
            // is not a String fails the cast, and the exception is only printed.
            if (param.containsKey("url")) {
                String url = (String) param.get("url");
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                // The url travels as a Bundle extra named url to the container page route.
                Router.getInstance().route("/page/x5container").withExtras(bundle).start(context);
                Logger.debug("smartGotoH5 url is " + url);
            } else {
                Logger.debug("smartGotoH5 url is null");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Set only by routeScanWithAliases and cleared after a consumed scan result. Starting a second
     * scan before the first returns replaces the earlier callback.
     */
    public RouteCallback pendingCallback;

    @Override
    public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // With no pending scan, this handler declines the result by returning false.
        if (pendingCallback == null) {
            return false;
        }
        // Only an OK result whose request code equals requestCodeScan is consumed. Any other
        // result returns false and leaves pendingCallback set.
        if (resultCode == Activity.RESULT_OK && requestCode == CollectRoutes.RequestCodes.requestCodeScan) {
            // The payment result is read from the pay_result extra and answered as JSON. The
            // callback is then cleared, so a later result cannot answer it a second time.
            PaymentResult result = data.getExtras().getParcelable("pay_result");
            pendingCallback.onResponse(JsonUtils.toJson(result));
            pendingCallback = null;
            return true;
        }
        return false;
    }

    /**
     * 跳订单页
     */
    public final void openOrderMain(Context context, Map<String, Object> param, RouteCallback callback) {
        try {
            // The caller's params go to the order page as they are. The callback is never answered
            // on this path.
            Router.getInstance()
                    .route(ORDER_MAIN_PATH)
                    .withParams(param)
                    .start(context);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.debug("zenneRiaProduct router error");
        }
    }

    /**
     * 转换参数名后申请权限
     */
    public final void routeScanWithAliases(Context context, Map<String, Object> param, RouteCallback callback) {
        // Values are copied into the caller's own map, and the camel-case keys stay. A missing
        // camel-case key stores null under the new key. Example: storeSn S1 and totalAmount 100
        // add store_sn S1 and total_amount 100.
        param.put("store_sn", param.get("storeSn"));
        param.put("total_amount", param.get("totalAmount"));
        param.put("client_sn", param.get("clientSn"));
        // The callback is stored before permissions are asked, so the scan result can be delivered
        // later through onActivityResult.
        pendingCallback = callback;
        requestStoragePermissionsAndRoute(context, param, callback);
    }

    // 权限请求
    public static void requestStoragePermissionsAndRoute(Context context, Map<String, Object> param, RouteCallback callback) {
        // Besides storage, this list asks for phone-state and both location permissions. A denial
        // answers the caller with an error.
        String[] storagePermissions = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
        };
        PermissionManager.getInstance().requestPermissions(context, storagePermissions, 5,
                new PermissionManager.PermissionCallback() {
                    @Override
                    public void onPermissionGranted() {
                        // 定位服务不可用时弹窗提示
                        if (DeviceUtils.hasGpsProvider(context) && !DeviceUtils.isLocationAvailable(context)) {
                            showLocationTip(context);
                        } else {
                            routeScanByConfig(context, param, callback);
                        }
                    }

                    @Override
                    public void onPermissionDenied(String[] permissions) {
                        if (callback != null) {
                            callback.onError(RouteError.apply("权限不足"));
                        }
                    }
                });
    }

    // 分流判断
    public static void routeScanByConfig(Context context, Map<String, Object> param, RouteCallback callback) {
        // A true local flag skips the server query and goes straight to the camera permission and
        // the scan page.
        if (DeviceInfo.isLocalScanEnabled()) {
            // 本机扫码
            requestCameraAndScan(context, param, callback);
            return;
        }

        // 本机扫码false 调用接口判断返回结果
        UseCaseHandler.getMainInstance().execute(
                new QueryFlagUseCase(), new QueryFlagUseCase.Params(),
                new ErrorHandlingObserver<QueryFlagUseCase.Response>() {
                    @Override
                    public void onSuccess(QueryFlagUseCase.Response response) {
                        // Smart mode starts true. It is turned off by a false server result or by
                        // an extra scanType other than 0. Example: result true with extra
                        // {scanType: 1} opens the QR-code page, while result true with no scanType
                        // opens the camera scan.
                        boolean isSmartMode = true;
                        Map scanExtra = null;
                        // extra may arrive as a Map or as a JSON string, and a string is parsed
                        // into a map. Any other type leaves scanExtra null, so scanType is not
                        // checked.
                        if (param.containsKey("extra")) {
                            if (param.get("extra") instanceof Map) {
                                scanExtra = (Map) param.get("extra");
                            } else if (param.get("extra") instanceof String) {
                                scanExtra = JsonUtils.parseObjectType((String) param.get("extra"), new TypeReference<Map<String, Object>>() {
                                }.getType());
                            }
                        }

                        // scanType is cast to int, so when present it must be a whole-number
                        // value.
                        if (!response.getResponse().getResult() || (scanExtra != null && scanExtra.containsKey("scanType") && (int) scanExtra.get("scanType") != 0)) {
                            isSmartMode = false;
                        }

                        if (isSmartMode) {
                            handleScanRoute(context, param, callback);
                        } else {
                            // 否则跳二维码页
                            fallbackToQrCode(context, param, callback);
                        }
                    }

                    // A failed server query falls back to the QR-code page instead of reporting an
                    // error to the caller.
                    @Override
                    public void onError(Throwable throwable) {
                        // 接口错误也跳二维码
                        fallbackToQrCode(context, param, callback);
                    }
                });
    }

    public static void handleScanRoute(Context context, Map<String, Object> param, RouteCallback callback) {
        requestCameraAndScan(context, param, callback);
    }

    // 跳二维码页
    public static void fallbackToQrCode(Context context, Map<String, Object> param, RouteCallback callback) {
        // 跳到二维码页面
        openQrCodePage(context, param, callback);
    }

    public static void requestCameraAndScan(Context context, Map<String, Object> params, RouteCallback callback) {
        PermissionManager.getInstance().requestPermissions(context,
                new String[]{Manifest.permission.CAMERA},
                2, new PermissionManager.PermissionCallback() {
                    @Override
                    public void onPermissionGranted() {
                        // The scan opening is counted before the scan page is started.
                        ScanStatistics.record();
                        // The scan page starts for a result with the request code that
                        // onActivityResult checks. The cast requires context to be an Activity.
                        Router.getInstance()
                                .route("/page/scan")
                                .withParams(params)
                                .startForResult((Activity) context, CollectRoutes.RequestCodes.requestCodeScan);
                    }

                    @Override
                    public void onPermissionDenied(String[] permissions) {
                        if (callback != null) {
                            callback.onError(RouteError.apply("权限不足"));
                        }
                    }
                });
    }


    /**
     * Started for a result with requestCodeQrcode, while onActivityResult here only consumes
     * requestCodeScan.
     */
    public static void openQrCodePage(Context context, Map<String, Object> param, RouteCallback callback) {
        Router.getInstance()
                .route("wsweex://local/csb/qrcode")
                .withParams(param)
                .startForResult((Activity) context, CollectRoutes.RequestCodes.requestCodeQrcode);
    }


    public static void showLocationTip(Context context) {
        showLocationSettingDialog(context);
    }

    public static void showLocationSettingDialog(Context context) {
        SpannableString sp = new SpannableString("由于“收钱吧”不能检测到您的定位导致暂不能收款，请检查以下功能是否启用：\n\n1、请在“设置-隐私-定位服务”中开启定位服务；\n2、请在设置中将收钱吧的位置信息权限调整为“使用期间允许/始终允许”。");
        // The message is coloured in two runs split at character index 38. The split index is
        // fixed, so editing the text moves where the colour changes.
        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 0, 38, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), 38, sp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        TwoButtonDialog dialog = new TwoButtonDialog(context);
        dialog.setMessage(sp)
                .setConfirmButton("去设置", v -> {
                    dialog.dismiss();
                    // 跳转系统设置
                    ((Activity) context).startActivityForResult(
                            new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
                            10015
                    );
                })
                .setCancelButton("再考虑下", v -> dialog.dismiss())
                .show();
    }


}
