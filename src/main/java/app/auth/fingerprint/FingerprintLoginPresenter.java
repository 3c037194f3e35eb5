/*
 * Runs fingerprint login and the enable/disable flow for fingerprint in settings on top of a
 * FingerprintBase scanner. authenticateWithCipher and authenticate set the mode flags and call
 * initAuth to store the context and a one-shot callback. They then start the scanner with this
 * object as listener and show a tip dialog. The scanner reports numeric statuses to onResult,
 * which shows dialogs or, on status 1, calls the backend from BiometricManager, whose callbacks
 * feed their outcome back into onResult. deliverResult hands a final result to the callback at
 * most once and stops the scanner, and cancel detaches everything.
 */
package app.auth.fingerprint;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brisatix.biometric.RecognitionType;
import com.brisatix.biometric.model.AuthenticationResult;
import com.brisatix.biometrics.R;
import com.brisatix.ui.dialog.BaseDialog;

import java.util.ArrayList;

import app.biometric.AuthenticationCallback;
import app.biometric.BiometricAuthenticator;
import app.biometric.BiometricManager;
import app.biometric.BiometricStorage;
import app.biometric2.AuthResults;
import app.biometric2.BiometricResults;
import common.ResultCallback;
import app.biometric2.StringResultCallback;
import app.dialog.DialogBuilder;
import app.fingerprint2.FingerprintBase;
import app.fingerprint2.FingerprintUtils;
import appinfo.AppInfo;
import toast.ToastHelper;
import collections.CollectionUtils2;
import text.StringUtils;

public class FingerprintLoginPresenter extends BiometricAuthenticator implements AuthenticationCallback {

    /**
     * Obtained lazily from getHandler in initAuth; deliverResult and the start paths use it
     * without a null check, so initAuth must run first.
     */
    public FingerprintBase fingerprintManager;
    /**
     * One-shot: deliverResult clears it after the first result, so later results only stop the
     * scanner.
     */
    public AuthenticationCallback callback;

    /**
     * The tip/fail dialog that dismissLoading closes; the error and enrolment dialogs built with
     * DialogBuilder are local and not tracked here.
     */
    public BaseDialog dialog;
    public TextView tipView;
    /**
     * Set when the user presses a button on the tip or fail dialog, after which status 4 no longer
     * dismisses the dialog; reset by initAuth.
     */
    public boolean tipAcknowledged;
    public Context context;

    /**
     * Together with settingsMode selects the onResult branch: login, enable, or disable when both
     * are false.
     */
    public boolean loginMode;
    public boolean settingsMode;
    public String userId;

    @Override
    public void authenticateWithCipher(Context context, String userId, AuthenticationCallback callback) {
        this.loginMode = true;
        this.userId = userId;

        initAuth(context, callback);

        // Login is refused when isAvailable returns true, that is when no fingerprint is enrolled
        // or the enrolled ids fail the containsAll check against the ids saved on enable.
        if (isAvailable(context)) {
            showErrorDialog(BiometricResults.recognitionExceptionWithMessage(context.getString(R.string.fingerprint_authenticate_login_change_error)));
            return;
        }

        // A secure keyguard is required before the scanner starts; without one, login is refused
        // with the same message.
        if (fingerprintManager.isKeyguardSecure()) {
            fingerprintManager.setListener(this);
            fingerprintManager.start();
            showTipDialog();
        } else {
            showErrorDialog(BiometricResults.recognitionExceptionWithMessage(context.getString(R.string.fingerprint_authenticate_login_change_error)));
        }
    }

    @Override
    public void authenticate(Context context, AuthenticationCallback callback, boolean open) {
        this.loginMode = false;
        this.settingsMode = open;

        initAuth(context, callback);

        // With open false only the state is reset; this call starts no scanner and shows no
        // dialog.
        if (open) {
            if (fingerprintManager.isKeyguardSecure()) {
                fingerprintManager.setListener(this);
                fingerprintManager.start();
                showTipDialog();
            } else {
                // Without a secure keyguard, enabling shows the enrolment prompt instead of an
                // error.
                showEnableFingerprintDialog();
            }
        }
    }

