/*
 * Stores and reads the push server's base URL, domain and environment flag through
 * PushConfigPreferences, and holds the fixed URLs, domains and preset IPs they can take. Both
 * setBaseUrl overloads write all three keys together. The getters fall back to defaults when a key
 * is unset, so an untouched install is treated as environment 1 with the Malaysia staging URL.
 */
package com.brisatix.pushservice.pushsdk.http;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import prefs.PushConfigPreferences;

public class BrisatixPushConfig {

    public static final String KEY_BASE_URL = "BASE_URL";
    public static final String KEY_DOMAIN = "KEY_MAIN";
    public static final String KEY_ENV = "KEY_ENV";

    public static final String DEV_BASE_URL = "https://staging-core.example";
    public static final String DEV_DOMAIN = "staging-core.example";

    public static final String PROD_BASE_URL = "https://prod-core.example";
    public static final String PROD_DOMAIN = "prod-core.example";

    public static final String DEV_MALAYSIA_BASE_URL = "http://intl-staging.example";
    public static final String DEV_MALAYSIA_DOMAIN = "intl-staging.example";

    //生产环境
    public static final String PROD_MALAYSIA_BASE_URL = "https://intl-prod.example";
    public static final String PROD_MALAYSIA_DOMAIN = "intl-prod.example";

    public static final String HILLS_BASE_URL = "https://notify-hub.example";
    public static final String HILLS_DOMAIN = "notify-hub.example";

    /**
     * Each accessor builds a new PushConfigPreferences around ctx, so no preferences object is
     * held between calls.
     */
    public static String getString(Context ctx, String key, String def) {
        return new PushConfigPreferences(ctx).getString(key, def);
    }

    public static int getInteger(Context ctx, String key, int def) {
        return new PushConfigPreferences(ctx).getInt(key, def);
    }

    public static void putString(Context ctx, String key, String val) {
        new PushConfigPreferences(ctx).put(key, val);
    }

    public static void putInteger(Context ctx, String key, int val) {
        new PushConfigPreferences(ctx).putInt(key, val);
    }

    /**
     * @param env 0 生产 1 测试
     * @return 是否为支持的环境
     */
    public static boolean setBaseUrl(Context ctx, int env) {
        // Only 0 and 1 write anything; any other value, e.g. 2, leaves the stored values unchanged
        // and returns false.
        switch (env) {
            case 0:
                putString(ctx, KEY_BASE_URL, PROD_MALAYSIA_BASE_URL);
                putString(ctx, KEY_DOMAIN, PROD_MALAYSIA_DOMAIN);
                putInteger(ctx, KEY_ENV, 0);
                break;
            case 1:
                putString(ctx, KEY_BASE_URL, DEV_MALAYSIA_BASE_URL);
                putString(ctx, KEY_DOMAIN, DEV_MALAYSIA_DOMAIN);
                putInteger(ctx, KEY_ENV, 1);
                break;
            default:
                return false;
        }
        return true;
    }

    public static void setBaseUrl(Context ctx, String url) {
        // A custom URL clears the stored domain and sets environment 1, so isDebug reports true
        // afterwards.
        putString(ctx, KEY_BASE_URL, url);
        putString(ctx, KEY_DOMAIN, null);
        putInteger(ctx, KEY_ENV, 1);
    }

    public static String getBaseUrl(Context ctx) {
        // The default applies only when no URL is stored, and it follows the environment: e.g. env
        // 0 with no stored URL gives PROD_MALAYSIA_BASE_URL.
        return getString(ctx, KEY_BASE_URL, isDebug(ctx) ? DEV_MALAYSIA_BASE_URL : PROD_MALAYSIA_BASE_URL);
    }

    public static String getDomain(Context ctx) {
        return getString(ctx, KEY_DOMAIN, null);
    }

    public static int getEnv(Context ctx) {
        // An unset environment reads as 1, which isDebug treats as debug.
        return getInteger(ctx, KEY_ENV, 1);
    }

    public static boolean isDebug(Context ctx) {
        return getEnv(ctx) == 1;
    }

    public static Map<String, String> getIPSet() {
        // Built fresh on each call, mapping only DEV_DOMAIN and PROD_DOMAIN, not the Malaysia or
        // hub domains.
        Map<String, String> set = new HashMap<>();
        set.put(DEV_DOMAIN, "203.0.113.10");
        set.put(PROD_DOMAIN, "203.0.113.20");
        return set;
    }


}
