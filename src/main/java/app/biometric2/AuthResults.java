package app.biometric2;

import com.brisatix.biometric.model.AuthenticationResult;

/**
 * Results of the server step that follows a recognised fingerprint, fed back into the fingerprint
 * flow: 101 enabled, 102 logged in (with the login info), 103 login failed, 104 enabling failed.
 */
public class AuthResults {

    public static final int OPEN_SUCCESS = 101;
    public static final int LOGIN_SUCCESS = 102;
    public static final int LOGIN_ERROR = 103;
    public static final int OPEN_ERROR = 104;

    public static AuthenticationResult openSuccess() {
        return new AuthenticationResult<>(OPEN_SUCCESS, null, null);
    }

    public static <T> AuthenticationResult<T> loginSuccess(T data) {
        return new AuthenticationResult<>(LOGIN_SUCCESS, null, data);
    }

    public static AuthenticationResult loginError(String message) {
        return new AuthenticationResult<>(LOGIN_ERROR, message, null);
    }

    public static AuthenticationResult openError(String message) {
        return new AuthenticationResult<>(OPEN_ERROR, message, null);
    }

    public static AuthenticationResult openFailed() {
        return new AuthenticationResult<>(OPEN_ERROR, "开启指纹登录失败", null);
    }
}