    /**
     * Returns true when no fingerprint is enrolled or when
     * CollectionUtils2.containsAll(enrolledIds, savedIds) is false; savedIds is the snapshot
     * written on status 101.
     */
    @Override
    public boolean isAvailable(Context context) {
        ArrayList<String> enrolledIds = FingerprintUtils.getEnrolledFingerprintIds(context);
        ArrayList<String> savedIds = BiometricStorage.readFingerIds();

        return enrolledIds.isEmpty() || !CollectionUtils2.containsAll(enrolledIds, savedIds);
    }

    @Override
    public void onResult(AuthenticationResult result) {
        switch (result.getStatus()) {
            case 101:
                // Snapshot of the enrolled ids, later compared by isAvailable to detect a changed
                // fingerprint set.
                BiometricStorage.saveFingerIds(FingerprintUtils.getEnrolledFingerprintIds(context));
                AuthenticationResult successResult = BiometricResults.openSuccess();

                ToastHelper.getInstance().show(successResult.getMessage());
                deliverResult(successResult);
                dismissLoading();
                break;

            case 102:
                // Login success carries the backend data through to the callback.
                deliverResult(BiometricResults.fingerprintLoginSucceeded(result.getData()));
                dismissLoading();
                break;

            case 103:
                dismissLoading();
                showErrorDialog(BiometricResults.errorWithMessage(result.getMessage()));
                break;

            case 104:
                dismissLoading();
                showErrorDialog(BiometricResults.openFailedWithMessage(result.getMessage()));
                break;

            // Status 1 is a scanner match; the mode flags pick the backend call, and each of its
            // callbacks reenters onResult with a result built by AuthResults.
            case 1:
                if (loginMode) {
                    BiometricManager.getInstance().getCallback().bindAndRecognize(RecognitionType.TOUCH, userId, new ResultCallback() {
                        @Override
                        public void onError(String message) {
                            FingerprintLoginPresenter.this.onResult(AuthResults.loginError(message));
                        }

                        @Override
                        public void onSuccess(Object data) {
                            FingerprintLoginPresenter.this.onResult(AuthResults.loginSuccess(data));
                        }
                    });
                } else if (settingsMode) {
                    BiometricManager.getInstance().getCallback().recognize(RecognitionType.TOUCH, new StringResultCallback() {
                        @Override
                        public void onError(String message) {
                            FingerprintLoginPresenter.this.onResult(AuthResults.openError(message));
                        }

                        @Override
                        public void onSuccess(String token) {
                            // An empty token counts as a failure, so no cipher is saved.
                            if (StringUtils.isNotEmpty(token)) {
                                BiometricManager.getInstance().saveCipher(RecognitionType.TOUCH, token);
                                FingerprintLoginPresenter.this.onResult(AuthResults.openSuccess());
                            } else {
                                FingerprintLoginPresenter.this.onResult(AuthResults.openFailed());
                            }
                        }
                    });
                } else {
                    // Disable branch: there is no backend call, TOUCH is disabled locally and the
                    // result is delivered at once.
                    BiometricManager.getInstance().disable(RecognitionType.TOUCH);
                    dismissLoading();
                    AuthenticationResult disableResult = BiometricResults.closeSuccess();

                    ToastHelper.getInstance().show(disableResult.getMessage());
                    deliverResult(disableResult);
                }
                break;

            case 8:
                showEnableFingerprintDialog();
                break;

            case 10:
                // Only the dialog text changes; nothing is stopped or delivered, so another
                // attempt can follow.
                tipView.setText(R.string.fingerprint_authenticate_repeat_fail);
                break;

            case 16:
                // In disable mode, with both flags false, this status is ignored.
                if (loginMode) {
                    showErrorDialog(BiometricResults.recognitionExceptionWithMessage(context.getString(R.string.fingerprint_authenticate_login_error)));
                } else if (settingsMode) {
                    showErrorDialog(BiometricResults.recognitionExceptionWithMessage(context.getString(R.string.fingerprint_authenticate_settings_error)));
                }
                break;

            case 4:
                // If the user already pressed a dialog button, the dialog is left to that button's
                // handling.
                if (!tipAcknowledged) {
                    dismissLoading();
                }
                break;

            case 2:
                showFailDialog();
                break;

            default:
                // Unknown statuses show an error only in login or settings mode; in disable mode
                // they are dropped.
                if (loginMode) {
                    showErrorDialog(BiometricResults.failedWithMessage(context.getString(R.string.fingerprint_authenticate_login_error)));
                } else if (settingsMode) {
                    showErrorDialog(BiometricResults.failedWithMessage(context.getString(R.string.fingerprint_authenticate_settings_error)));
                }
                break;
        }
    }

