/*
 * Keeps the Bundle each fragment saves while logging is on. When that fragment next stops, it
 * passes the Bundle and the fragment to the serializer and logs the result. Entries are keyed by
 * fragment instance and removed by the stop that logs them, so each saved state is logged at most
 * once. stopLogging drops any entries still waiting.
 */
package com.gu.velvonex;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.HashMap;
import java.util.Map;

import app.velvonex.StateSerializer;
import app.velvonex.ToolLogger;

/**
 * Logs the size of each fragment's saved state when the fragment stops, while started with startLogging()
 * (stopLogging() stops it and drops what was kept).
 */
public class FragmentSavedStateLogger extends FragmentManager.FragmentLifecycleCallbacks {
    private final StateSerializer serializer;
    private final ToolLogger logger;
    private final Map<Fragment, Bundle> savedStates = new HashMap<>();
    private boolean enabled;

    public FragmentSavedStateLogger(StateSerializer serializer, ToolLogger logger) {
        this.serializer = serializer;
        this.logger = logger;
    }

    public void startLogging() {
        enabled = true;
    }

    public void stopLogging() {
        enabled = false;
        savedStates.clear();
    }

    @Override
    public void onFragmentSaveInstanceState(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull Bundle outState) {
        if (enabled) {
            // Stores a reference to the Bundle the fragment manager passes in, and reads it only
            // when the fragment stops.
            savedStates.put(f, outState);
        }
    }

    @Override
    public void onFragmentStopped(@NonNull FragmentManager fm, @NonNull Fragment f) {
        Bundle bundle = savedStates.remove(f);
        if (bundle != null) {
            try {
                logger.log(serializer.serialize(f, bundle));
            } catch (RuntimeException e) {
                logger.logError(e);
            }
        }
    }
}
