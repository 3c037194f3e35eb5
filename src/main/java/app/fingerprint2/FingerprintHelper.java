/*
 * Adapts a fingerprint manager to the biometric handler API. It builds the manager once, forwards
 * state queries to it, and turns the manager's authentication callbacks into BiometricResults for
 * the registered listener. The manager is kept only if it reports enrolled fingerprints at
 * construction. Otherwise every state query returns false, and start and stop do nothing. The
 * failed and exception callbacks also vibrate the device before reporting.
 */
package app.fingerprint2;

import android.content.Context;

import app.biometric2.BiometricResults;
import fingerprint.BaseFingerprint;
import logging.Logger;
import feedback.FeedbackUtil;
import fingerprint.FingerprintHandler;

/**
 * <b>描述: </b>
 * 1、开启并监听指纹
 */
public class FingerprintHelper extends FingerprintBase implements FingerprintListener {

    public BaseFingerprint manager;
    public Context context;

    public static FingerprintHelper instance;

    /**
     * Lazily created singleton. The Context from the first call is kept and used later for
     * vibration, and later calls ignore their argument.
     */
    public static FingerprintHelper getInstance(Context context) {
        if (instance == null) {
            instance = new FingerprintHelper(context);
        }
        return instance;
    }

    public FingerprintHelper(Context context) {
        this.context = context;
        initManager(context);
        if (manager != null) {
            // Callbacks are wired only when the manager was kept, so a device with no enrolled
            // fingerprints never delivers authentication results here.
            manager.setCallback(this);
        }
    }

    public final void initManager(Context context) {
        FingerprintHandler manager = new FingerprintHandler(context);
        if (manager.isEnrolled()) {
            this.manager = manager;
        }
    }

    @Override
    public boolean isKeyguardSecure() {
        return manager != null && manager.isFingerprintEnabled();
    }

    @Override
    public boolean isAvailable() {
        return manager != null && manager.isAvailable();
    }

    @Override
    public boolean isListening() {
        return manager != null && manager.isListening();
    }

    @Override
    public boolean isEnrolled() {
        return manager != null && manager.isEnrolled();
    }

    @Override
    public void start() {
        // Nothing happens, and no result is sent, when there is no manager or no listener. The
        // checks run in order, and the first one that fails sends its result and returns. For
        // example, a manager that is enrolled but not listening yields versionNotSupported, and
        // start is never called.
        if (manager != null && getListener() != null) {
            if (!manager.isEnrolled()) {
                getListener().onResult(BiometricResults.notSupported());
                return;
            }

            if (!manager.isListening()) {
                getListener().onResult(BiometricResults.versionNotSupported());
                return;
            }

            if (!manager.isFingerprintEnabled()) {
                getListener().onResult(BiometricResults.notEnrolled());
                return;
            }

            manager.start();
        }
    }

    @Override
    public void stop() {
        if (manager != null) {
            manager.cancelAuthenticate();
        }
    }

    @Override
    public void onAuthenticationSucceeded() {
        Logger.log("FingerprintHelper >>> onAuthenticationSucceeded >>> 指纹识别成功");
        if (getListener() != null) {
            getListener().onResult(BiometricResults.recognitionSuccess());
        }
    }

    @Override
    public void onAuthenticationError(int errorCode, String errrorMessage) {
        Logger.log("FingerprintHelper >>> onAuthenticationError >>> 指纹识别错误");
        if (getListener() != null) {
            getListener().onResult(BiometricResults.createResult(errorCode, errrorMessage));
        }
    }

    @Override
    public void onAuthenticationException(Throwable throwable) {
        Logger.log("FingerprintHelper >>> onAuthenticationException >>> 指纹识别异常");
        vibrate();
        if (getListener() != null) {
            getListener().onResult(BiometricResults.recognitionException());
        }
    }

    @Override
    public void onAuthenticationFailed() {
        Logger.log("FingerprintHelper >>> onAuthenticationFailed >>> 指纹识别失败");
        vibrate();
        if (getListener() != null) {
            getListener().onResult(BiometricResults.recognitionFailed());
        }
    }

    /**
     * Used by the failed and exception callbacks, but not by success or error. Both arguments are
     * passed straight to FeedbackUtil.
     */
    public final void vibrate() {
        FeedbackUtil.vibrate(context, 100L, 50);
    }

    public BaseFingerprint getManager() {
        return manager;
    }
}