    @Override
    public void cancel() {
        // Unhooks the listener so late scanner events do not reach onResult; clearing context
        // makes later error and enrolment dialogs return early. The callback is kept.
        if (fingerprintManager != null) {
            fingerprintManager.stop();
            fingerprintManager.setListener(null);
        }
        dialog = null;
        tipView = null;
        context = null;
    }

    /**
     * Calls the callback at most once but stops the scanner on every call.
     */
    public final void deliverResult(AuthenticationResult result) {
        if (callback != null) {
            callback.onResult(result);
            callback = null;
        }

        fingerprintManager.stop();
    }

    /**
     * Closes the tracked dialog but keeps the reference, so showFailDialog can reuse and reshow
     * it.
     */
    public final void dismissLoading() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public final void initAuth(Context context, AuthenticationCallback callback) {
        this.context = context;
        this.callback = callback;
        // Reset for each new session so status 4 dismisses the dialog again.
        this.tipAcknowledged = false;

        // The handler is fetched once and reused across sessions.
        if (fingerprintManager == null) {
            fingerprintManager = (FingerprintBase) getHandler();
        }
    }

    public void showEnableFingerprintDialog() {
        dismissLoading();

        // After cancel the context is null, and the prompt is skipped without delivering a result.
        if (context == null) {
            return;
        }

        //尚未录入指纹提示
        DialogBuilder dialog = new DialogBuilder(context);
        dialog.setBodyText("请先到手机系统中添加指纹，再开启示例应用指纹登录");
        dialog.setCancelButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deliverResult(BiometricResults.notEnrolled());
            }
        });
        dialog.setConfirmButton("去开通", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the system fingerprint settings and still ends the session with
                // notEnrolled, so the user must start again after enrolling.
                AppInfo.openFingerprintSettings(context);
                deliverResult(BiometricResults.notEnrolled());
            }
        });
        dialog.show();
    }

    public void showTipDialog() {
        dialog = new BaseDialog(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View bodyView = inflater.inflate(R.layout.dialog_fingerprint_authentcate, null);
        tipView = bodyView.findViewById(R.id.fingerprint_tip);
        tipView.setText(R.string.fingerprint_authenticate);
        dialog.setBodyView(bodyView);
        dialog.setConfirmButton("我知道了", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipAcknowledged = true;
                deliverResult(BiometricResults.userCancelled());
            }
        });
        // Not cancelable, so the only way out is the button, which ends the session as
        // userCancelled.
        dialog.setCancelable(false);
        dialog.show();
    }

    public void showErrorDialog(final AuthenticationResult errorResult) {
        dismissLoading();

        if (context == null) {
            return;
        }

        DialogBuilder dialog = new DialogBuilder(context);
        dialog.setBodyText(errorResult.getMessage());
        // In login mode the error offers a password fallback instead of delivering errorResult; in
        // other modes the error itself is delivered on confirm.
        if (loginMode) {
            dialog.setConfirmButton("用密码登录", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deliverResult(BiometricResults.usePasswordLogin());
                }
            });
        } else {
            dialog.setConfirmButton("确认", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deliverResult(errorResult);
                }
            });
        }
        dialog.show();
    }

    public void showFailDialog() {
        // Reuses the tip dialog when one exists and builds one with the same layout only when none
        // does.
        if (dialog == null) {
            dialog = new BaseDialog(context);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View bodyView = inflater.inflate(R.layout.dialog_fingerprint_authentcate, null);
            tipView = bodyView.findViewById(R.id.fingerprint_tip);
            dialog.setBodyView(bodyView);
            dialog.setCancelable(false);
        }

        tipView.setText(R.string.fingerprint_authenticate_fail);
        // Buttons are added only in login mode; in other modes the dialog keeps whatever buttons
        // it already has.
        if (loginMode) {
            dialog.setCancelButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tipAcknowledged = true;
                    deliverResult(BiometricResults.userCancelled());
                }
            });
            dialog.setConfirmButton("用密码登录", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deliverResult(BiometricResults.usePasswordLogin());
                }
            });
        }

        // Repeated failures update the text of the visible dialog rather than showing it twice.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }
}
