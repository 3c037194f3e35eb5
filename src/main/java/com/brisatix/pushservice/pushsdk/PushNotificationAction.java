/*
 * Displays a push message as a system notification, but only when PushMessageManager accepts the
 * payload. run copies resources and package name from the application context into fields. For
 * styleType 0 it posts a plain notification at once; for styleType 1 it starts ImageDownloadTask,
 * whose onPostExecute passes the bitmap through onImageDownloaded to showBigPictureNotification;
 * any other value posts nothing. Both paths share createBuilder for the channel, resolveDrawable
 * for the icon, createContentIntent for the tap target and the static nextNotificationId counter,
 * and resolveDrawable depends on run having set res and packageName first.
 */
package com.brisatix.pushservice.pushsdk;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import app.push.actions.BaseAction2;

import actions.ImageDownloader;

import logging.Logger;

import com.brisatix.pushservice.pushsdk.api.PushMessageManager;

import java.util.List;

public class PushNotificationAction extends BaseAction2 {
    public static final String TAG = "h";

    /**
     * Static, so shared by every instance; nextNotificationId cycles it through 0x100 to 0x100+44,
     * that is 256 to 300.
     */
    public static int notificationId = 0x100;
    public String icon;
    public String ticker;
    public String title;
    public String content;
    public String pendingUrl;
    public int requestCode;
    public String sound;
    /**
     * 0 posts a plain notification, 1 a big-picture one built after downloading imageUrl; any
     * other value makes run post nothing.
     */
    public int styleType;
    public String imageUrl;

    public String messageId;
    public String payload;

    /**
     * Set by run and read by resolveDrawable, so both are null until run has executed.
     */
    public Resources res;
    public String packageName;

    public PushNotificationAction(List<String> deps, String ticker, String title, String content, String pendingUrl, String sound, String icon,
                                  int requestCode, int styleType, String imageUrl)
    {
        super(deps);
        this.icon = icon;
        this.ticker = ticker;
        this.title = title;
        this.content = content;
        this.pendingUrl = pendingUrl;
        this.requestCode = requestCode;
        this.sound = sound;
        this.styleType = styleType;
        this.imageUrl = imageUrl;
    }

    public void setMessageId(String messageId) { this.messageId = messageId; }

    public void setPayload(String payload) { this.payload = payload; }

    @Override
    public void run(Context context)
    {
        // When the manager rejects this payload, nothing is posted and no image is downloaded.
        if( !PushMessageManager.getInstance().shouldShowNotification(payload) )
            return;

        Context applicationContext = context.getApplicationContext();
        res = applicationContext.getResources();
        packageName = applicationContext.getPackageName();
        if (styleType == 0) {
            NotificationManager notificationManager = ((NotificationManager)applicationContext.getSystemService(Context.NOTIFICATION_SERVICE));
            @SuppressWarnings("deprecation")
            NotificationCompat.Builder builder = createBuilder(applicationContext, notificationManager, "push", "push channel");
            // The icon name is first mapped through getNotificationIcon; a 0 id, meaning no
            // drawable or mipmap of that name, leaves the small icon unset.
            int drawbleId = resolveDrawable(PushMessageManager.getInstance().getNotificationIcon(icon));
            Logger.tag(TAG).debug("get resource drawable " + icon + " from " + packageName + "; resId = " + drawbleId);
            if (drawbleId != 0)
                builder.setSmallIcon(drawbleId);

            builder.setContentTitle(title)
                    .setContentText(content)
                    .setAutoCancel(true);

            if (ticker != null && !"".equals(ticker))
                builder.setTicker(ticker);

            // A non-empty sound turns on all defaults; "*DEFAULT*" selects the system notification
            // tone and any other value is parsed as a URI.
            if (sound != null && !"".equals(sound)) {
                builder.setDefaults(Notification.DEFAULT_ALL);
                if ("*DEFAULT*".equals(sound)) {
                    Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                    if (soundUri != null)
                        builder.setSound(soundUri);
                } else {
                    Uri uri = Uri.parse(sound);
                    builder.setSound(uri);
                }
            }
            // With a URL the tap opens BrisatixPushActivity with the extras; this setDefaults call
            // replaces the DEFAULT_ALL set above with sound plus vibration.
            if (pendingUrl != null && !"".equals(pendingUrl)) {
                PendingIntent pendingIntent = createContentIntent(context);
                builder.setContentIntent(pendingIntent);
                builder.setPriority(Notification.PRIORITY_MAX);
                builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
            }
            else {
                // Without a URL the tap still targets BrisatixPushActivity but carries no extras,
                // so that activity just finishes.
                Intent intent = new Intent(context, BrisatixPushActivity.class);
                PendingIntent pIntent = PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                builder.setContentIntent(pIntent);
            }

            Notification notification = builder.build();

            // notify with an id already in use replaces that notification, so after 45 posts new
            // ones overwrite older ones.
            notificationManager.notify(nextNotificationId(), notification);
        } else if (styleType == 1) {
            if (imageUrl != null && !"".equals(imageUrl)) {
                // The download runs off the main thread, and the notification is posted later from
                // onPostExecute.
                new ImageDownloadTask(applicationContext).execute(new String[]{imageUrl});
            } else {
                Logger.tag(TAG).debug("Image Url Null or Empty");
            }
        }
    }

