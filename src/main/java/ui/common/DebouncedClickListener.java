package ui.common;

import android.view.View;

public abstract class DebouncedClickListener implements View.OnClickListener {
    // Shared by all instances: one click is handled until the next frame
    public static boolean enabled = true;

    public static final Runnable resetRunnable = DebouncedClickListener::resetClickGuard;

    public static void resetClickGuard() {
        enabled = true;
    }

    @Override
    public final void onClick(View view) {
        if (enabled) {
            enabled = false;
            // The reset is posted to the view's queue, so clicks on every listener are dropped
            // until it runs.
            view.post(resetRunnable);
            // The guard is set before this call, so clicks during onSafeClick are ignored too.
            onSafeClick(view);
        }
    }

    public abstract void onSafeClick(View v);
}
