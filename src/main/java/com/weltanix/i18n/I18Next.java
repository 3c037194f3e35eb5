package com.weltanix.i18n;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The app's translation table: a loader takes a translation file (JSON, text key to translated
 * text, nested objects giving dotted keys) and load() makes it the table in use.
 */
public class I18Next {
    private static final I18Next INSTANCE = new I18Next();

    public final Map<String, String> translations = new HashMap<>();

    public static I18Next getInstance() {
        return INSTANCE;
    }

    public Loader loader() {
        return new Loader();
    }

    public class Loader {
        private final Map<String, String> loaded = new HashMap<>();

        /** Reads one translation file; an unreadable one adds nothing. */
        public Loader from(String json) {
            try {
                flatten("", new JSONObject(json));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return this;
        }

        private void flatten(String prefix, JSONObject object) {
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                Object value = object.opt(key);
                if (value instanceof JSONObject) {
                    flatten(prefix + key + ".", (JSONObject) value);
                } else if (value != null) {
                    loaded.put(prefix + key, String.valueOf(value));
                }
            }
        }

        /** Replaces the table in use with what was read. */
        public void load() {
            synchronized (translations) {
                translations.clear();
                translations.putAll(loaded);
            }
        }
    }
}
