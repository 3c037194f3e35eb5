/*
 * Holds one listener that a background scheduler calls every ten seconds. It also applies a
 * translation string to I18Next and follows it with a delayed app reset. startPolling must be
 * called before any notifications happen. applyTranslation works on its own and finishes on the
 * calling thread's looper.
 */
package app.language;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.weltanix.i18n.I18Next;

import app.page.PageManager;

import app.settings.AppSettings;

import router.Router;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Performs polling for new translation to be applied
 */
public class TranslationUpdater {

    /**
     * Both values are milliseconds: the first call comes 10 000 ms after startPolling, then one
     * every 10 000 ms.
     */
    public static final int pollIntervalMs = 10_000;
    public static final int pollDelayMs = 10_000;

    public static TranslationUpdater instance;
    public TranslationListener listener;

    public interface TranslationListener {
        void onTranslationChanged();
    }


    public static TranslationUpdater getInstance() {
        if (instance == null) {
            synchronized (TranslationUpdater.class) {
                if (instance == null) {
                    instance = new TranslationUpdater();
                }
            }
        }
        return instance;
    }

    private void notifyListener() {
        try {
            // Copying the field to a local keeps the null check and the call on the same listener
            // if startPolling replaces it meanwhile. The catch stops a throwing listener from
            // ending the schedule, since scheduleAtFixedRate cancels later runs after an
            // exception.
            TranslationListener current = listener;
            if (current != null) {
                current.onTranslationChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The listener runs on the executor's own thread, not on the main thread.
     */
    public void startPolling(TranslationListener listener) {
        this.listener = listener;
        ScheduledExecutorService executorService = Executors.newSingleThreadScheduledExecutor();
        executorService.scheduleAtFixedRate(this::notifyListener, pollDelayMs, pollIntervalMs, TimeUnit.MILLISECONDS);
    }


    public void applyTranslation(Context context, boolean startHome, String content) {
        try {

            if (!TextUtils.isEmpty(content)) {
                I18Next.Loader builder = I18Next.getInstance().loader();
                builder.from(content);
                builder.load();

                // Runs 1500 ms later on the looper of the thread that called applyTranslation.
                // Empty or null content skips everything.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PageManager.getInstance().onAppBackground();
                        AppSettings.getInstance().setInitialized(true);
                        if (startHome) {
                            Router.getInstance().build("/page/home").start(context);
                        }
                    }
                }, 1500);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




}
