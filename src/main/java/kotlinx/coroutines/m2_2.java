package kotlinx.coroutines;

import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;

/**
 * The job part of the facade k2_2 (JobKt__JobKt of the served kotlinx-coroutines under its shrunk
 * name), handing on to the served JobKt. The members taking a trailing int and Object are Kotlin's
 * default-argument forms (bit 1: the first defaulted argument left null, bit 2 the second). The
 * old binary forms that the library keeps hidden (Job(parent) as a Job, cancel and cancelChildren
 * without a cause or with any Throwable) do as those did: a Throwable cause cancels each job that
 * is a JobSupport with that cause, else with a JobCancellationException.
 */
final class m2_2 {
    private m2_2() {
    }

    static void y(CoroutineContext context) {
        JobKt.ensureActive(context);
    }

    static void z(Job job) {
        JobKt.ensureActive(job);
    }

    static Job A(CoroutineContext context) {
        return JobKt.getJob(context);
    }

    static boolean B(CoroutineContext context) {
        return JobKt.isActive(context);
    }

    static DisposableHandle a(Function0<Unit> block) {
        return JobKt.DisposableHandle(block);
    }

    static CompletableJob b(Job parent) {
        return JobKt.Job(parent);
    }

    static Job c(Job parent) {
        return JobKt.Job(parent);
    }

    static CompletableJob d(Job parent, int defaults, Object unused) {
        return JobKt.Job((defaults & 1) != 0 ? null : parent);
    }

    static Job e(Job parent, int defaults, Object unused) {
        return d(parent, defaults, unused);
    }

    static void f(CoroutineContext context) {
        JobKt.cancel(context, (CancellationException) null);
    }

    static void g(CoroutineContext context, CancellationException cause) {
        JobKt.cancel(context, cause);
    }

    static void h(Job job, String message, Throwable cause) {
        JobKt.cancel(job, message, cause);
    }

    static boolean i(CoroutineContext context, Throwable cause) {
        Job job = context.get(Job.Key);
        return cancel(job, cause, job);
    }

    static void j(CoroutineContext context, CancellationException cause, int defaults, Object unused) {
        g(context, (defaults & 1) != 0 ? null : cause);
    }

    static void k(Job job, String message, Throwable cause, int defaults, Object unused) {
        h(job, message, (defaults & 2) != 0 ? null : cause);
    }

    static boolean l(CoroutineContext context, Throwable cause, int defaults, Object unused) {
        return i(context, (defaults & 1) != 0 ? null : cause);
    }

    static Object m(Job job, Continuation<? super Unit> continuation) {
        return JobKt.cancelAndJoin(job, continuation);
    }

    static void n(CoroutineContext context) {
        JobKt.cancelChildren(context, (CancellationException) null);
    }

    static void o(CoroutineContext context, Throwable cause) {
        Job job = context.get(Job.Key);
        if (job != null) {
            r(job, cause);
        }
    }

    static void p(CoroutineContext context, CancellationException cause) {
        JobKt.cancelChildren(context, cause);
    }

    static void q(Job job) {
        JobKt.cancelChildren(job, (CancellationException) null);
    }

    static void r(Job job, Throwable cause) {
        for (Job child : kotlin.sequences.SequencesKt.asIterable(job.getChildren())) {
            cancel(child, cause, job);
        }
    }

    static void s(Job job, CancellationException cause) {
        JobKt.cancelChildren(job, cause);
    }

    static void t(CoroutineContext context, Throwable cause, int defaults, Object unused) {
        o(context, (defaults & 1) != 0 ? null : cause);
    }

    static void u(CoroutineContext context, CancellationException cause, int defaults, Object unused) {
        p(context, (defaults & 1) != 0 ? null : cause);
    }

    static void v(Job job, Throwable cause, int defaults, Object unused) {
        r(job, (defaults & 1) != 0 ? null : cause);
    }

    static void w(Job job, CancellationException cause, int defaults, Object unused) {
        s(job, (defaults & 1) != 0 ? null : cause);
    }

    static DisposableHandle x(Job job, DisposableHandle handle) {
        return JobKt.disposeOnCompletion(job, handle);
    }

    private static boolean cancel(Job job, Throwable cause, Job owner) {
        if (!(job instanceof JobSupport)) {
            return false;
        }
        ((JobSupport) job).cancelInternal(cause != null ? cause : new JobCancellationException("Job was cancelled", null, owner));
        return true;
    }
}
