/*
 * Shared base for fingerprint controllers that holds the context, a main-looper Handler, the
 * listener and the attempt counters, and turns outcomes into FingerprintListener calls. It relies
 * on start() and stop() to begin and end listening. finishAuth and notifyLockout post their
 * callback to the main thread and then cancel through cancelAuthenticate, which calls stop().
 * onHelp, notifyError and notifyFailed call the listener directly on the calling thread. retry
 * restarts listening only while attemptCount is below maxAttempts.
 */
package fingerprint;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.fingerprint2.FingerprintListener;
import logging.Logger;

/**
 * 指纹控制器，实现指纹校验，状态改变，回调等动作
 *
 */
public abstract class BaseFingerprint implements FingerprintController {
    public Context context;
    public boolean available = false;
    public Handler mainHandler;
    public boolean listening = false;
    /**
     * In this class only notifyLockout changes attemptCount, by raising it to maxAttempts.
     */
    public int attemptCount = 0;
    public int maxAttempts = 5;
    public FingerprintListener callback;

    public BaseFingerprint(Context context) {
        this.context = context;
        // Bound to the main looper, so tasks passed to runOnMainThread run on the UI thread
        // whichever thread built this object.
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.available = true;
        this.listening = false;
        this.attemptCount = 0;
    }

    public BaseFingerprint(Context context, FingerprintListener callback) {
        this.context = context;
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.callback = callback;
        this.available = true;
        this.listening = false;
        this.attemptCount = 0;
    }

    @Override
    public boolean isHardwareSupported() {
        // Reports support unconditionally; no device check is made here.
        return true;
    }

    @Override
    public void cancelAuthenticate() {
        Logger.log("BaseFingerprint >>> cancelAuthenticate");
        stop();
    }

    /**
     * 获取回调接口。
     */
    public FingerprintListener getCallback() {
        return callback;
    }

    /**
     * 描述：onHelp 接受帮助信息的回调
     * @param content 帮助信息
     */
    public void onHelp(String content) {
        if (callback != null) {
            // Help text is sent as error code 4 through onAuthenticationError, on the caller's
            // thread.
            callback.onAuthenticationError(4, content);
        }
    }

    /**
     * 描述：finishAuth 完成验证的操作
     * @param userKnown 是否已识别
     * @param message 提示信息
     */
    public void finishAuth(final boolean userKnown, final String message) {
        if (callback != null) {
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if(userKnown) {
                        // The code is 10 for a recognized user and 15 otherwise; the listener
                        // tells the two cases apart only by this number.
                        callback.onAuthenticationError(10, message);
                    } else {
                        callback.onAuthenticationError(15, message);
                    }
                }
            });
        }

        // This runs at once on the calling thread, so stop() happens before the posted callback
        // reaches the listener.
        cancelAuthenticate();
    }

    /**
     * 描述：notifyError 通知异常
     * @param e 异常
     */
    public void notifyError(Throwable e) {
        if(callback != null && e != null) {
            callback.onAuthenticationException(e);
        }
    }

    /**
     * 描述：notifyFailed 通知失败
     */
    public void notifyFailed() {
        if(callback != null) {
            callback.onAuthenticationFailed();
        }
    }

    /**
     * 描述：notifyLockout 进入锁定状态
     */
    public void notifyLockout() {
        // Once attemptCount equals maxAttempts (5 by default), the check in retry fails, so no
        // restart happens until attemptCount is lowered again.
        attemptCount = maxAttempts;

        if(callback != null) {
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    callback.onAuthenticationFailed();
                }
            });
        }

        cancelAuthenticate();
    }

    /**
     * 重试动作
     */
    public void retry() {
        // With the controller unavailable or no listener, there is no one to report to, so retry
        // does nothing.
        if(!available || callback == null) {
            return;
        }

        if(attemptCount < maxAttempts) {
            // listening is cleared first so the restart begins from a not-listening state.
            listening = false;
            start();
        }
    }

    /**
     * 在主线程中运行
     * @param task 要在主线程运行的任务
     */
    public void runOnMainThread(Runnable task) {
        this.mainHandler.post(task);
    }

    /**
     * 描述：setCallback 设置回调接口
     * @param callback 回调接口
     */
    public BaseFingerprint setCallback(FingerprintListener callback) {
        this.callback = callback;
        // Returns this so the call can be chained.
        return this;
    }
}
