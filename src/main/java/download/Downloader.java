package download;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.liulishuo.filedownloader.FileDownloader;

import java.util.HashMap;
import java.util.Map;

import notification.NotificationConfig;

/** The app's file downloader: makes tasks, finds, pauses them; FileDownloader does the work. */
public class Downloader {
    public static Downloader instance;

    /** The last task started, which pause() stops. */
    public DownloadTask lastTask;
    /** Every task started in this process, by id. */
    public final Map<Integer, DownloadTask> tasks = new HashMap<>();
    public Context context;
    public NotificationConfig notificationConfig;

    public static Downloader getInstance() {
        if (instance == null) {
            instance = new Downloader();
        }
        return instance;
    }

    /** The downloader set up for the application context (see setup()). */
    public static Downloader of(Context context) {
        Downloader downloader = getInstance();
        downloader.context = context.getApplicationContext();
        return downloader;
    }

    public Downloader notificationConfig(NotificationConfig config) {
        this.notificationConfig = config;
        return this;
    }

    /** Sets FileDownloader up and creates the notification channel that the config names. */
    public Downloader setup() {
        FileDownloader.setup(context);
        NotificationConfig config = notificationConfig;
        if (config != null && config.enable && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(config.channelId, config.channelName, NotificationManager.IMPORTANCE_LOW));
        }
        return this;
    }

    /** A task whose URL is given later with withUrl. */
    public static DownloadTask create() {
        return new DownloadTask(null);
    }

    public DownloadTask create(String url) {
        return new DownloadTask(url);
    }

    public DownloadTask url(String url) {
        return create(url);
    }

    /** The running or finished task with this id, or null when no task of this process has it. */
    public DownloadTask.TaskInfo findTask(int id) {
        DownloadTask task = tasks.get(id);
        return task != null ? new DownloadTask.TaskInfo(task) : null;
    }

    public void onStart(DownloadTask task) {
        lastTask = task;
        tasks.put(task.getId(), task);
    }

    public void pause() {
        if (lastTask != null) {
            lastTask.pause();
        }
    }

    public void pauseAll() {
        FileDownloader.getImpl().pauseAll();
    }
}
