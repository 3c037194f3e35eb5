/*
 * Static helpers for the push channel: they read the app id from manifest meta-data, pack messages
 * or client ids into a Bundle tagged with an action key and channel name, and pass that Bundle to
 * the PushMessageManager singleton. Others inspect running processes and services, read manifest
 * values, and parse message payloads into RxJava Observables. appIdCache is shared static state
 * that readAppId reads.
 */
package app.push.actions;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import logging.Logger;

import pushcore.PushChannelHandler;

import com.brisatix.pushservice.pushsdk.api.PushMessageManager;
import com.brisatix.pushservice.pushsdk.model.BrisatixPushSDKMsg;
import com.brisatix.pushservice.pushsdk.model.MessageModel;
import com.brisatix.pushservice.pushsdk.service.BrisatixMqttService;

import io.reactivex.Observable;

import java.util.List;

/**
 * Push 工具类
 */

public abstract class PushUtils {

    public static String appIdCache;

    public static int getProcessPid(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // getRunningAppProcesses may return null or an empty list, both of which lead to -1.
        List<ActivityManager.RunningAppProcessInfo> processes = mActivityManager.getRunningAppProcesses();
        if (processes != null && !processes.isEmpty()) {
            for (ActivityManager.RunningAppProcessInfo appProcess : processes) {
                if (appProcess.pid == pid) {
                    // Gives this process's own pid only when the ActivityManager still lists it;
                    // otherwise -1.
                    return appProcess.pid;
                }
            }
        }
        return -1;
    }

    public static boolean shouldHandle(PushChannelHandler channel, Context context) {
        // Always false; neither argument is consulted.
        return false;
    }

    public static Bundle buildBundle(PushChannelHandler channel, int actionKey) {
        Bundle args = new Bundle();
        // The action key says what follows: sendPushMessage uses 3 with a message and task id,
        // sendClientId uses 4 with a client id.
        args.putInt("actionkey", actionKey);
        args.putString("channelKey", channel.channelName());
        return args;
    }

    public static String readAppId(String tag, Context context) {
        // Returns null when appIdCache is already set, when the package is not found, when there
        // is no meta-data, or when the key is absent.
        if (appIdCache == null) {
            try {
                PackageManager pm = context.getPackageManager();
                String packageName = context.getApplicationContext().getPackageName();
                ApplicationInfo applicationInfo = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
                // Bundle.getString returns null for a value that is not a string, such as a
                // numeric meta-data value.
                return applicationInfo.metaData == null ? null : applicationInfo.metaData.getString("WOSAIPUSH_APPID");
            } catch (PackageManager.NameNotFoundException e) {
                Logger.forTag(tag).error(e, "Brisatix App Id not found");
                return null;
            }
        } else {
            return null;
        }
    }

    public static void sendPushMessage(PushChannelHandler channel, Context context, String data, String taskId) {
        Logger.forTag("Receiver").info("pid: %d", getProcessPid(context));
        String appId = readAppId(channel.TAG(), context);
        // Without a configured app id the message is dropped silently.
        if (TextUtils.isEmpty(appId))
            return;
        if (taskId == null) {
            // A missing task id is sent as "-1".
            taskId = "-1";
        }
        Bundle args = buildBundle(channel, 3);
        args.putString("pushmsgkey", data);
        args.putString("taskIdKey", taskId);
        // The bundle reaches the manager through init, the same call sendClientId uses.
        PushMessageManager.getInstance().init(context, args);
    }

    public static void sendClientId(PushChannelHandler channel, Context context, String clientId) {
        // The bundle is built before the app id check; with no app id nothing is sent.
        Bundle args = buildBundle(channel, 4);
        args.putString("clientIdKey", clientId);
        String appId = readAppId(channel.TAG(), context);
        if (TextUtils.isEmpty(appId))
            return;
        PushMessageManager.getInstance().init(context, args);
    }

    /**
     * The message that a channel delivered as text (the SDK's JSON); fails when it cannot be read.
     */
    public static Observable<BrisatixPushSDKMsg> parseMessage(String payload) {
        // Deferred: encoding and transform run on subscription, and any exception, including the
        // NullPointerException from a null payload, arrives as onError.
        return Observable.fromCallable(() -> new BrisatixPushSDKMsg().transform(payload.getBytes("UTF-8")));
    }

    /**
     * Whether a service of the class runs; with ownProcessOnly, only in this app's processes.
     */
    public static boolean isServiceRunning(Context context, Class<?> serviceClass, boolean ownProcessOnly) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every service; since Android 8.0 the system lists only the
        // caller's own services.
        List<ActivityManager.RunningServiceInfo> services = am == null ? null : am.getRunningServices(Integer.MAX_VALUE);
        if (services == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo info : services) {
            if (info.service != null && serviceClass.getName().equals(info.service.getClassName())
                    && (!ownProcessOnly || info.process == null || info.process.startsWith(context.getPackageName()))) {
                return true;
            }
        }
        return false;
    }

    /**
     * A string meta-data value of the application's manifest entry, or null.
     */
    public static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Same lookup as readAppId but for any key and without the cache check; a non-string
            // value also gives null.
            return ai.metaData == null ? null : ai.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Whether the MQTT push service runs in this app.
     */
    public static boolean getServiceStatus(Context context) {
        return isServiceRunning(context, BrisatixMqttService.class, true);
    }

    /**
     * The push services of this app that run, by simple name ("" when none).
     */
    public static String getPushServiceStatus(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> services = am == null ? null : am.getRunningServices(Integer.MAX_VALUE);
        StringBuilder running = new StringBuilder();
        if (services != null) {
            for (ActivityManager.RunningServiceInfo info : services) {
                // Matches by class-name prefix and joins the short names with commas, with no
                // leading or trailing comma.
                if (info.service != null && info.service.getClassName().startsWith("com.brisatix.pushservice.")) {
                    running.append(running.length() > 0 ? "," : "").append(info.service.getShortClassName());
                }
            }
        }
        return running.toString();
    }

    public static MessageModel createMessageModel(String id, Long expiry, String payload, boolean isRead) {
        return new MessageModel(id, expiry, payload, isRead);
    }
}
