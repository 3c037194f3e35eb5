package i18n;

import android.text.TextUtils;

import org.json.JSONObject;

import app.language.LanguageConfig;
import language.StringCollector;

/**
 * Translates the app's own (Chinese) texts into the chosen language with the translation table
 * saved in LanguageConfig; a text with no translation stays as it is and is collected for upload.
 */
public class TextLocalizer {
    private static final TextLocalizer INSTANCE = new TextLocalizer();

    public static TextLocalizer getInstance() {
        return INSTANCE;
    }

    public String localize(String text) {
        String language = LanguageConfig.getInstance().getLanguage("zh-CN");
        if (TextUtils.isEmpty(text) || "zh-CN".equals(language)) {
            return text;
        }
        String table = LanguageConfig.getInstance().getTranslation(language);
        if (!TextUtils.isEmpty(table)) {
            try {
                String translated = new JSONObject(table).optString(text, null);
                if (!TextUtils.isEmpty(translated)) {
                    return translated;
                }
            } catch (Exception ignored) {
                // An unreadable table counts as no translation.
            }
        }
        StringCollector.getInstance().add(text);
        return text;
    }
}
