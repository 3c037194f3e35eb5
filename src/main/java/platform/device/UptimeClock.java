/*
 * Singleton time source that answers current-time queries with milliseconds since boot instead of
 * wall-clock time.
 */
package platform.device;

import android.os.SystemClock;

import io.sentry.transport.ICurrentDateProvider;

import org.jetbrains.annotations.ApiStatus;

@ApiStatus.Internal
public final class UptimeClock implements ICurrentDateProvider {

    public static final ICurrentDateProvider INSTANCE = new UptimeClock();

    public static ICurrentDateProvider getInstance() {
        return INSTANCE;
    }

    @Override
    public long getCurrentTimeMillis() {
        // Time spent in deep sleep is excluded, and the value is not affected by changes to the
        // wall clock.
        return SystemClock.uptimeMillis();
    }
}
