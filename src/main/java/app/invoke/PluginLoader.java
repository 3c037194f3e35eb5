/*
 * Reads module declarations from JSON files in an asset folder and registers each declared class
 * with ModuleManager. listPluginMetas gathers every object from the top-level array of each
 * ".json" file. loadPluginsWithLoader then loads each entry's "class" through the given class
 * loader, or through this class's own loader when none is given, and registers it under the
 * entry's "name". Failures are printed rather than thrown, so they never reach the caller.
 */
package app.invoke;

import android.content.Context;
import android.content.res.AssetManager;

import com.brisatix.app.module.WSBaseModule;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PluginLoader {

    public static final String TAG = "WSModuleContainer";

    /**
     * Fallback loader for loadPluginClass when the caller passes none.
     */
    public static final ClassLoader CLASS_LOADER = PluginLoader.class.getClassLoader();

    /**
     * For example, a file holding [{"name":"m","class":"a.B"}, 5] yields one object, because
     * optJSONObject returns null for the 5 and it is dropped. A file whose top level is not an
     * array, or any read error, ends the whole scan at that file. The objects gathered from
     * earlier files are still returned.
     */
    public static List<JSONObject> listPluginMetas(Context context, String folder) {
        AssetManager assets = context.getAssets();
        List<JSONObject> metas = new ArrayList<>();
        try {
            String[] jsonFiles = assets.list(folder);
            if (jsonFiles != null && jsonFiles.length > 0) {
                for (String fileName : jsonFiles) {
                    // Only names that end exactly in ".json" are read; every other entry in the
                    // folder is ignored.
                    if (fileName.endsWith(".json")) {
                        new StringBuilder().append("Parse plugin meta info >>> ").append(fileName);
                        StringBuffer buffer = new StringBuffer();
                        try (InputStream inputStream = assets.open(folder + "/" + fileName);
                             BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream))) {
                            String line;
                            // Lines are joined without separators, which is harmless because JSON
                            // does not depend on line breaks.
                            while ((line = reader.readLine()) != null) {
                                buffer.append(line);
                            }
                        }

                        JSONArray cfg = new JSONArray(buffer.toString());
                        for (int i = 0; i < cfg.length(); i++) {
                            JSONObject configObj = cfg.optJSONObject(i);
                            if (configObj != null) {
                                metas.add(configObj);
                            }
                        }
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return metas;
    }

    /**
     * A null loader falls back to the one that loaded PluginLoader.
     */
    public static Class<?> loadPluginClass(String clazz, ClassLoader loader) throws ClassNotFoundException {
        return (loader == null ? CLASS_LOADER : loader).loadClass(clazz);
    }

    public static void loadPlugins(Context context) {
        loadPluginsWithLoader(context, null);
    }

    /**
     * An entry without both "name" and "class" is skipped, because optString with a null default
     * returns null for an absent key. A class that does not extend WSBaseModule is also skipped.
     * A class that fails to load or register is logged and only that entry is skipped.
     */
    public static void loadPluginsWithLoader(Context context, ClassLoader loader) {
        try {
            List<JSONObject> pluginMetas = listPluginMetas(context, "brisatix_module");
            for (JSONObject moduleConfig : pluginMetas) {
                // Names are not checked for duplicates here. When two entries share a name, both
                // are queued, and putNativeModule keeps the first factory stored.
                String name = moduleConfig.optString("name", null);
                String clazz = moduleConfig.optString("class", null);
                if (name != null && clazz != null) {
                    try {
                        // A missing or failing class is logged and only that entry is skipped.
                        Class<?> aClass = loadPluginClass(clazz, loader);
                        if (aClass == null) {
                            continue;
                        }

                        // Only after this check is the cast to a WSBaseModule subclass sound. The
                        // class is then passed to registerModule, so its factory is stored later
                        // on the bridge thread and no instance is built until the module is first
                        // called.
                        if (!WSBaseModule.class.isAssignableFrom(aClass)) {
                            new StringBuilder().append("Class ").append(clazz).append(" is not a subclass of WSModule");
                            continue;
                        }

                        //noinspection unchecked
                        ModuleManager.registerModule(name, (Class<? extends WSBaseModule>) aClass);
                        new StringBuilder().append("Module plugin [")
                                .append(name)
                                .append("][clazz:")
                                .append(aClass)
                                .append("]");
                    } catch (ClassNotFoundException | RuntimeException | LinkageError e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Throwable ex) {
            // 加载插件出错时忽略
            ex.printStackTrace();
        }
    }
}
