/*
 * Starts the scan page for a bridge call and returns its text result. dispatch keeps the caller's
 * listener in a field and launches the page for a result. The constructor registers this object
 * with EventBus2, so onActivityResult later receives the outcome and passes the result extra to
 * that listener.
 */
package app.bridge2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.utils.TextUtils;

import java.util.Map;

import app.bridge.ActivityHost;
import app.bridge.ActivityResultListener;
import app.bridge.EventBus2;
import plugin.JsBridgeHandler;
import router.Router;

public class ScanCodeModule implements JsBridgeHandler, ActivityResultListener {

    public MessageCallback scanListener;

    public ScanCodeModule() {
        EventBus2.getInstance().addListener(this);
    }

    @Override
    public void register(MessageCallback onScanCodeListener) {
        // Opens the scan page directly; the passed listener is not stored.
        Router.getInstance().open("/page/widget/scan");
    }

    @Override
    public void dispatch(ActivityHost wsModule, Map<String, Object> params, MessageCallback onDeviceListener) {
        // Only the latest dispatch's listener is kept; a second call replaces the first.
        this.scanListener = onDeviceListener;
        String title = (String) params.get("title");
        String desc = (String) params.get("desc");
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(title))
            bundle.putString("title", title);
        if (!TextUtils.isEmpty(desc))
            bundle.putString("desc", desc);
        Router.getInstance()
                .build("/page/widget/scan")
                .withBundle(bundle)
                .startForResult(wsModule.getActivityCompact(), 10019);
    }

    @Override
    public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Handles only a RESULT_OK for request 10019 while a listener is set, and returns true in
        // that case; every other result returns false.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 10019) {
                if (scanListener != null) {
                    scanListener.onResult(data.getStringExtra("result"));
                    return true;
                }
            }
        }
        return false;
    }
}
