/*
 * Discovers native bridge plugins listed in JSON asset files and registers them with JsBridge2.
 * loadPlugins reads the .json files under h5_plugin/module through loadPluginMetas, resolves each
 * entry's class with loadPluginClass and registers only JsBridge subclasses. Failures are printed,
 * never thrown, and a bad class entry does not stop the others.
 */
package app.webview;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.jsbridge.JsBridge;
import app.jsbridge.JsBridge2;

public final class PluginLoader {
    public static final String TAG = "H5PluginContainer";
    public static final ClassLoader CLASS_LOADER = PluginLoader.class.getClassLoader();

    public static List<JSONObject> loadPluginMetas(Context resContext, String folderName) {
        AssetManager assetManager = resContext.getAssets();
        List<JSONObject> metas = new ArrayList<>();
        try {
            String[] fileNames = assetManager.list(folderName);
            // A null or empty listing yields an empty list.
            if (fileNames != null && fileNames.length > 0) {
                for (String fileName : fileNames) {
                    // The suffix check is case-sensitive, so a file named X.JSON is skipped.
                    if (!fileName.endsWith(".json")) {
                        continue;
                    }
                    new StringBuilder().append("Parse plugin meta info >>> ").append(fileName);
                    InputStream is = assetManager.open(folderName + "/" + fileName);
                    BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                    StringBuffer buffer = new StringBuffer();
                    String line;
                    try {
                        // Lines are joined without separators; JSON treats line breaks as
                        // whitespace, so parsing is unaffected.
                        while ((line = reader.readLine()) != null) {
                            buffer.append(line);
                        }
                    } finally {
                        reader.close();
                    }
                    // Each file must hold a top-level JSON array; entries that are not objects,
                    // e.g. a bare string, are skipped.
                    JSONArray array = new JSONArray(buffer.toString());
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject meta = array.optJSONObject(i);
                        if (meta == null) {
                            continue;
                        }
                        metas.add(meta);
                    }
                }

            }
        } catch (IOException e) {
            // The try wraps the whole loop, so one unreadable or malformed file ends the scan and
            // only metas collected so far are returned.
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return metas;
    }

    public static Class<?> loadPluginClass(String clazzPath, ClassLoader classLoader) throws ClassNotFoundException {
        if (classLoader == null) {
            // A null loader means this class's own loader; loadClass throws ClassNotFoundException
            // rather than returning null.
            classLoader = CLASS_LOADER;
        }
        return classLoader.loadClass(clazzPath);
    }

    public static void loadDefaultPlugins(Context context) {
        loadPlugins(context, null);
    }


    public static void loadPlugins(Context resContext, ClassLoader loader) {
        try {
            List<JSONObject> metas = loadPluginMetas(resContext, "h5_plugin/module");
            for (JSONObject meta : metas) {
                // A null fallback gives null for a missing key, so entries lacking name or class
                // are skipped.
                String pluginName = meta.optString("name", null);
                String clazz = meta.optString("class", null);
                if (pluginName == null || clazz == null) {
                    continue;
                }
                try {
                    Class<?> pluginClass = loadPluginClass(clazz, loader);
                    if (pluginClass == null) {
                        continue;
                    }
                    // 只注册 JsBridge 的子类
                    if (!JsBridge.class.isAssignableFrom(pluginClass)) {
                        new StringBuilder().append("Class ").append(clazz).append(" is not a subclass of IBridge");
                        continue;
                    }
                    // asSubclass cannot fail here because the isAssignableFrom check passed.
                    JsBridge2.registerNativeClass(pluginClass.asSubclass(JsBridge.class));
                    new StringBuilder().append("Module plugin [").append(pluginName).append("][clazz:").append(pluginClass)
                            .append("]");
                } catch (ClassNotFoundException | RuntimeException | LinkageError ex) {
                    // One missing or broken class is printed and the loop moves on to the next
                    // entry.
                    ex.printStackTrace();
                }
            }
        } catch (Throwable ex) {
            // Keeps any other failure, errors included, from escaping to the caller.
            ex.printStackTrace();
        }
    }

}
