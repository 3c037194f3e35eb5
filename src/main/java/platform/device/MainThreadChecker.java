/*
 * Decides whether a thread, a thread id or a span belongs to the main thread by comparing its id
 * with the thread behind the main Looper.
 */
package platform.device;

import android.os.Looper;

import org.jetbrains.annotations.ApiStatus;
import org.jetbrains.annotations.NotNull;

import platform.tracing.Span;

/**
 * 主线程检测器
 */
@ApiStatus.Internal
public final class MainThreadChecker {

    /**
     * 是否主线程
     */
    public static boolean isCurrentThreadMain() {
        return isMainThread(Thread.currentThread());
    }

    public static boolean isMainThreadId(long threadId) {
        return Looper.getMainLooper().getThread().getId() == threadId;
    }

    public static boolean isMainThread(@NotNull Thread thread) {
        return isMainThreadId(thread.getId());
    }

    public static boolean isSpanOnMainThread(@NotNull Span span) {
        final Long threadId = span.getThreadId();
        // A span with no recorded thread id counts as off the main thread.
        return threadId != null && isMainThreadId(threadId);
    }
}
