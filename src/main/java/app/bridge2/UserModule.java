/*
 * Bridges user session calls to UserSessionCache. User maps are converted to User by a Gson JSON
 * round trip and saved; reads convert back through FastJson into a map. When no user is stored,
 * logout and getUserInfo clear biometric ciphers and route to login. refreshUser reports fetched
 * permissions rather than user data.
 */
package app.bridge2;

import com.alibaba.fastjson.TypeReference;
import com.brisatix.rennevel.data.model.User;
import com.brisatix.rennevel.cache.UserSessionCache;

import java.util.Collections;
import java.util.Map;

import app.biometric.BiometricManager;
import collections.CollectionUtils2;
import util.json.FastJsonUtils;
import util.json.GsonHelper;
import permission.PermissionCallback;
import permission.PermissionManager;
import plugin.UserHandler;
import router.Router;

public class UserModule implements UserHandler {

    @Override
    public String getToken() {
        // The cache's account key is what callers receive as the token.
        return UserSessionCache.getInstance().getAccountKey();
    }

    @Override
    public boolean bindUser(Map<String, Object> userInfo) {
        // Empty input saves nothing and returns false.
        if (CollectionUtils2.isNotEmpty(userInfo)) {
            //保存用户信息
            User user = GsonHelper.fromJson(GsonHelper.toJson(userInfo), User.class);
            UserSessionCache.getInstance().saveUser(user);
            return true;
        }
        return false;
    }

    @Override
    public void logout(UserCallback callback) {
        User user = UserSessionCache.getInstance().getUser();
        // With no stored user, this goes to login instead of calling back. With a stored user, the
        // user is passed to the callback and nothing is cleared.
        if (user == null) {
            BiometricManager.getInstance().clearCiphers();
            Router.getInstance().toLogin();
        } else {
            if (callback != null)
                callback.onResult(user);
        }
    }

    @Override
    public boolean checkUser(Map<String, Object> userInfo) {
        // Saves the user exactly like bindUser, but returns false in every case.
        if (CollectionUtils2.isNotEmpty(userInfo)) {
            //保存用户信息
            User user = GsonHelper.fromJson(GsonHelper.toJson(userInfo), User.class);
            UserSessionCache.getInstance().saveUser(user);
        }
        return false;
    }

    @Override
    public void refreshUser(final UserCallback callback) {
        PermissionManager.getInstance().fetchPermissions(new PermissionCallback() {
            @Override
            public void onError(String error) {
                if (callback != null)
                    callback.onResult(error);
            }

            @Override
            public void onSuccess(Map<String, Integer> map) {
                // Success wraps the permission map under permissions; an error passes its message
                // string to the same onResult.
                if (callback != null)
                    callback.onResult(Collections.singletonMap("permissions", map));
            }
        });
    }

    @Override
    public Map<String, Object> getUserInfo() {
        User user = UserSessionCache.getInstance().getUser();
        if (user == null) {
            BiometricManager.getInstance().clearCiphers();
            Router.getInstance().toLogin();
            // Returns null after redirecting to login, so callers must handle a missing user.
            return null;
        } else {
            return (Map) FastJsonUtils.parseObjectType(FastJsonUtils.toJson(user), new TypeReference<Map<String, Object>>() {
            }.getType());
        }
    }
}
