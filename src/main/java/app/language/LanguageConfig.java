package app.language;

import android.content.Context;
import android.content.SharedPreferences;

import com.brisatix.util.app.BaseApplication;

import app.config4.EnvConfig;

public class LanguageConfig {
    //Test values are used when the test environment flag is set
    // The environment's host, or the server that EnvConfig's setting names (its host and port)
    public static final String domain =  EnvConfig.host("https://translations.example", "https://translations-test.example", "https://translations.example").replaceFirst("^[a-z]+://", "");

    public static final String appKey =  EnvConfig.isTest ? "TEST_APP_KEY_PLACEHOLDER" : "APP_KEY_PLACEHOLDER";

    public static final String PREFS = "language_config";
    public static final String KEY_LANGUAGE = "language";
    public static final String KEY_TRANSLATION = "translation_";

    public static LanguageConfig instance;

    public static LanguageConfig getInstance() {
        if (instance == null) {
            instance = new LanguageConfig();
        }
        return instance;
    }

    public SharedPreferences prefs() {
        return BaseApplication.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The chosen language code, or defaultLanguage when none was chosen. */
    public String getLanguage(String defaultLanguage) {
        return prefs().getString(KEY_LANGUAGE, defaultLanguage);
    }

    public void setLanguage(String language) {
        prefs().edit().putString(KEY_LANGUAGE, language).apply();
    }

    /** Stores the translation table (JSON object of source text to translated text) of a language. */
    public void saveTranslation(String language, String translationJson) {
        prefs().edit().putString(KEY_TRANSLATION + language, translationJson).apply();
    }

    public String getTranslation(String language) {
        return prefs().getString(KEY_TRANSLATION + language, null);
    }
}
