package config;

import android.content.Context;
import android.content.SharedPreferences;

import com.brisatix.service.data.model.UserData;
import com.brisatix.util.app.BaseApplication;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * The stored login session: the token and the UserData (kept as JSON in
 * SharedPreferences).
 */
public class SessionStore {
    public static final String PREFS = "config_manager";
    public static final String KEY_TOKEN = "token";
    public static final String KEY_USER_DATA = "user_data";
    public static final String KEY_LOGIN_PHONE = "login_phone";

    public static SessionStore instance;
    public final Gson gson = new Gson();
    public UserData userData;

    public static synchronized SessionStore getInstance() {
        if (instance == null) {
            instance = new SessionStore();
        }
        return instance;
    }

    public SharedPreferences prefs() {
        return BaseApplication.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The session's configuration: its token, null before login. */
    public static String getConfig() {
        return getInstance().getToken();
    }

    /** The login token; null when nobody has logged in (WelcomeActivity.checkToken tells a new user so). */
    public String getToken() {
        return prefs().getString(KEY_TOKEN, null);
    }

    public void saveToken(String token) {
        prefs().edit().putString(KEY_TOKEN, token).apply();
    }

    public synchronized UserData getUserData() {
        if (userData == null) {
            String json = prefs().getString(KEY_USER_DATA, null);
            if (json != null) {
                try {
                    userData = gson.fromJson(json, UserData.class);
                } catch (JsonParseException e) {
                    userData = null;
                }
            }
        }
        return userData;
    }

    public synchronized void saveUserData(UserData data) {
        userData = data;
        prefs().edit().putString(KEY_USER_DATA, data == null ? null : gson.toJson(data)).apply();
    }

    public String getUserId() {
        UserData data = getUserData();
        return data == null ? null : data.userId;
    }

    /** The logged-in user's session data (userId, merchant, role), null before login. */
    public UserData getUser() {
        return getUserData();
    }

    public UserData getUserInfo() {
        return getUser();
    }

    /** A login phone that the configuration holds, "" when it holds none (the default). */
    public String getLoginPhone() {
        return prefs().getString(KEY_LOGIN_PHONE, "");
    }

    /** Drops what the server gave: the token and the user data. */
    public synchronized void clearRemoteData() {
        userData = null;
        prefs().edit().remove(KEY_TOKEN).remove(KEY_USER_DATA).apply();
    }

    public synchronized void clear() {
        userData = null;
        prefs().edit().clear().apply();
    }

    /** Ends the session: the token and user data are dropped. */
    public void logout() {
        clearRemoteData();
    }

    /** The id of this app (its package name). */
    public String getAppId() {
        return BaseApplication.getInstance().getPackageName();
    }
}
