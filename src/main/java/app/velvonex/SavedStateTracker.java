/*
 * Captures the state bundles that activities save and logs their serialized text when each
 * activity stops, working as activity lifecycle callbacks. Bundles are stored per activity only
 * while enabled, removed on stop, and passed first to the serializer and then to the logger. A
 * RuntimeException during this is logged as an error instead. When a fragment logger exists, it is
 * registered on each FragmentActivity's fragment manager at creation and unregistered at
 * destruction, and enable and disable start and stop it.
 */
package app.velvonex;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.gu.velvonex.FragmentSavedStateLogger;

import java.util.HashMap;
import java.util.Map;

/**
 * `SavedStateTracker` keeps the state bundles saved by activities while enabled and logs their
 * serialized content once the activity is stopped.
 */
public class SavedStateTracker extends LifecycleCallbacks {

    /**
     * Null when fragment state saving was not requested; every use checks for null first.
     */
    @Nullable
    public final FragmentSavedStateLogger fragmentLogger;

    @NonNull
    public StateSerializer serializer;

    @NonNull
    public ToolLogger logger;

    public boolean enabled;

    /**
     * Holds at most one bundle per activity, so a second save before a stop replaces the first.
     */
    @NonNull
    public final Map<Activity, Bundle> savedStates = new HashMap<>();

    public SavedStateTracker(
        @NonNull StateSerializer serializer,
        @NonNull ToolLogger logger,
        boolean saveFragmentState
    ) {
        // A fragment logger sharing the same serializer and logger is built only when
        // saveFragmentState is true.
        this(serializer, logger, saveFragmentState ? new FragmentSavedStateLogger(serializer, logger) : null);
    }

    public SavedStateTracker(
        @NonNull StateSerializer serializer,
        @NonNull ToolLogger logger,
        @Nullable FragmentSavedStateLogger fragmentSavedStateLogger
    ) {
        this.serializer = serializer;
        this.logger = logger;
        fragmentLogger = fragmentSavedStateLogger;
    }

    public SavedStateTracker(boolean saveFragmentState) {
        this(StateSerializer.DEFAULT_SERIALIZER, ToolLogger.DEFAULT_LOGGER, saveFragmentState);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void enable() {
        enabled = true;
        if (fragmentLogger != null) {
            fragmentLogger.startLogging();
        }
    }

    public void disable() {
        enabled = false;
        // Clearing drops bundles saved while enabled, so a later stop logs nothing for them.
        savedStates.clear();
        if (fragmentLogger != null) {
            fragmentLogger.stopLogging();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Passing true also registers the logger for nested child fragments.
        if (activity instanceof FragmentActivity && fragmentLogger != null) {
            ((FragmentActivity) activity).getSupportFragmentManager().registerFragmentLifecycleCallbacks(
                fragmentLogger,
                true
            );
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activity instanceof FragmentActivity && fragmentLogger != null) {
            ((FragmentActivity) activity).getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(
                fragmentLogger
            );
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        // The bundle is only kept here; it is inspected in `onActivityStopped`.
        if (enabled) {
            savedStates.put(activity, bundle);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Only bundles saved since the activity was last stopped are logged.
        final Bundle bundle = savedStates.remove(activity);
        // Null when nothing was saved since the last stop, or when disable cleared the map in
        // between.
        if (bundle != null) {
            try {
                final String bundleContent = serializer.serialize(activity, bundle);
                logger.log(bundleContent);
            } catch (RuntimeException e) {
                logger.logError(e);
            }
        }
    }

}
