/*
 * Queue element that becomes available at a fixed wall-clock time, given in epoch milliseconds.
 */
package app.push;

import com.google.common.primitives.Ints;

import java.util.concurrent.Delayed;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

/**
 * 延时队列中的元素，主道理只需要实现Delayed和expireAt
 */
public final class ExpiringDelayed implements Delayed {

    public long expireAt;

    public ExpiringDelayed(long expireAt) {
        this.expireAt = expireAt;
    }

    public static ExpiringDelayed afterDelay(long delay, TimeUnit timeUnit) {
        // For example, afterDelay(2, SECONDS) sets expireAt to the current time plus 2000 ms.
        long expireAt = System.currentTimeMillis() + timeUnit.toMillis(delay);
        return new ExpiringDelayed(expireAt);
    }

    @Override
    public long getDelay(@NotNull TimeUnit timeUnit) {
        // Turns negative once expireAt has passed, which is when DelayQueue releases the element.
        long delay = expireAt - System.currentTimeMillis();
        return timeUnit.convert(delay, TimeUnit.MILLISECONDS);
    }

    @Override
    public int compareTo(@NotNull Delayed delayed) {
        ExpiringDelayed that = (ExpiringDelayed) delayed;
        // saturatedCast clamps the long difference into int range while keeping its sign, so a gap
        // of 5,000,000,000 ms still orders correctly.
        return Ints.saturatedCast(this.expireAt - that.expireAt);
    }
}
