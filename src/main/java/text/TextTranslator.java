/*
 * Translates texts through a cached key-to-text table that is built from the JSON string
 * LanguageConfig stores for the current language. translate() asks table() for the map on each
 * call, and table() parses again only when that stored string has changed. The many one-argument
 * aliases all lead to translate(); the pattern variants lead to format(). The TextView setters do
 * nothing for a null view and otherwise write the result with setText. The singleton's table and
 * tableJson fields are shared by every caller, and table() is synchronized.
 */
package text;

import java.util.Locale;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.language.LanguageConfig;

/**
 * Translates the app's (Chinese) source texts into the chosen language with the translation
 * table that LanguageConfig stores for it; a text without a translation stays as it is. The
 * set* methods write the translated (and formatted) text into a TextView.
 */
public class TextTranslator {
    /**
     * When the current language equals this tag, no table is fetched and every text comes back
     * unchanged.
     */
    public static final String SOURCE_LANGUAGE = "zh-CN";

    /**
     * Shared instance, created on the first getInstance call.
     */
    public static TextTranslator instance;

    /**
     * The JSON string the current table was parsed from. It starts as null, which matches the null
     * JSON used for the source language, so no parse happens in that case.
     */
    public String tableJson;
    public Map<String, String> table = new HashMap<>();

    public static TextTranslator getInstance() {
        if (instance == null) {
            instance = new TextTranslator();
        }
        return instance;
    }

    public static TextTranslator get() {
        return getInstance();
    }

    /** The table of the current language, re-read when LanguageConfig holds a new one. */
    public synchronized Map<String, String> table() {
        String language = LanguageConfig.getInstance().getLanguage(SOURCE_LANGUAGE);
        // The source language gets a null JSON, which yields an empty table, so every text passes
        // through.
        String json = SOURCE_LANGUAGE.equals(language) ? null : LanguageConfig.getInstance().getTranslation(language);
        // TextUtils.equals treats two nulls as equal, so the map is rebuilt only when the stored
        // string really differs.
        if (!TextUtils.equals(json, tableJson)) {
            Map<String, String> parsed = new HashMap<>();
            if (json != null) {
                try {
                    JSONObject object = new JSONObject(json);
                    for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        // optString gives non-string values their string form, for example the
                        // number 5 becomes "5".
                        parsed.put(key, object.optString(key));
                    }
                } catch (JSONException e) {
                    // Malformed JSON leaves an empty table rather than a partial one. tableJson
                    // still records the bad string, so it is not parsed again on every call.
                    parsed.clear();
                }
            }
            // A new map replaces the old one instead of being written into, so a map returned
            // earlier is not changed.
            table = parsed;
            tableJson = json;
        }
        return table;
    }

    public String translate(CharSequence text) {
        if (text == null) {
            return null;
        }
        String source = text.toString();
        // The lookup uses the exact whole string, so "Save " with a trailing space does not find a
        // key "Save".
        String translated = table().get(source);
        // A key mapped to "" also falls back to the source text.
        return TextUtils.isEmpty(translated) ? source : translated;
    }

    public String translate(Context context, int resId) {
        return translate(context.getString(resId));
    }

    /**
     * This and the other one-argument variants up to localize return translate(text) as it is,
     * with no styling added.
     */
    public String style(CharSequence text) {
        return translate(text);
    }

    public String styleText(CharSequence text) {
        return translate(text);
    }

    public String toStyled(CharSequence text) {
        return translate(text);
    }

    public String convert(CharSequence text) {
        return translate(text);
    }

    public String apply(CharSequence text) {
        return translate(text);
    }

    public String format(CharSequence text) {
        return translate(text);
    }

    public String getText(CharSequence text) {
        return translate(text);
    }

    public String getString(CharSequence text) {
        return translate(text);
    }

    public String parse(CharSequence text) {
        return translate(text);
    }

    public String localize(CharSequence text) {
        return translate(text);
    }

    public String getString(Context context, int resId) {
        return translate(context, resId);
    }

    /**
     * The context is not used.
     */
    public String getString(Context context, CharSequence text) {
        return translate(text);
    }

    public String getStyledText(Context context, int resId) {
        return translate(context, resId);
    }

    public String styleRes(Context context, int resId) {
        return translate(context, resId);
    }

    /** The translated pattern filled with args. */
    public String format(CharSequence pattern, Object... args) {
        String translated = translate(pattern);
        // With no args the translated pattern is returned unformatted, so a % in it is left alone.
        // With args, String.format uses the default locale: "%d items" with 3 gives "3 items".
        // Specifiers that do not fit the args throw IllegalFormatException.
        return translated == null || args == null || args.length == 0 ? translated : String.format(translated, args);
    }

    public void setText(TextView view, CharSequence text) {
        if (view != null) {
            view.setText(translate(text));
        }
    }

    public void setText(TextView view, CharSequence pattern, Object... args) {
        setFormattedText(view, pattern, args);
    }

    public void setText(TextView view, int resId) {
        if (view != null) {
            // The resource is resolved with the view's own context.
            view.setText(translate(view.getContext(), resId));
        }
    }

    public void setFormattedText(TextView view, CharSequence pattern, Object... args) {
        if (view != null) {
            view.setText(format(pattern, args));
        }
    }

    /** The pattern formatted in the given locale's conventions. */
    public void setFormattedText(Locale locale, TextView view, CharSequence pattern, Object... args) {
        if (view != null) {
            // String.valueOf turns a null translation into "null". Unlike format(pattern, args),
            // this always formats, even when args is empty.
            view.setText(String.format(locale, String.valueOf(translate(pattern)), args));
        }
    }

    public void setFormatText(TextView view, CharSequence pattern, Object... args) {
        // This and the setters below forward to the locale-less setFormattedText.
        setFormattedText(view, pattern, args);
    }

    public void setFormatted(TextView view, CharSequence pattern, Object... args) {
        setFormattedText(view, pattern, args);
    }

    public void setStyledText(TextView view, CharSequence pattern, Object... args) {
        setFormattedText(view, pattern, args);
    }

    public void applyStyled(TextView view, CharSequence pattern, Object... args) {
        setFormattedText(view, pattern, args);
    }
}
