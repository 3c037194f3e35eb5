/*
 * Watches notifications posted by this app's own package and, when their text contains the phrase
 * 成功收款, fires that notification's content intent as if it had been tapped. On KitKat and later the
 * text is read from the notification extras. On older releases it is pulled out of the
 * notification's RemoteViews by reading their private action list through reflection and decoding
 * each action from a parcel. Helpers also cancel a notification by key or by package, tag and id,
 * and turn this component off and back on.
 */
package com.brisatix.rennevel.push;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.widget.RemoteViews;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import logging.Logger;

@SuppressLint("OverrideAbstract")
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class PushNotificationListenerService extends NotificationListenerService {


    @Override
    public void onListenerConnected() {
        super.onListenerConnected();
        Logger.info("onListenerConnected");
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        // Only this app's own notifications are examined; those from other packages return
        // immediately.
        if (!getPackageName().equals(sbn.getPackageName())) {
            return;
        }
        Logger.info("onNotificationPosted");
        Notification notification = sbn.getNotification();
        if (notification == null) {
            return;
        }

        PendingIntent pendingIntent = null;

        // Notification.extras only exists from KitKat, so older releases fall back to scraping the
        // RemoteViews.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Bundle extras = notification.extras;
            if (extras == null) {
                return;
            }
            String title = extras.getString(Notification.EXTRA_TITLE, "");
            String text = extras.getString(Notification.EXTRA_TEXT, "");

            // Only EXTRA_TEXT is matched; the title is only logged. A missing text defaults to ""
            // and never matches.
            if (!TextUtils.isEmpty(text) && text.contains("成功收款")) {
                pendingIntent = notification.contentIntent;
            }

            Logger.info("onNotificationPosted >>> title = %s, content = %s", title, text);

        } else {
            // One matching string among those extracted is enough. A null or empty list leaves
            // pendingIntent null, so nothing is sent.
            List<String> notificationTexts = extractNotificationTexts(notification);
            if (notificationTexts != null && notificationTexts.size() > 0) {
                for (String notificationText : notificationTexts) {
                    if (!TextUtils.isEmpty(notificationText) && notificationText.contains("成功收款")) {
                        pendingIntent = notification.contentIntent;
                        break;
                    }
                }
            }
        }

        if (pendingIntent != null) {
            try {
                // send throws CanceledException if the intent was cancelled. The exception is
                // caught and printed, so the listener keeps running.
                pendingIntent.send();
            } catch (PendingIntent.CanceledException e) {
                e.printStackTrace();
            }
        }
    }

    public void cancelStatusBarNotification(StatusBarNotification sbn) {
        // From Lollipop, a notification is cancelled by its key; before that, by the package, tag
        // and id overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cancelNotification(sbn.getKey());
        } else {
            cancelNotification(sbn.getPackageName(), sbn.getTag(), sbn.getId());
        }
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        Logger.info("onNotificationRemoved");
    }


    //遍历所有是字符串的参数
    public List<String> extractNotificationTexts(Notification notification) {
        // Prefers the expanded view over the normal content view. Returns null when neither view
        // exists. Returns a possibly empty list otherwise, including when reflection fails
        // partway, in which case the strings found so far are kept.
        if (notification == null)
            return null;
        RemoteViews views = notification.bigContentView;
        if (views == null)
            views = notification.contentView;
        if (views == null)
            return null;

        List<String> result = new ArrayList<String>();
        // Use reflection to examine the mActions member of the given RemoteViews object.
        try {
            // mActions is a private field of RemoteViews, so it is read reflectively. Any failure
            // here or in the loop is caught by the outer catch.
            Field field = views.getClass().getDeclaredField("mActions");
            field.setAccessible(true);

            @SuppressWarnings("unchecked")
            ArrayList<Parcelable> actions = (ArrayList<Parcelable>) field.get(views);

            // Find the setText() reflection actions
            for (Parcelable p : actions) {
                // Each action is written into a fresh parcel and read back from position 0, so
                // fields come out in the order writeToParcel wrote them.
                Parcel parcel = Parcel.obtain();
                try {
                p.writeToParcel(parcel, 0);
                parcel.setDataPosition(0);

                // Only actions whose first int is 2 are decoded further; the rest are skipped.
                int tag = parcel.readInt();
                if (tag != 2)
                    continue;

                // View id
                parcel.readInt();

                // After the view id comes the method name. Only setText actions contribute text,
                // and each one adds a single trimmed string.
                String methodName = parcel.readString();
                if (methodName == null)
                    continue;
                else if ("setText".equals(methodName)) {
                    // Parameter type
                    parcel.readInt();

                    String s = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel).toString();
                    // Store the actual string
                    result.add(s.trim());
                }
                } finally {
                    // The parcel is recycled even when continue skips an action or decoding
                    // throws.
                    parcel.recycle();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Disables its own component and then enables it again, leaving it enabled after the two
     * calls.
     */
    public final void resetComponentEnabled() {
        PackageManager packageManager = getPackageManager();
        packageManager.setComponentEnabledSetting(new ComponentName(this, PushNotificationListenerService.class),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 1);
        packageManager.setComponentEnabledSetting(new ComponentName(this, PushNotificationListenerService.class),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, 1);
    }
}
