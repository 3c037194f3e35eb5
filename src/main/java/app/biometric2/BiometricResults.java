/*
 * Static factories that wrap a status code, a fixed or caller-given message and, in one case, data
 * in an AuthenticationResult. SUCCESS is shared by recognition, enabling, disabling and login. The
 * status alone therefore does not tell which operation succeeded; only the message and data
 * differ.
 */
package app.biometric2;

import com.brisatix.biometric.model.AuthenticationResult;

/**
 * Results that the fingerprint scanner reports and that the fingerprint flow hands to its caller.
 * Status 1 is success; the scanner's own error codes (4 help text, 10 repeated failure, 15 other)
 * pass through createResult unchanged.
 */
public class BiometricResults {

    /**
     * Used by recognitionSuccess, openSuccess, closeSuccess and fingerprintLoginSucceeded.
     */
    public static final int SUCCESS = 1;
    /**
     * Used both with a fixed message and with a caller's message through failedWithMessage.
     */
    public static final int FAILED = 2;
    public static final int USER_CANCELLED = 3;
    public static final int USE_PASSWORD = 5;
    public static final int NOT_SUPPORTED = 6;
    public static final int VERSION_NOT_SUPPORTED = 7;
    public static final int NOT_ENROLLED = 8;
    public static final int ERROR = 9;
    /**
     * Reached only through openFailedWithMessage. It is a different code from
     * AuthResults.OPEN_ERROR, 104.
     */
    public static final int OPEN_FAILED = 11;
    /**
     * Codes 4, 10, 12 to 14 and 15 have no constant here; such a code reaches callers only when
     * passed directly to createResult.
     */
    public static final int RECOGNITION_EXCEPTION = 16;

    /**
     * The status is not checked against the constants, so any int passes through. Data is always
     * null.
     */
    public static AuthenticationResult createResult(int status, String message) {
        return new AuthenticationResult<>(status, message, null);
    }

    public static AuthenticationResult recognitionSuccess() {
        return createResult(SUCCESS, "指纹识别成功");
    }

    public static AuthenticationResult recognitionFailed() {
        return createResult(FAILED, "指纹识别失败");
    }

    public static AuthenticationResult recognitionException() {
        return createResult(RECOGNITION_EXCEPTION, "指纹识别异常");
    }

    /**
     * Keeps status 16 but replaces the fixed message with the caller's text.
     */
    public static AuthenticationResult recognitionExceptionWithMessage(String message) {
        return createResult(RECOGNITION_EXCEPTION, message);
    }

    public static AuthenticationResult notSupported() {
        return createResult(NOT_SUPPORTED, "设备不支持指纹识别");
    }

    public static AuthenticationResult versionNotSupported() {
        return createResult(VERSION_NOT_SUPPORTED, "系统版本不支持指纹识别");
    }

    public static AuthenticationResult notEnrolled() {
        return createResult(NOT_ENROLLED, "尚未录入指纹");
    }

    public static AuthenticationResult userCancelled() {
        return createResult(USER_CANCELLED, "用户取消");
    }

    public static AuthenticationResult usePasswordLogin() {
        return createResult(USE_PASSWORD, "用密码登录");
    }

    public static AuthenticationResult openSuccess() {
        return createResult(SUCCESS, "指纹登录已开启");
    }

    public static AuthenticationResult closeSuccess() {
        return createResult(SUCCESS, "指纹登录已关闭");
    }

    /**
     * Unlike createResult, this puts the login data into the result alongside the SUCCESS status.
     */
    public static <T> AuthenticationResult<T> fingerprintLoginSucceeded(T data) {
        return new AuthenticationResult<>(SUCCESS, "指纹登录成功", data);
    }

    /**
     * Status 9 carries only the caller's message and has no fixed text.
     */
    public static AuthenticationResult errorWithMessage(String message) {
        return createResult(ERROR, message);
    }

    public static AuthenticationResult openFailedWithMessage(String message) {
        return createResult(OPEN_FAILED, message);
    }

    public static AuthenticationResult failedWithMessage(String message) {
        return createResult(FAILED, message);
    }
}
