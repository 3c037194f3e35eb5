package fingerprint;

import app.biometric.BiometricRecognizer;

/**
 * 指纹控制器，实现指纹校验，状态改变，回调等动作
 *
 */
public interface FingerprintController extends BiometricRecognizer {
    /**
     * 是否启用指纹解锁
     */
    boolean isFingerprintEnabled();

    /**
     * 设备是否支持指纹
     */
    boolean isHardwareSupported();

    /**
     * 取消指纹校验
     */
    void cancelAuthenticate();
}
