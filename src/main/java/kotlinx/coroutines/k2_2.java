/*
 * Each static method takes some mix of a CoroutineContext, Job, cause, message, Future,
 * DisposableHandle or Function0 block and makes exactly one call. Nothing is stored and no
 * argument is checked here. Only x and y reach l2_2, both pairing a Job or CancellableContinuation
 * with a java.util.concurrent.Future; every other method reaches m2_2. Return values come straight
 * back from the target, and any exception it throws passes through unchanged.
 */
package kotlinx.coroutines;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;

import kotlin.Deprecated;
import kotlin.DeprecationLevel;
import kotlin.Metadata;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.JvmName;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// Facade that forwards every call to the job parts m2_2 and l2_2.
@Metadata(bv = {}, d1 = {"kotlinx/coroutines/l2", "kotlinx/coroutines/m2"}, d2 = {}, k = 4, mv = {1, 5, 1})
public final class k2_2 {
    // A to D call m2_2.y, m2_2.z, m2_2.A and m2_2.B, so the target letter differs from the
    // facade's. Check the call before assuming which method is reached.
    public static final void A(@NotNull CoroutineContext context) {
        m2_2.y(context);
    }

    public static final void B(@NotNull Job job) {
        m2_2.z(job);
    }

    @NotNull
    public static final Job C(@NotNull CoroutineContext context) {
        return m2_2.A(context);
    }

    public static final boolean D(@NotNull CoroutineContext context) {
        return m2_2.B(context);
    }

    // @InternalCoroutinesApi marks a and y as internal kotlinx.coroutines API, so Kotlin callers
    // need an explicit opt-in to use them.
    @InternalCoroutinesApi
    @NotNull
    public static final DisposableHandle a(@NotNull Function0<Unit> block) {
        return m2_2.a(block);
    }

    @NotNull
    public static final CompletableJob b(@Nullable Job parent) {
        return m2_2.b(parent);
    }

    // This is one of seven methods (c, f, i, n, o, q, r) deprecated at HIDDEN level. Kotlin source
    // cannot call them, but they stay in the class so code already linked against them keeps
    // working.
    @Deprecated(level = DeprecationLevel.HIDDEN, message = "Since 1.2.0, binary compatibility with versions <= 1.1.x")
    @JvmName(name = "Job")
    public static final Job c(Job parent) {
        return m2_2.c(parent);
    }

    // Like the other overloads ending in int and Object, it hands both extra arguments to the
    // same-letter m2_2 method without reading them.
    public static CompletableJob d(Job parent, int i, Object obj) {
        return m2_2.d(parent, i, obj);
    }

    public static Job e(Job parent, int i, Object obj) {
        return m2_2.e(parent, i, obj);
    }

    @Deprecated(level = DeprecationLevel.HIDDEN, message = "Since 1.2.0, binary compatibility with versions <= 1.1.x")
    public static final void f(CoroutineContext coroutineContext) {
        m2_2.f(coroutineContext);
    }

    public static final void g(@NotNull CoroutineContext context, @Nullable CancellationException cause) {
        m2_2.g(context, cause);
    }

    public static final void h(@NotNull Job job, @NotNull String message, @Nullable Throwable cause) {
        m2_2.h(job, message, cause);
    }

    @Deprecated(level = DeprecationLevel.HIDDEN, message = "Since 1.2.0, binary compatibility with versions <= 1.1.x")
    public static final boolean i(CoroutineContext coroutineContext, Throwable cause) {
        return m2_2.i(coroutineContext, cause);
    }

    public static void j(CoroutineContext coroutineContext, CancellationException cancellationException, int i, Object obj) {
        m2_2.j(coroutineContext, cancellationException, i, obj);
    }

    public static void k(Job job, String message, Throwable cause, int i, Object obj) {
        m2_2.k(job, message, cause, i, obj);
    }

    public static boolean l(CoroutineContext coroutineContext, Throwable cause, int i, Object obj) {
        return m2_2.l(coroutineContext, cause, i, obj);
    }

    // Takes a Continuation as its last argument and returns Object, the JVM shape of a suspending
    // call. Whatever m2_2.m yields, a suspension marker or a value, is returned as is.
    @Nullable
    public static final Object m(@NotNull Job job, @NotNull Continuation<? super Unit> continuation) {
        return m2_2.m(job, continuation);
    }

    @Deprecated(level = DeprecationLevel.HIDDEN, message = "Since 1.2.0, binary compatibility with versions <= 1.1.x")
    public static final void n(CoroutineContext coroutineContext) {
        m2_2.n(coroutineContext);
    }

    @Deprecated(level = DeprecationLevel.HIDDEN, message = "Since 1.2.0, binary compatibility with versions <= 1.1.x")
    public static final void o(CoroutineContext coroutineContext, Throwable cause) {
        m2_2.o(coroutineContext, cause);
    }

    public static final void p(@NotNull CoroutineContext context, @Nullable CancellationException cause) {
        m2_2.p(context, cause);
    }

    @Deprecated(level = DeprecationLevel.HIDDEN, message = "Since 1.2.0, binary compatibility with versions <= 1.1.x")
    public static final void q(Job job) {
        m2_2.q(job);
    }

    @Deprecated(level = DeprecationLevel.HIDDEN, message = "Since 1.2.0, binary compatibility with versions <= 1.1.x")
    public static final void r(Job job, Throwable cause) {
        m2_2.r(job, cause);
    }

    public static final void s(@NotNull Job job, @Nullable CancellationException cause) {
        m2_2.s(job, cause);
    }

    public static void t(CoroutineContext coroutineContext, Throwable cause, int i, Object obj) {
        m2_2.t(coroutineContext, cause, i, obj);
    }

    public static void u(CoroutineContext coroutineContext, CancellationException cancellationException, int i, Object obj) {
        m2_2.u(coroutineContext, cancellationException, i, obj);
    }

    public static void v(Job job, Throwable cause, int i, Object obj) {
        m2_2.v(job, cause, i, obj);
    }

    public static void w(Job job, CancellationException cancellationException, int i, Object obj) {
        m2_2.w(job, cancellationException, i, obj);
    }

    // x returns nothing, while y returns the DisposableHandle that l2_2.b gives back, so only y
    // hands the caller a handle to dispose.
    public static final void x(@NotNull CancellableContinuation<?> cancellableContinuation, @NotNull Future<?> future) {
        l2_2.a(cancellableContinuation, future);
    }

    @InternalCoroutinesApi
    @NotNull
    public static final DisposableHandle y(@NotNull Job job, @NotNull Future<?> future) {
        return l2_2.b(job, future);
    }

    // z is the one DisposableHandle overload routed to m2_2 (as m2_2.x) rather than to l2_2.
    @NotNull
    public static final DisposableHandle z(@NotNull Job job, @NotNull DisposableHandle handle) {
        return m2_2.x(job, handle);
    }
}
