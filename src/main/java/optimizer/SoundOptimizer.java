package optimizer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;

import com.brisatix.rennevel.push.aldafen.autosetting.PhoneSettingChecker;
import com.brisatix.rennevel.push.aldafen.autosetting.PhoneSettingResultHolder;
import com.brisatix.rennevel.push.aldafen.model.Task;

import app.accessibility.CheckResultSource;
import router.Router;
import voice.settings.VoiceSettings;

/**
 * One-tap sound optimisation: the diagnosis walks the phone's settings through the app's
 * accessibility service (PhoneSettingChecker) and reports to the screen's callback and the
 * settings screen's listener. It needs the accessibility service to be on (isReady).
 */
public class SoundOptimizer {
    public static final String DIAGNOSIS_PAGE = "/page/setting/sound/diagnosis";

    public static SoundOptimizer instance;

    public volatile boolean running;
    public DiagnosisCallback callback;
    public DiagnosisCallback diagnosisListener;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static SoundOptimizer getInstance() {
        if (instance == null) {
            instance = new SoundOptimizer();
        }
        return instance;
    }

    public boolean isRunning() {
        return running;
    }

    public void start() {
        running = true;
    }

    /** Drops the screen's callback so the shared instance no longer holds it; the listener stays. */
    public void release() {
        running = false;
        callback = null;
    }

    /** Whether this app's accessibility service is on, which the diagnosis needs. */
    public boolean isReady() {
        return isReady(com.brisatix.util.app.BaseApplication.getInstance());
    }

    public static boolean isReady(Context context) {
        String services = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        return !TextUtils.isEmpty(services) && services.contains(context.getPackageName() + "/");
    }

    public boolean isOptimized() {
        return VoiceSettings.isSoundOptimized();
    }

    public boolean isNeedOptimize() {
        return !isOptimized();
    }

    public void setCallback(DiagnosisCallback callback) {
        this.callback = callback;
    }

    public void setDiagnosisListener(DiagnosisCallback diagnosisListener) {
        this.diagnosisListener = diagnosisListener;
    }

    /** Opens the diagnosis screen: it starts at once (state 3) when the service is on, else it asks for it (state 0). */
    public void optimize(Activity activity) {
        Router.getInstance().build(DIAGNOSIS_PAGE).withInt("state", isReady(activity) ? 3 : 0).navigation(activity);
    }

    /** Runs the settings check on a worker thread, or opens the accessibility settings when the service is off. */
    public void startDiagnosis(final Activity activity) {
        if (!isReady(activity)) {
            activity.startActivity(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
            return;
        }
        if (running) {
            return;
        }
        running = true;
        final Context context = activity.getApplicationContext();
        final long startTime = System.currentTimeMillis();
        new Thread(new Runnable() {
            @Override
            public void run() {
                PhoneSettingResultHolder holder = new PhoneSettingChecker(context).runCheck(true, new CheckResultSource() {
                    @Override
                    public PhoneSettingResultHolder getStateFor(boolean finished) {
                        return new PhoneSettingResultHolder();
                    }
                });
                PhoneSettingChecker.PhoneSettingCheckResult result = holder.getCheckResult();
                final boolean success = result != null && result.isCheckSuccess();
                final Task task = result != null ? result.getTask() : null;
                final long time = System.currentTimeMillis() - startTime;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        running = false;
                        if (callback != null) {
                            callback.onResult(success, time, task);
                        }
                        if (diagnosisListener != null) {
                            diagnosisListener.onResult(success, time, task);
                        }
                    }
                });
            }
        }, "sound-diagnosis").start();
    }
}
