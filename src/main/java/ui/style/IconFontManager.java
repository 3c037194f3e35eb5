/*
 * Process-wide holder for an icon font, an icon-name map and colour styles, all read from app
 * assets. init must run first so the asset reads have a context. getIcon and getColor load their
 * JSON lazily whenever their map is still empty, so a missing or empty asset is simply read again
 * on the next call; reloadStyles merges another style file into the same map by style name.
 */
package ui.style;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;

import com.alibaba.fastjson.TypeReference;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.push.actions.FileUtils;
import util.json.FastJsonUtils;

public class IconFontManager {

    public Typeface customTypeface;

    public Map<String, String> iconMap = new HashMap();

    public String iconFontFileName = "font/sqb-icons.ttf";

    public String iconMapFileName = "font/sqb-icons.json";

    /**
     * Selects the entry of styles that getColor reads; the default equals ThemeMode.STANDARD.
     */
    public String currentStyleName = "standard";

    /**
     * Keyed by StyleConfig name; a later entry with the same name replaces the earlier one.
     */
    public Map<String, StyleConfig> styles = new HashMap();

    public String styleFileName = "sui_style.json";

    public Context context;

    public static class SingletonHolder {

        public static IconFontManager instance = new IconFontManager();
    }

    public static IconFontManager getInstance() {
        return SingletonHolder.instance;
    }

    private void loadIcons(String token) {
        String jsonContent = null;
        try {
            jsonContent = FileUtils.readAssetText(this.context, token);
            if (TextUtils.isEmpty(jsonContent)) {
                return;
            }
            // The anonymous TypeReference subclass keeps the full Map<String, String> type, which
            // a plain class literal would lose to erasure.
            Type token2 = new TypeReference<Map<String, String>>() {

            }.getType();
            this.iconMap = (Map) FastJsonUtils.parseObjectType(jsonContent, token2);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void loadStyles() {
        loadStyleFile(this.styleFileName);
    }

    /**
     * Adds to styles without clearing them, so styles absent from this file survive.
     */
    private void loadStyleFile(String token) {
        String typefaceJson = null;
        try {
            typefaceJson = FileUtils.readAssetText(this.context, token);
            if (TextUtils.isEmpty(typefaceJson)) {
                return;
            }
            List<StyleConfig> configs = FastJsonUtils.parseList(typefaceJson, StyleConfig.class);
            if (configs != null && !configs.isEmpty()) {
                for (StyleConfig config : configs) {
                    this.styles.put(config.getName(), config);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void reloadStyles(String token) {
        loadStyleFile(token);
    }

    public void init(Context context) {
        // Keeping the application context avoids holding on to an activity in this long-lived
        // singleton.
        this.context = context.getApplicationContext();
    }

    public Typeface getTypeface() {
        Typeface typeface = this.customTypeface;
        // Without customTypeface a new Typeface is created from the asset on every call.
        return typeface == null ? Typeface.createFromAsset(this.context.getAssets(), this.iconFontFileName) : typeface;
    }

    public int getColor(String colorName) {
        if (TextUtils.isEmpty(colorName)) {
            return 0;
        }
        if (this.styles.isEmpty()) {
            loadStyles();
        }
        // If currentStyleName names no loaded style, 0 is returned. colorName must be a key in its
        // colorValues with a value Color.parseColor accepts.
        StyleConfig style = this.styles.get(this.currentStyleName);
        Map<String, String> colorValues = style == null ? null : style.getColorValues();
        if (colorValues == null || colorValues.isEmpty()) {
            return 0;
        } else {
            return Color.parseColor(colorValues.get(colorName));
        }
    }

    public String getIcon(String key) {
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        if (this.iconMap.isEmpty()) {
            loadIcons(this.iconMapFileName);
        }
        // A key absent from the map yields null, not the empty string returned for an empty key.
        return this.iconMap.get(key);
    }

    public IconFontManager() {
    }
}
