/*
 * Provides device utilities to web pages as the "utils" bridge module: calendar events, reading a
 * file as Base64, the clipboard, URL shield rules, the loading view, opening and closing pages,
 * environment and version info, and phone dialing. The three calendar methods share one pattern:
 * they request READ_CALENDAR and WRITE_CALENDAR with code 800 through PermissionManager, do their
 * CalendarProvider work in the granted callback, and fail with "缺少权限" on denial. Most methods
 * reply through H5JSBridgeCallback. The page-control methods reach the hosting activity,
 * controller and web view client through PageHost, and several of them cast what they get.
 */
package com.brisatix.rennevel.widget.x5.module;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;
import android.webkit.WebView;

import com.alibaba.android.arouter.facade.Postcard;
import com.brisatix.arch.controller.IController;
import com.brisatix.rennevel.widget.webview.response.H5EnvResponse;
import com.brisatix.rennevel.widget.webview.response.H5StringResponse;
import com.brisatix.rennevel.widget.webview.response.H5VersionResponse;
import com.brisatix.rennevel.widget.x5.bridge.H5JSBridgeCallback;
import com.brisatix.rennevel.widget.x5.model.URLShieldRule;
import com.brisatix.util.model.CalendarEvent;
import com.brisatix.webview.module.H5BaseModule;

