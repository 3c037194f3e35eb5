package lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.brisatix.rennevel.core.BrisatixFragmentLifecycleCallbacks;
import com.brisatix.util.rx.RxBus;

import timber.log.Timber;

/**
 * Registered on the application at start (ShortSnapStartTask1): logs each activity's lifecycle
 * steps under the activity's class name, so that the log shows which screen was where.
 * (The activity stack and the foreground state are kept by ActivityStack and
 * ForegroundStateListener.) Each activity is on the app's event bus while it lives (its
 * @Subscribe handlers, as MainActivity's), and each fragment screen's fragments go through
 * BrisatixFragmentLifecycleCallbacks, which does the same for them.
 */
public class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    public void log(Activity activity, String step) {
        Timber.tag("Lifecycle").d("%s %s", activity.getClass().getSimpleName(), step);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        log(activity, "created");
        RxBus.getDefault().register(activity);
        if (activity instanceof FragmentActivity) {
            ((FragmentActivity) activity).getSupportFragmentManager()
                    .registerFragmentLifecycleCallbacks(new BrisatixFragmentLifecycleCallbacks(), true);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        log(activity, "started");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        log(activity, "resumed");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        log(activity, "paused");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        log(activity, "stopped");
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        log(activity, "destroyed");
        try {
            RxBus.getDefault().unregister(activity);
        } catch (IllegalArgumentException notRegistered) {
            // created before the start task registered these callbacks
        }
    }
}
