/*
 * Holds the signed-in user's token, profile, phone, password, auth code, mode and login type in
 * one lazily created shared instance, and persistSession writes the token, user and a client ID to
 * UserSessionCache. reset only drops the reference, so the next getInstance builds an empty
 * session while holders of the old one keep its values.
 */
package app.session;

import android.text.TextUtils;

import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.data.model.User;

public class UserSession {
    public static UserSession instance = null;
    public String token;
    public User user;
    public String phone;
    public String password;
    public String authcode;

    public int mode = 0;

    public static UserSession getInstance() {
        if (instance == null)
            instance = new UserSession();
        return instance;
    }

    public static void reset() {
        instance = null;
    }

    public String getAuthcode() {
        return authcode;
    }

    public int getLoginType() {
        return loginType;
    }

    public int getMode() {
        return mode;
    }

    public String getPassword() {
        return password;
    }

    public String getPhone() {
        return phone;
    }

    public String getToken() {
        return token;
    }

    public User getUser() {
        return user;
    }

    //1:邮箱登陆, 其他:手机登陆
    public int loginType = 0;

    /**
     * The token is saved only when non-empty and the user only when non-null, so a partial session
     * stores only the parts it has.
     */
    public void persistSession() {
        if (!TextUtils.isEmpty(token)) {
            UserSessionCache.getInstance().saveToken(token);
        }

        if (user != null) {
            UserSessionCache.getInstance().saveUser(user);
            // The login type comes from the shared instance, not this object; with 1 the admin's
            // login email becomes the client ID, otherwise the cellphone, and user.admin must be
            // non-null.
            if (UserSession.getInstance().getLoginType() == 1) {
                UserSessionCache.getInstance().saveClientId(user.admin.loginEmail);
            } else {
                UserSessionCache.getInstance().saveClientId(user.admin.cellphone);
            }
        }
    }

    public void setAuthcode(String authcode) {
        this.authcode = authcode;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
