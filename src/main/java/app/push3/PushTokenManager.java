/*
 * Fetches the FCM registration token asynchronously and manages topic subscriptions through a
 * lazily created shared instance. register and fetchToken both ask FirebaseMessaging for the
 * current token. On success the token goes to the optional callback, is logged, and is handed to
 * PushUtils.sendClientId with a new FirebaseMessagingReceiver. On failure the callback and the log
 * are told, and nothing is sent. Topic subscribe and unsubscribe report through the same
 * TokenCallback, passing null as the token on success.
 */
package app.push3;

import android.content.Context;

import androidx.annotation.NonNull;

import logging.Logger;

import com.google.firebase.messaging.FirebaseMessaging;
import com.brisatix.pushservice.pushsdk.receiver.FirebaseMessagingReceiver;

import app.push.actions.PushUtils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * FCM 全局 Token 管理工具类
 */
public class PushTokenManager {

    /**
     * Log tag for every message written here, also returned by getTag.
     */
    public static final String TAG = "BrisatixFcmService";
    public volatile static PushTokenManager instance;

    public static String getTag() {
        return TAG;
    }

    /**
     * Creates the instance on the first call and returns that same object on later calls.
     */
    public static PushTokenManager getInstance() {
        if (instance == null) {
            instance = new PushTokenManager();
        }
        return instance;
    }

    /**
     * 注册 Token
     */
    public void register(Context context) {
        // No callback is passed, so the token is only logged and forwarded to the push service.
        fetchToken(context, null);
    }

    /**
     * 强制重新获取 FCM 的 Token（通过回调方法可获取结果 Token）
     */
    public void fetchToken(Context context, TokenCallback callback) {
        // 获取 FCM 的 registration token
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(@NonNull Task<String> task) {
                // Returning here skips sendClientId, so a failed fetch never forwards a token.
                if (!task.isSuccessful()) {
                    if (callback != null) {
                        callback.onFailure(task.getException().getMessage());
                    }
                    Logger.tag(PushTokenManager.getTag()).log("Fetching FCM registration token failed!");
                    task.getException().printStackTrace();
                    return;
                }

                // 获取 FCM 的 registration token
                String token = task.getResult();
                if (callback != null) {
                    callback.onSuccess(token);
                }
                Logger.tag(PushTokenManager.getTag()).log("FCM registration Token = %s", token);
                // Runs after the callback, so a caller receives the token before it is forwarded.
                PushUtils.sendClientId(new FirebaseMessagingReceiver(), context, token);
            }
        });
    }

    /**
     * 订阅某个主题的推送
     */
    public void subscribeTopic(String topic, final TokenCallback callback) {
        FirebaseMessaging.getInstance().subscribeToTopic(topic).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                if (task.isSuccessful()) {
                    // Topic operations yield no token, so success passes null. Unlike fetchToken,
                    // the callback is used without a null check here and must be supplied.
                    callback.onSuccess(null);
                }
                else {
                    callback.onFailure(task.getException().getMessage());
                    task.getException().printStackTrace();
                }
            }
        });
    }

    /**
     * 取消订阅某个主题的推送
     */
    public void unsubscribeTopic(String topic, final TokenCallback callback) {
        FirebaseMessaging.getInstance().unsubscribeFromTopic(topic).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                if (task.isSuccessful()) {
                    callback.onSuccess(null);
                }
                else {
                    callback.onFailure(task.getException().getMessage());
                    task.getException().printStackTrace();
                }
            }
        });
    }

    /**
     * Shared by token fetching and the topic calls. onFailure receives the message of the task's
     * exception.
     */
    public static interface TokenCallback {
        void onSuccess(String token);
        void onFailure(String reason);
    }

}
