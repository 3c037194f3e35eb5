/*
 * Keeps the push path alive. A start command schedules a job for this same class and moves the
 * service to the foreground with a low-importance notification. Each time the job fires, it logs a
 * keep-alive report with the stored push client id and the service-running status. The class is
 * both a started service and a JobService, so onStartCommand and onStartJob are reached by
 * different routes.
 */
package com.brisatix.rennevel.push;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.core.SchemeFilterActivity;
import com.brisatix.service.cache.service.UserSessionPreferences;

import app.log.LogReporter;
import voice.settings.VoiceSettings;

import java.util.HashMap;
import java.util.Map;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class PushKeepJobService extends JobService {

    /**
     * Also serves as the notification channel id on Android O and later.
     */
    public static final String SERVICE_NAME = "PushKeepJobService";
    public static final int NOTIFICATION_ID = 99999;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Scheduling runs on every start. The job id is fixed at 0, so scheduling again replaces
        // the pending job with that id instead of adding a second one.
        scheduleKeepJob();
        startKeepForeground();
        // START_STICKY asks the system to recreate the service after it is killed, which repeats
        // both the scheduling and the foreground call.
        return START_STICKY;
    }

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        // Returning true tells JobScheduler that the job's work is still in progress.
        reportKeepAlive();
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        // Returning true asks JobScheduler to reschedule the job after it has been stopped.
        return true;
    }


    /**
     * Builds the report from the client id in session preferences plus "where" = "keep".
     * VoiceSettings adds the service-running status, and the result is logged as a success under
     * "push_receiver".
     */
    public final void reportKeepAlive() {
        Map<String, Object> extras = new HashMap<>();
        extras.put("clientId", UserSessionPreferences.getPushClientId());
        extras.put("where", "keep");
        LogReporter.logSuccess("push_receiver", VoiceSettings.addServiceRunningStatus(this, extras));
    }

    public void scheduleKeepJob() {

        JobInfo.Builder builder = new JobInfo.Builder(0, new ComponentName(this, PushKeepJobService.class));

        // The battery-not-low constraint exists only from API 26, so older devices schedule the
        // job without it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setRequiresBatteryNotLow(true);
        }

        // From N, the job is a one-shot whose latency and deadline are both 30 000 ms, so it runs
        // about 30 seconds after scheduling, with linear backoff starting at 30 s. Before N, a
        // periodic job every 30 000 ms is requested instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder.setMinimumLatency(30 * 1000);
            builder.setOverrideDeadline(30 * 1000);
            builder.setMinimumLatency(30 * 1000);
            builder.setBackoffCriteria(30 * 1000, JobInfo.BACKOFF_POLICY_LINEAR);
        } else {
            builder.setPeriodic(30 * 1000);
        }

        JobInfo jobInfo = builder.build();
        // If the scheduler service is unavailable, nothing is scheduled and no error is raised.
        JobScheduler jobScheduler = (JobScheduler) getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (null != jobScheduler)
            jobScheduler.schedule(jobInfo);
    }


    /**
     * Tapping the notification opens SchemeFilterActivity with a fixed scheme URI. Because the
     * notification id is constant, repeated calls replace one notification rather than stacking
     * several.
     */
    public final void startKeepForeground() {
        final Intent notificationIntent = new Intent(this, SchemeFilterActivity.class);
        notificationIntent.setData(Uri.parse("wosaishouqianba://h5container"));

        final PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_MUTABLE);

        Notification.Builder builder = newKeepNotificationBuilder()
                .setSmallIcon(R.drawable.ic_launcher1)
                .setContentTitle(getString(R.string.app_name))
                .setContentText("快速收款")
                .setContentIntent(pendingIntent)
                .setWhen(System.currentTimeMillis());

        startForeground(NOTIFICATION_ID, builder.build());
    }

    /**
     * From O, a notification must belong to a channel. Creating a channel whose id already exists
     * does not add a second channel, so calling this repeatedly is harmless.
     */
    private Notification.Builder newKeepNotificationBuilder() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(SERVICE_NAME, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
            return new Notification.Builder(this, SERVICE_NAME);
        }
        return new Notification.Builder(this);
    }


}
