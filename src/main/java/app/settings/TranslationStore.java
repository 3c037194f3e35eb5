package app.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.brisatix.util.app.BaseApplication;

/**
 * The app's UI translations by language code ("zh-CN", "en", "ms") and the language the user
 * chose, kept in SharedPreferences.
 */
public class TranslationStore {

    public static final String NAME = "translations";
    public static final String KEY_LANGUAGE = "language";
    public static final String KEY_TRANSLATION = "translation_";

    public static volatile TranslationStore instance;

    public final SharedPreferences preferences;

    public TranslationStore(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static TranslationStore getInstance() {
        if (instance == null) {
            synchronized (TranslationStore.class) {
                if (instance == null) {
                    instance = new TranslationStore(BaseApplication.getInstance());
                }
            }
        }
        return instance;
    }

    /**
     * The saved translation JSON of a language, or null when none was saved.
     */
    public String getTranslation(String language) {
        return preferences.getString(KEY_TRANSLATION + language, null);
    }

    public String getSavedLanguage(String defaultLanguage) {
        return preferences.getString(KEY_LANGUAGE, defaultLanguage);
    }
}