    /**
     * Non-static inner class so the callback can hand PushNotificationAction.this, with all its
     * fields, to onImageDownloaded.
     */
    public class ImageDownloadTask extends AsyncTask<String, Void, Bitmap>
    {
        public Context context;
        public ImageDownloadTask(Context context) { this.context = context; }

        @Override
        public Bitmap doInBackground(String... Url)
        {
            Logger.tag(TAG).debug("[downloadImageTask->]doInBackground %s", Url[0]);
            return ImageDownloader.download(Url[0]);
        }

        @Override
        public void onPostExecute(Bitmap result)
        {
            super.onPostExecute(result);
            onImageDownloaded(PushNotificationAction.this, context, result);
        }
    }

    /**
     * Looks in drawable first, then mipmap, and returns 0 when neither holds the name; it needs
     * the res and packageName that run sets.
     */
    public final int resolveDrawable(String resName)
    {
        int resId = res.getIdentifier(resName, "drawable", packageName);
        if( resId == 0 )
            resId = res.getIdentifier(resName, "mipmap", packageName);
        return resId;
    }

    /**
     * On Android O and later it registers a channel with the given id at high importance, with a
     * green light, a badge, private lockscreen visibility and DND bypass, and binds the builder to
     * it; earlier versions use the constructor without a channel.
     */
    public final NotificationCompat.Builder createBuilder(Context context,
                                                     NotificationManager notificationManager,
                                                     String channelId,
                                                     CharSequence channelName)
    {
        String channel = channelId;
        CharSequence channel_name = channelName;
        NotificationCompat.Builder builder = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(channel, channel_name, NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.GREEN);
            notificationChannel.setShowBadge(true);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            notificationChannel.setBypassDnd(true);
            notificationManager.createNotificationChannel(notificationChannel);
            builder = new NotificationCompat.Builder(context, channel);
        } else {
            builder = new NotificationCompat.Builder(context);
        }
        return builder;
    }

    public static void onImageDownloaded(PushNotificationAction _this, Context context, Bitmap result)
    {
        _this.showBigPictureNotification(context, result);
    }

    /**
     * Every exception while building or posting is caught and printed here. The icon is resolved
     * from the raw icon name, without getNotificationIcon.
     */
    public final void showBigPictureNotification(Context context, Bitmap result) {
        try {
            Logger.tag(TAG).debug("bigImage download complete, building notification");
            Context applicationContext = context.getApplicationContext();
            NotificationManager mNotifyManager = ((NotificationManager) applicationContext.getSystemService(Context.NOTIFICATION_SERVICE));
            NotificationCompat.Builder builder;
            builder = createBuilder(applicationContext, mNotifyManager, "bigImage", "bigImage Channel");

            if (ticker != null && !"".equals(ticker))
                builder.setTicker(ticker);

            builder.setSmallIcon(resolveDrawable(icon))
                    .setContentText(content)
                    .setContentTitle(title)
                    .setWhen(System.currentTimeMillis())
                    .setAutoCancel(true);

            NotificationCompat.BigPictureStyle s = new NotificationCompat.BigPictureStyle()
                    .bigPicture(result);
            builder.setStyle(s);

            // No content intent is set when there is no URL.
            if (pendingUrl != null && !"".equals(pendingUrl)) {
                PendingIntent pendingIntent = createContentIntent(context);
                builder.setContentIntent(pendingIntent);
            }

            Notification notification = builder.build();

            mNotifyManager.notify(nextNotificationId(), notification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Trace: at 300 it returns 300 and moves to 301; the next call sees 301 - 256 == 45, resets to
     * 256 and returns 256.
     */
    public final int nextNotificationId() {
        if ((notificationId - 0x100) == 45) {
            notificationId = 0x100;
        }
        Logger.tag(TAG).debug("notificationId = " + notificationId);
        return notificationId++;
    }

    /**
     * The extras here are what BrisatixPushActivity reads back on tap.
     */
    public final PendingIntent createContentIntent(Context context) {
        Intent intent = new Intent(context, BrisatixPushActivity.class);
        intent.putExtra("openurl", pendingUrl);
        Bundle bundle = new Bundle();
        bundle.putString("from", "PUSH");
        bundle.putString("push_title", title);
        bundle.putString("push_content", content);
        bundle.putString("push_message_id", messageId);
        bundle.putString("push_payload", payload);
        intent.putExtras(bundle);
        // A unique action makes each Intent differ under filterEquals, so FLAG_UPDATE_CURRENT with
        // a reused requestCode cannot overwrite the extras of an earlier notification's
        // PendingIntent.
        intent.setAction(Long.toString(System.currentTimeMillis()));
        return PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @Override
    public String toString() {
        // Leaves out messageId and payload.
        return "NotificationAction{" +
                "icon='" + icon + '\'' +
                ", ticker='" + ticker + '\'' +
                ", contentTitle='" + title + '\'' +
                ", content='" + content + '\'' +
                ", pendingUrl='" + pendingUrl + '\'' +
                ", requestCode=" + requestCode +
                ", sound='" + sound + '\'' +
                ", styleType=" + styleType +
                ", imageUrl='" + imageUrl + '\'' +
                ", res=" + res +
                ", packageName='" + packageName + '\'' +
                '}';
    }
}
