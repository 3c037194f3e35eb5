/*
 * Start and stop contract for a biometric sensor listener, plus availability and enrollment
 * queries.
 */
package app.biometric;

public interface BiometricRecognizer {

    /**
     * 指纹开启监听
     */
    void start();

    /**
     * 是否在监听指纹
     */
    boolean isListening();

    /**
     * 取消监听指纹
     */
    void stop();

    /**
     * 指纹是否可用
     */
    boolean isAvailable();

    /**
     * 是否录入指纹
     */
    public boolean isEnrolled();

}
