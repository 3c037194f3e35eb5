// Stand-in for the Weex plugin loader (not served by any registry): registers with the engine the native modules and components that the app's assets/weex_plugin/*.json list ([{"name", "class"}], a component with "type": "component" and its "appendTree", the plugin list that the library's build step would make); a class that is not in the build is skipped.
package com.alibaba.weex.plugin.loader;

import android.content.Context;
import android.util.Log;

import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.common.WXException;
import com.taobao.weex.common.WXModule;
import com.taobao.weex.ui.component.WXComponent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class WeexPluginContainer {
    private static final String TAG = "WeexPluginContainer";
    private static final String FOLDER = "weex_plugin";

    public static void loadAll(Context context) {
        try {
            String[] files = context.getAssets().list(FOLDER);
            for (String file : files == null ? new String[0] : files) {
                if (!file.endsWith(".json")) {
                    continue;
                }
                JSONArray entries = new JSONArray(read(context.getAssets().open(FOLDER + "/" + file)));
                for (int i = 0; i < entries.length(); i++) {
                    JSONObject entry = entries.getJSONObject(i);
                    register(entry.getString("name"), entry.getString("class"), entry.optString("type"), entry.optBoolean("appendTree"));
                }
            }
        } catch (IOException | JSONException e) {
            Log.w(TAG, "cannot read the Weex plugin list", e);
        }
    }

    private static void register(String name, String className, String type, boolean appendTree) {
        try {
            if ("component".equals(type)) {
                WXSDKEngine.registerComponent(name, Class.forName(className).asSubclass(WXComponent.class), appendTree);
                return;
            }
            WXSDKEngine.registerModule(name, Class.forName(className).asSubclass(WXModule.class));
        } catch (ClassNotFoundException | ClassCastException | WXException e) {
            Log.w(TAG, "Weex " + (type.isEmpty() ? "module " : type + " ") + name + " not registered: " + e);
        }
    }

    private static String read(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
