/*
 * Pluggable authentication scheme: a BiometricHandler is attached with setHandler, authenticate
 * scans, authenticateWithCipher receives a stored cipher string, and cancel stops the attempt.
 * BiometricManager keeps one per recognition type.
 */
package app.biometric;

import android.content.Context;

/**
 * 用于对外提供自定义的认证方案
 */
public abstract class BiometricAuthenticator {
    public BiometricHandler handler;

    public BiometricHandler getHandler() {
        return handler;
    }

    public void setHandler(BiometricHandler handler) {
        this.handler = handler;
    }

    /**
     * 生物识别认证扫描
     */
    public abstract void authenticate(Context context, AuthenticationCallback cb, boolean shouldUseThirdPartyAuth);

    /**
     * 生物识别认证加密
     */
    public abstract void authenticateWithCipher(Context context, String cipher, AuthenticationCallback cb);

    public abstract boolean isAvailable(Context context);

    public abstract void cancel();
}
