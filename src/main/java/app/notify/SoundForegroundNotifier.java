/*
 * A lazily created singleton that keeps one notification builder. A Service uses it to run in the
 * foreground with a notification matching the current sound status. updateStatus rebuilds only
 * when the status changes. Both notifications use NOTIFICATION_ID, so each startForeground call
 * replaces the previous one.
 */
package app.notify;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.brisatix.rennevel.ui.setting.sound.SoundSettingActivity;
import com.brisatix.util.app.BaseApplication;

import text.TextTranslator;

public class SoundForegroundNotifier {
    public static final int NOTIFICATION_ID = 1234;

    public Context context;
    public NotificationCompat.Builder builder;
    public Notification notification;
    /**
     * -1 is not a SoundStatus value, so the first updateStatus with STATUS_PLAYING or
     * STATUS_LOW_VOLUME always shows a notification.
     */
    public int status = -1;

    public static SoundForegroundNotifier instance;

    public SoundForegroundNotifier() {
        context = BaseApplication.getInstance();

        // On Android O and later a notification channel must exist before a builder can post to
        // it, so a low-importance channel is created first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "sound prompt";

            String channelName = TextTranslator.getInstance().style("语音提醒服务");
            NotificationChannel mChannel = new NotificationChannel(channelId,
                    channelName, NotificationManager.IMPORTANCE_LOW);
            NotificationManager mNotificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationManager.createNotificationChannel(mChannel);
            builder = new NotificationCompat.Builder(context, channelId);
        } else {
            builder = new NotificationCompat.Builder(context);
        }

        // Groups the notification under "sound" as a non-summary entry, on Android N and later
        // only.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder
                    .setGroupSummary(false)
                    .setGroup("sound");
        }

        builder.setPriority(Notification.PRIORITY_MIN);

        // The icon is looked up by resource name at runtime, not through R.
        builder.setSmallIcon(context.getResources()
                .getIdentifier("ic_contact_logo", "drawable", context.getPackageName()));

    }

    /**
     * Created on the first call and reused afterwards.
     */
    public static SoundForegroundNotifier getInstance() {
        if (instance == null)
            instance = new SoundForegroundNotifier();
        return instance;
    }

    public void updateStatus(Service service, int newStatus) {
        // A repeated status is ignored. STATUS_STOPPED is stored but shows nothing, so the last
        // notification stays.
        if (status == newStatus) return;
        status = newStatus;

        switch (status) {
            case SoundStatus.STATUS_PLAYING:
                showRecordingNotification(service);
                break;
            case SoundStatus.STATUS_LOW_VOLUME:
                showLowVolumeNotification(service);
                break;
        }
    }

    public final void showRecordingNotification(Service service) {

        Intent intent = new Intent(service, SoundSettingActivity.class);
        // Both notifications use request code 0 for the same activity, so they share one
        // PendingIntent that opens the sound settings.
        PendingIntent pendingIntent = PendingIntent.getActivity(service, 0, intent, PendingIntent.FLAG_MUTABLE);

        builder.setContentIntent(pendingIntent);
        builder.setContentTitle(TextTranslator.getInstance().style("云掌柜语音播报正在为您服务"));
        builder.setContentText(TextTranslator.getInstance().style("不漏单、防逃单"));

        notification = builder.build();
        // The builder is shared, so title, text and intent set here stay until the other method
        // overwrites them.
        service.startForeground(NOTIFICATION_ID, notification);
    }

    public void showLowVolumeNotification(Service service) {

        Intent intent = new Intent(service, SoundSettingActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(service, 0, intent, PendingIntent.FLAG_MUTABLE);

        builder.setContentIntent(pendingIntent);
        builder.setContentTitle(TextTranslator.getInstance().style("音量过低，可能无法听到收款语音"));
        builder.setContentText(TextTranslator.getInstance().style("请调高媒体音量"));

        notification = builder.build();
        service.startForeground(NOTIFICATION_ID, notification);
    }
}
