/*
 * Opens scanner pages for the web page, but only after camera permission is granted. Each scan
 * method copies the page's text options into a Bundle and calls openCameraPermission. Only in the
 * granted branch does it store the bridge callback's port with the page controller under an event
 * name. It then starts its scan page for a result with its own request code. Neither method
 * replies through the callback directly.
 */
package com.brisatix.rennevel.widget.x5.module;

import android.Manifest;
import android.os.Bundle;

import com.alibaba.android.arouter.utils.TextUtils;
import com.alibaba.fastjson.TypeReference;
import com.brisatix.webview.module.H5BaseModule;

import java.io.Serializable;
import java.util.Map;

import app.jsbridge.BridgeCallback;
import app.webview.client.PageHost;
import app.webview.client.PermissionCallback;

import util.json.FastJsonUtils;

import router.Router;

import app.bridge3.BridgeMethod;

import org.json.JSONObject;

import report.ErrorReporter;

public class ScanModule extends H5BaseModule {
    @Override
    public String moduleName() {
        return "scan";
    }

    /**
     * On denial, error 10002 is reported to ErrorReporter and the runnable is never run, so no
     * scan page opens; request code 2 and the trailing false are passed straight to
     * requestPermissions.
     */
    private static void openCameraPermission(final PageHost container, final Runnable runnable) {
        container.requestPermissions(new String[]{Manifest.permission.CAMERA}, 2, new PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                runnable.run();
            }

            @Override
            public void onPermissionDenied(String[] permissions) {
                ErrorReporter.report(10002);
            }
        }, false);
    }

    @BridgeMethod
    public static void sTerminalScan(final PageHost container, JSONObject args, final BridgeCallback callback) {
        final Bundle options = new Bundle();
        // The value read from the "dest" argument is stored in the options under "desc", and only
        // when non-empty.
        String desc = args.optString("dest");
        if (!TextUtils.isEmpty(desc)) {
            options.putString("desc", desc);
        }
        openCameraPermission(container, new Runnable() {
            @Override
            public void run() {
                // The port is stored under "terminalScan" before navigation starts, and the scan
                // page opens with request code 10005.
                container.getPageController().getPageController().addCallback("terminalScan", callback.getPort());
                Router.getInstance().build("/page/terminal/scan").withBundle(options)
                        .navigateForResult(container.getActivityCompact(), 10005);
            }
        });
    }

    @BridgeMethod
    public static void wScan(final PageHost container, JSONObject args, final BridgeCallback callback) {
        String title = args.optString("title");
        String dest = args.optString("desc");
        final Bundle options = new Bundle();
        if (!TextUtils.isEmpty(title)) {
            options.putString("title", title);
        }
        if (!TextUtils.isEmpty(dest)) {
            options.putString("desc", dest);
        }
        // The "extra" object is parsed into a map with FastJson and stored as a Serializable, so
        // the scan page receives it inside the Bundle.
        if (args.has("extra")) {
            options.putSerializable("extra", (Serializable) FastJsonUtils.parseObjectType(
                    args.optJSONObject("extra").toString(), new TypeReference<Map<String, Object>>() {
                    }.getType()));
        }
        openCameraPermission(container, new Runnable() {
            @Override
            public void run() {
                // The port is stored under "OnScanCode" before the widget scan page opens with
                // request code 10000.
                container.getPageController().getPageController().addCallback("OnScanCode", callback.getPort());
                Router.getInstance().build("/page/widget/scan").withBundle(options)
                        .navigateForResult(container.getPageControl().getActivity(), 10000);
            }
        });
    }
}