import app.bridge3.BridgeMethod;
import image.AssetPathResolver;
import app.calendar.CalendarProvider;
import web.container.X5WebViewClient;
import converter.ParamConverter;
import app.image.gif.DeviceUtils;
import diagnostics.DiagnosticSwitches;
import util.json.GsonHelper;
import app.jsbridge.BridgeCallback;
import app.permission.PermissionManager;
import picker2.DeviceInfo2;
import com.google.gson.reflect.TypeToken;
import route.ArrivalCallback;
import router.Router;
import toast.ToastUtils;
import appinfo.AppInfo;
import app.util2.ClipboardUtils;
import utils.IntentUtils;
import com.brisatix.util.system.OSUtils;
import collections.CollectionUtils2;
import text.StringUtils;
import app.webview.client.PageHost;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class UtilsModule extends H5BaseModule {
    @Override
    public String moduleName() {
        return "utils";
    }

    /**
     * 日历添加事件
     * alarmType：0 无提醒，1 按 alarmDate 时间戳计算提前分钟数，2 提前 alarmDate 分钟（缺省 3）
     */
    @BridgeMethod
    public static void sCalendarAdd(final PageHost pageHost, final JSONObject jsonObject, final BridgeCallback callback) {
        // The three required keys are checked before permissions are requested, so a call that
        // lacks them never triggers a permission prompt.
        if (!jsonObject.has("title") || !jsonObject.has("startDate") || !jsonObject.has("endDate")) {
            callback.sendObject(H5JSBridgeCallback.applyFail("缺少参数"));
            return;
        }
        PermissionManager.getInstance().requestPermissions(
                pageHost.getContext(),
                new String[]{Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR},
                800,
                new PermissionManager.PermissionCallback() {
                    @Override
                    public void onPermissionGranted() {
                        // alarmType defaults to "0". A value other than "0", "1" or "2" matches no
                        // branch, leaves id null and fails.
                        String alarmType = jsonObject.optString("alarmType", "0");
                        String id = null;
                        try {
                            if (alarmType.equals("2")) {
                                // Type 2 treats alarmDate as minutes in advance, using 3 when the
                                // key is absent, and passes true for the reminder flag.
                                id = CalendarProvider.addEvent(
                                        pageHost.getContext(),
                                        jsonObject.optString("title"),
                                        jsonObject.optString("notes"),
                                        Long.valueOf(jsonObject.optString("startDate")),
                                        Long.valueOf(jsonObject.optString("endDate")),
                                        jsonObject.has("alarmDate") ? Integer.valueOf(jsonObject.optString("alarmDate")) : 3,
                                        jsonObject.optString("location"),
                                        jsonObject.optBoolean("allDay"),
                                        true
                                );
                            } else if (alarmType.equals("1")) {
                                long time = Long.valueOf(jsonObject.optString("startDate"));
                                // Example: startDate 1,000,000 and alarmDate 400,000 give 600,000
                                // ms, which is 600 s and then 10 minutes before. A missing
                                // alarmDate makes Long.valueOf("") throw, which the catch below
                                // turns into a failure.
                                int before = (int) ((time - Long.valueOf(jsonObject.optString("alarmDate"))) / 1000 / 60);
                                id = CalendarProvider.addEvent(
                                        pageHost.getContext(),
                                        jsonObject.optString("title"),
                                        jsonObject.optString("notes"),
                                        time,
                                        Long.valueOf(jsonObject.optString("endDate")),
                                        before,
                                        jsonObject.optString("location"),
                                        jsonObject.optBoolean("allDay"),
                                        true
                                );
                            } else if (alarmType.equals("0")) {
                                // Type 0 passes 0 minutes and false for the reminder flag, so the
                                // event has no alarm.
                                id = CalendarProvider.addEvent(
                                        pageHost.getContext(),
                                        jsonObject.optString("title"),
                                        jsonObject.optString("notes"),
                                        Long.valueOf(jsonObject.optString("startDate")),
                                        Long.valueOf(jsonObject.optString("endDate")),
                                        0,
                                        jsonObject.optString("location"),
                                        jsonObject.optBoolean("allDay"),
                                        false
                                );
                            }
                        } catch (Exception e) {
                            // Any parse error, such as a non-numeric date, lands here and leaves
                            // id null, so the page gets a plain failure.
                            e.printStackTrace();
                        }
                        // A null or empty id fails; otherwise the reply is {"id": id}, which
                        // sCalendarDelete and sCalendarRead accept later.
                        if (TextUtils.isEmpty(id)) {
                            callback.sendObject(H5JSBridgeCallback.applyFail());
                        } else {
                            callback.sendObject(H5JSBridgeCallback.applySuccess(Collections.singletonMap("id", id)));
                        }
                    }

                    @Override
                    public void onPermissionDenied(String[] deniedPermissions) {
                        callback.sendObject(H5JSBridgeCallback.applyFail("缺少权限"));
                    }
                }
        );
    }

    /**
     * 日历删除事件，按 id 或按 title + startDate + endDate
     */
    @BridgeMethod
    public static void sCalendarDelete(final PageHost pageHost, final JSONObject jsonObject, final BridgeCallback callback) {
        PermissionManager.getInstance().requestPermissions(
                pageHost.getContext(),
                new String[]{Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR},
                800,
                new PermissionManager.PermissionCallback() {
                    @Override
                    public void onPermissionGranted() {
                        // An id takes precedence; the title and date lookup is used only when id
                        // is missing or empty.
                        String id = jsonObject.optString("id");
                        if (!TextUtils.isEmpty(id)) {
                            if (CalendarProvider.deleteEventById(pageHost.getContext(), id)) {
                                callback.sendObject(H5JSBridgeCallback.applySuccess());
                            } else {
                                callback.sendObject(H5JSBridgeCallback.applyFail());
                            }
                        } else {
                            // Unlike in sCalendarAdd, this check runs after permission is granted,
                            // so the prompt can appear even for a call that then fails for missing
                            // keys.
                            if (!jsonObject.has("title") || !jsonObject.has("startDate") || !jsonObject.has("endDate")) {
                                callback.sendObject(H5JSBridgeCallback.applyFail("缺少参数"));
                                return;
                            }
                            // The dates are passed as raw strings here and are not parsed as
                            // numbers.
                            if (CalendarProvider.deleteEvent(
                                    pageHost.getContext(),
                                    jsonObject.optString("title"),
                                    jsonObject.optString("startDate"),
                                    jsonObject.optString("endDate")
                            )) {
                                callback.sendObject(H5JSBridgeCallback.applySuccess());
                            } else {
                                callback.sendObject(H5JSBridgeCallback.applyFail());
                            }
                        }
                    }

                    @Override
                    public void onPermissionDenied(String[] deniedPermissions) {
                        callback.sendObject(H5JSBridgeCallback.applyFail("缺少权限"));
                    }
                }
        );
    }

    /**
     * 日历读取事件，按 id 或按 date
     */
    @BridgeMethod
    public static void sCalendarRead(final PageHost pageHost, final JSONObject jsonObject, final BridgeCallback callback) {
        PermissionManager.getInstance().requestPermissions(
                pageHost.getContext(),
                new String[]{Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR},
                800,
                new PermissionManager.PermissionCallback() {
                    @Override
                    public void onPermissionGranted() {
                        List<CalendarEvent> result;
                        String id = jsonObject.optString("id");
                        // An id takes precedence over date; either lookup's list is returned under
                        // the key "data".
                        if (!TextUtils.isEmpty(id)) {
                            // 按id查
                            result = CalendarProvider.getEventsById(pageHost.getContext(), id);
                        } else {
                            // Without an id, a missing date fails after permission has already
                            // been granted.
                            if (!jsonObject.has("date")) {
                                callback.sendObject(H5JSBridgeCallback.applyFail("缺少参数"));
                                return;
                            }
                            // 按日期查
                            result = CalendarProvider.getEventsOnDate(pageHost.getContext(), jsonObject.optString("date"));
                        }
                        callback.sendObject(H5JSBridgeCallback.applySuccess(Collections.singletonMap("data", result)));
                    }

                    @Override
                    public void onPermissionDenied(String[] deniedPermissions) {
                        callback.sendObject(H5JSBridgeCallback.applyFail("缺少权限"));
                    }
                }
        );
    }

    /**
     * 关闭自身
     */
    @BridgeMethod
    public static void sCloseMyself(final PageHost pageHost, final JSONObject jsonObject, final BridgeCallback callback) {
        // The success reply is sent before finish, while the page hosting the bridge still exists;
        // without an activity the failure says no container host was found in the page stack.
        if (pageHost.getPageControl().getActivity() != null) {
            callback.sendObject(H5JSBridgeCallback.applySuccess());
            pageHost.getPageControl().getActivity().finish();
        } else {
            callback.sendObject(H5JSBridgeCallback.applyFail("页面栈中未发现容器宿主"));
        }
    }

    /**
     * 从文件路径获取base64数据
     */
    @BridgeMethod
    public static void sGetFileBase64(final PageHost pageHost, final JSONObject jsonObject, final BridgeCallback callback) {
        if (!jsonObject.has("path")) {
            callback.sendObject(H5JSBridgeCallback.applyFail());
            return;
        }
        Uri uri = Uri.parse(jsonObject.optString("path"));
        File file = new File(uri.getPath());
        // Missing files and any file inside the app's own data directory are refused with a plain
        // failure.
        if (!file.exists() || isPrivateFile(pageHost, file)) {
            callback.sendObject(H5JSBridgeCallback.applyFail());
            return;
        }
        try {
            // Any read error is caught and reported as a failure, without a message.
            String data = AssetPathResolver.readBase64(uri.getPath());
            callback.sendObject(H5JSBridgeCallback.applySuccess(data));
        } catch (Exception e) {
            callback.sendObject(H5JSBridgeCallback.applyFail());
        }
    }

    /**
     * Reports whether a file resolves into the app's data directory. Canonical paths resolve ".."
     * and symbolic links, so a path that only reaches dataDir through them is still caught.
     */
    private static boolean isPrivateFile(PageHost pageHost, File file) {
        try {
            String dataDir = new File(pageHost.getContext().getApplicationInfo().dataDir).getCanonicalPath();
            String path = file.getCanonicalPath();
            // The separator suffix keeps a sibling such as dataDir + "2" from matching dataDir by
            // prefix alone.
            return path.equals(dataDir) || path.startsWith(dataDir + File.separator);
        } catch (Exception e) {
            // Any error while resolving paths counts as private, so the file is refused.
            return true;
        }
    }

    /**
     * 设置粘贴板内容
     *
     * @code 0 text 字符串 设置文字粘贴板的內容
     */
    @BridgeMethod
    public static void sSetClipboardData(final PageHost pageHost, final JSONObject jsonObject, final BridgeCallback callback) {
        // A missing text key becomes an empty string, which is copied, and success is still
        // returned.
        ClipboardUtils.copyText(pageHost.getContext(), jsonObject.optString("text"));
        callback.sendObject(H5JSBridgeCallback.applySuccess());
    }

    /**
     * 设置 URL 屏蔽规则，按权重从高到低排序后交给 WebViewClient
     *
     * @code 0 data 字符串 规则数据：JsonArray转换成的字符串，请参照URLShieldRule实体类
     */
    @BridgeMethod
    public static void sSetURLShieldRules(final PageHost pageHost, final JSONObject jsonObject, final BridgeCallback callback) {
        if (!jsonObject.has("data")) {
            callback.sendObject(H5JSBridgeCallback.applyFail());
            return;
        }
        // The data value is a JSON array string parsed into URLShieldRule objects.
        List<URLShieldRule> rules = GsonHelper.fromJson(jsonObject.optString("data"), new TypeToken<ArrayList<URLShieldRule>>() {
        }.getType());
        // A null or empty rule list fails and leaves the client's existing rules in place.
        if (!CollectionUtils2.isNotEmpty(rules)) {
            callback.sendObject(H5JSBridgeCallback.applyFail());
        } else {
            Collections.sort(rules, new Comparator<URLShieldRule>() {
                @Override
                public int compare(URLShieldRule o1, URLShieldRule o2) {
                    // Sorts from highest to lowest weight; for example, weights 1, 5 and 3 come
                    // out as 5, 3, 1.
                    return o2.getWeight() - o1.getWeight();
                }
            });
            ((X5WebViewClient) pageHost.getPageController().getDelegate().listener).setUrlShieldRules(rules);
            callback.sendObject(H5JSBridgeCallback.applySuccess());
        }
    }

    @BridgeMethod
    public static void wCloseWebView(PageHost pageHost, JSONObject jsonObject, BridgeCallback callback) {
        // Closes the page through its controller and sends no reply.
        pageHost.getPageController().close();
    }

    @BridgeMethod
    public static void wEnv(PageHost pageHost, JSONObject jsonObject, BridgeCallback callback) {
        Activity activity = pageHost.getPageControl().getActivity();
        Map<String, Object> map = new HashMap<>();
        // 补充发送设备信息
        String name = DeviceUtils.getManufacturer();
        String model = DeviceUtils.getModel();
        // Builds the device name: when the model already starts with the manufacturer, the model
        // alone is used. Example: "Acme" with "Acme X1" gives "Acme X1", and "Acme" with "X1" also
        // gives "Acme X1".
        if (!model.startsWith(name)) {
            name = name + " " + model;
        } else {
            name = model;
        }
        H5EnvResponse env = new H5EnvResponse(name, Integer.toString(Build.VERSION.SDK_INT), AppInfo.getChannel(activity));
        // The fields of H5EnvResponse are flattened into the map first, so the keys added after
        // them sit at the same level.
        map.putAll(ParamConverter.toMap(env));
        // 环境标记
        String envFlag = DiagnosticSwitches.getInstance().getEnvFlag();
        if (StringUtils.isNotEmpty(envFlag)) {
            // The environment flag key is added only when the flag is non-empty.
            map.put("x-env-flag", envFlag);
        }
        // 是否越狱
        map.put("jailbroken", OSUtils.isRooted() ? "已越狱" : "未越狱");
        callback.sendObject(H5JSBridgeCallback.applySuccess(map));
    }

    @BridgeMethod
    public static void wHideLoading(PageHost pageHost, JSONObject jsonObject, BridgeCallback callback) {
        // The page controller is cast to IController to reach its loading view; the reply carries
        // "true" and null.
        IController controller = (IController) pageHost.getPageControl().getController();
        controller.getLoadingView().hideLoading();
        callback.sendObject(H5JSBridgeCallback.applySuccess("true", null));
    }

    @BridgeMethod
    public static void wOpenWebView(PageHost pageHost, JSONObject jsonObject, BridgeCallback callback) {
        String url = jsonObject.optString("url");
        if (TextUtils.isEmpty(url)) {
            callback.sendObject(H5JSBridgeCallback.applyFail());
            return;
        }
        Router.getInstance().openWebView(pageHost.getPageControl().getActivity(), url, null, new ArrivalCallback() {
            @Override
            public void onArrival(Postcard postcard) {
                callback.sendObject(H5JSBridgeCallback.applySuccess());
            }
        });
    }

    @BridgeMethod
    public static void wShowLoading(PageHost pageHost, JSONObject jsonObject, BridgeCallback callback) {
        String msg = jsonObject.optString("text");
        IController controller = (IController) pageHost.getPageControl().getController();
        // The message is shown only while the activity is not finishing; otherwise the page gets a
        // failure carrying "false". A missing text shows an empty message.
        if (!pageHost.getPageControl().getActivity().isFinishing()) {
            controller.getLoadingView().showMessage(msg);
            callback.sendObject(H5JSBridgeCallback.applySuccess("true", null));
        } else {
            callback.sendObject(H5JSBridgeCallback.applyFail("false"));
        }
    }

    @BridgeMethod
    public static void wTel(PageHost pageHost, JSONObject jsonObject, BridgeCallback callback) {
        String tel = jsonObject.optString("number");
        if (TextUtils.isEmpty(tel)) {
            // An empty number returns without a reply, as does the POS branch below after its
            // toast.
            return;
        }
        if (DeviceInfo2.isPosDevice()) {
            ToastUtils.showToast(" POS设备不支持该功能！");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:" + tel));
        // FLAG_ACTIVITY_NEW_TASK starts the dialer as its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        pageHost.getPageControl().getActivity().startActivity(intent);
    }

    @BridgeMethod
    public static void wVersion(PageHost pageHost, JSONObject jsonObject, BridgeCallback callback) {
        // Returns the app's version name, looked up through IntentUtils, wrapped in
        // H5VersionResponse.
        H5VersionResponse response = new H5VersionResponse(IntentUtils.getVersionName(pageHost.getContext()));
        callback.sendObject(H5JSBridgeCallback.applySuccess(response));
    }

    @BridgeMethod
    public static void wWebEngine(PageHost pageHost, JSONObject jsonObject, BridgeCallback callback) {
        String data;
        // When the host's view is an android.webkit.WebView, the reply joins the package name,
        // process id and device name with an HTML line break; any other view reports "system".
        if (pageHost.getWebView() instanceof WebView) {
            data = pageHost.getContext().getPackageName() + "-pid:" + Process.myPid()
                    + "</br>" + Build.MANUFACTURER + " " + Build.MODEL;
        } else {
            data = "system";
        }
        callback.sendObject(H5JSBridgeCallback.applySuccess(new H5StringResponse(data)));
    }

    @BridgeMethod
    public static void wxPay(PageHost view, JSONObject obj, BridgeCallback callback) {
    }
}
