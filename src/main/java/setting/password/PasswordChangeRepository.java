/*
 * Sends a login-password change as an Observable. A lazily created shared instance holds a service
 * interface built by HttpClientManager, and each call result passes through the inherited
 * applyRetry before it is returned.
 */
package setting.password;

import app.http.HttpClientManager;
import app.http.RetryTransformer;

import com.brisatix.rennevel.ui.setting.password.login.change.domian.LoginPasswordChangeService;

import io.reactivex.Observable;

public final class PasswordChangeRepository extends RetryTransformer {
    public static PasswordChangeRepository instance;

    /**
     * The first call creates the instance and later calls return it. The field and constructor are
     * public, so other instances can exist.
     */
    public static PasswordChangeRepository getInstance() {
        if (null == instance) {
            instance = new PasswordChangeRepository();
        }
        return instance;
    }

    public LoginPasswordChangeService passwordService;

    public PasswordChangeRepository() {
        passwordService = HttpClientManager.getInstance().createService(LoginPasswordChangeService.class);
    }

    public Observable<Object> changePassword(String oldPassword, String newPassword) {
        // Both passwords go to the service as given; nothing is checked here.
        return applyRetry(passwordService.changePassword(oldPassword, newPassword));
    }

}
