package app.config4;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

/**
 * The debug page's environment switch: "prod", "test" or "dev" points EnvConfig's API, H-API,
 * upay and device hosts at that environment's servers; any other value is taken as the API host
 * itself. With save, the choice is kept in the debug preferences ("debug_env", key "env").
 */
public class EnvSwitcher {
    public static final String PREFS = "debug_env";
    public static final String KEY_ENV = "env";

    public static void switchEnvOptions(String env, boolean save) {
        if (env == null || env.isEmpty()) {
            return;
        }
        if (EnvConfig.PROD.equals(env)) {
            setHosts("https://api.payapp.example", "https://hapi.payapp.example", "https://upay.payapp.example", "https://device.payapp.example");
        } else if (EnvConfig.TEST.equals(env)) {
            setHosts("https://api.payapp-test.example", "https://hapi.payapp-test.example", "https://upay.payapp-test.example", "https://device.payapp-test.example");
        } else if (EnvConfig.DEV.equals(env)) {
            setHosts("https://api.payapp-dev.example", "https://hapi.payapp-dev.example", "https://upay.payapp-dev.example", "https://device.payapp-dev.example");
        } else {
            EnvConfig.apiHost = env;
        }
        if (save) {
            Utils.getApp().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_ENV, env).apply();
        }
    }

    public static void setHosts(String api, String hapi, String upay, String device) {
        EnvConfig.apiHost = api;
        EnvConfig.hapiHost = hapi;
        EnvConfig.upayHost = upay;
        EnvConfig.deviceHost = device;
    }
}
