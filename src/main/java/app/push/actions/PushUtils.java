package app.push.actions;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import logging.Logger2;

import channel.ActionChannel;

import com.brisatix.pushservice.pushsdk.api.PushMessageManager;

import java.util.List;

/**
 * Push 工具类
 */

public abstract class PushUtils {

    public static String appIdCache;

    /**
     * Returns this process's pid if the activity manager lists it, otherwise -1.
     */
    public static int getProcessPid(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = mActivityManager.getRunningAppProcesses();
        if (processes != null && !processes.isEmpty()) {
            for (ActivityManager.RunningAppProcessInfo appProcess : processes) {
                if (appProcess.pid == pid) {
                    return appProcess.pid;
                }
            }
        }
        return -1;
    }

    /**
     * This always returns false, whatever the channel or context.
     */
    public static boolean shouldHandle(ActionChannel channel, Context context) {
        return false;
    }

    /**
     * actionKey selects the operation: 3 is a push message and 4 is a client id in this class.
     */
    public static Bundle buildBundle(ActionChannel channel, int actionKey) {
        Bundle args = new Bundle();
        args.putInt("actionkey", actionKey);
        args.putString("channelKey", channel.channelName());
        return args;
    }

    /**
     * Reads WOSAIPUSH_APPID from the application's manifest meta-data and returns null when the
     * package is not found.
     */
    public static String readAppId(String tag, Context context) {
        if (appIdCache == null) {
            try {
                PackageManager pm = context.getPackageManager();
                String packageName = context.getApplicationContext().getPackageName();
                ApplicationInfo applicationInfo = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
                return applicationInfo.metaData.getString("WOSAIPUSH_APPID");
            } catch (PackageManager.NameNotFoundException e) {
                Logger2.forTag(tag).error(e, "Brisatix App Id not found");
                return null;
            }
        } else {
            return null;
        }
    }

    public static void sendPushMessage(ActionChannel channel, Context context, String data, String taskId) {
        Logger2.forTag("Receiver").info("pid: %d", getProcessPid(context));
        String appId = readAppId(channel.TAG(), context);
        // Without an app id nothing is forwarded.
        if (TextUtils.isEmpty(appId))
            return;
        if (taskId == null) {
            // A missing task id is sent as "-1", so the bundle always carries a value.
            taskId = "-1";
        }
        Bundle args = buildBundle(channel, 3);
        args.putString("pushmsgkey", data);
        args.putString("taskIdKey", taskId);
        PushMessageManager.getInstance().init(context, args);
    }

    public static void sendClientId(ActionChannel channel, Context context, String clientId) {
        Bundle args = buildBundle(channel, 4);
        args.putString("clientIdKey", clientId);
        String appId = readAppId(channel.TAG(), context);
        if (TextUtils.isEmpty(appId))
            return;
        // The bundle is built before the app id check, but it is only sent when an id exists.
        PushMessageManager.getInstance().init(context, args);
    }
}
