package kotlinx.coroutines;

import java.util.concurrent.Future;

/**
 * The future part of the facade k2_2 (JobKt__FutureKt of the served kotlinx-coroutines under its
 * shrunk name), handing on to the served JobKt.
 */
final class l2_2 {
    private l2_2() {
    }

    static void a(CancellableContinuation<?> continuation, Future<?> future) {
        JobKt.cancelFutureOnCancellation(continuation, future);
    }

    static DisposableHandle b(Job job, Future<?> future) {
        return JobKt.cancelFutureOnCompletion(job, future);
    }
}
