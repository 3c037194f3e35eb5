/*
 * Implements the fingerprint auth contract by resolving a user id from the session cache and
 * running two use cases on the main UseCaseHandler. One fetches a cipher string; the other logs in
 * with a cipher plus the device IP and a new UcDevice. Results reach the caller only through the
 * passed callbacks, with errors turned into text by ErrorMessageParser. A null callback is
 * skipped, and any exception thrown while notifying it is printed rather than propagated.
 */
package app.fingerprint;

import android.text.TextUtils;

import com.brisatix.biometric.RecognitionType;
import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.ui.login.domain.model.FingerprintLoginRequest;
import com.brisatix.rennevel.ui.login.domain.model.UcDevice;
import com.brisatix.http.exception.NetworkResponseException;
import com.brisatix.service.http.exception.ReturnCode;
import com.brisatix.util.app.BaseApplication;

import app.login.usecase.QueryStringUseCase;
import app.login.usecase.FingerprintLoginUseCase;

import app.auth.fingerprint.FingerprintAuthManager;

import app.biometric2.StringResultCallback;
import common.ResultCallback;

import app.network.UseCaseHandler;
import app.base.usecase.ErrorHandlingObserver;
import error.ErrorMessageParser;
import app.biometric.BiometricManager;
import app.image.gif.DeviceUtils2;

public class FingerprintLoginHelper implements FingerprintAuthManager {

    @Override
    public String getUserId() {
        // Falls back from account key to login serial to UC user id, returning the first non-empty
        // one; if all three are null or empty it returns the literal "phone", so the result is
        // never empty.
        String userId = UserSessionCache.getInstance().getAccountKey();
        if (!TextUtils.isEmpty(userId)) {
            return userId;
        }
        userId = UserSessionCache.getInstance().getLoginSn();
        if (!TextUtils.isEmpty(userId)) {
            return userId;
        }
        userId = UserSessionCache.getInstance().getUcUserId();
        if (!TextUtils.isEmpty(userId)) {
            return userId;
        }
        return "phone";
    }

    @Override
    public void bindAndRecognize(RecognitionType type, String cipher, final ResultCallback callback) {
        // The type argument is not used; the request carries only the cipher, the IP read through
        // the application's base context, and a new UcDevice.
        FingerprintLoginRequest request = new FingerprintLoginRequest();
        request.setCipher(cipher)
                .setIp(DeviceUtils2.getIpAddress(BaseApplication.getInstance().getBaseContext()))
                .setUc_device(new UcDevice());
        UseCaseHandler.getMainInstance().execute(new FingerprintLoginUseCase(), new FingerprintLoginUseCase.FingerprintLoginParams(request), new ErrorHandlingObserver<FingerprintLoginUseCase.FingerprintLoginResult>() {
            @Override
            public void onSuccess(FingerprintLoginUseCase.FingerprintLoginResult response) {
                try {
                    if (null != callback) {
                        // Hands the login response's result straight to the caller; a null
                        // response throws here and is only printed by the catch, so the callback
                        // then receives nothing.
                        callback.onSuccess(response.getResult());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable t) {
                // Base-class error handling runs before the callback is notified.
                super.onError(t);
                try {
                    String msg = ErrorMessageParser.parse(t);
                    if (t instanceof NetworkResponseException) {
                        NetworkResponseException exception = (NetworkResponseException) t;
                        // When the server code equals CIPHER_LOGIN_FAIL, the stored ciphers are
                        // cleared and the parsed text is replaced by that code's own message;
                        // other codes keep the parsed text.
                        if (ReturnCode.CIPHER_LOGIN_FAIL.getCode().equals(exception.code)) {
                            BiometricManager.getInstance().clearCiphers();
                            msg = ReturnCode.CIPHER_LOGIN_FAIL.getMessage();
                        }
                    }
                    if (null != callback) {
                        callback.onError(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void recognize(RecognitionType type, final StringResultCallback callback) {
        UseCaseHandler.getMainInstance().execute(new QueryStringUseCase(), new QueryStringUseCase.QueryStringParams(), new ErrorHandlingObserver<QueryStringUseCase.QueryStringResult>() {
            @Override
            public void onSuccess(QueryStringUseCase.QueryStringResult response) {
                try {
                    String cipher = response.getResponse().getResult();
                    if (null != callback) {
                        callback.onSuccess(cipher);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                try {
                    String msg = ErrorMessageParser.parse(t);
                    if (null != callback) {
                        callback.onError(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
