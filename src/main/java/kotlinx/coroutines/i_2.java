/*
 * Groups static coroutine entry points that take a scope, context, dispatcher or start mode plus a
 * block, and return a Deferred, a Job or a plain result. Every method makes one call and keeps no
 * state or checks of its own. What runs, on which thread and with what exceptions is decided by
 * the target in k_2 or j_2. Only f and g reach j_2, and they alone declare InterruptedException;
 * the rest reach k_2.
 */
package kotlinx.coroutines;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// Facade that forwards every call to the builder parts k_2 and j_2.
@Metadata(bv = {}, d1 = {"kotlinx/coroutines/j", "kotlinx/coroutines/k"}, d2 = {}, k = 4, mv = {1, 5, 1})
public final class i_2 {
    @NotNull
    public static final <T> Deferred<T> a(@NotNull CoroutineScope coroutineScope, @NotNull CoroutineContext coroutineContext, @NotNull CoroutineStart start, @NotNull Function2<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> block) {
        return k_2.a(coroutineScope, coroutineContext, start, block);
    }

    // The extra int and Object are passed through unread. Unlike a, this overload has no
    // annotations or type parameter.
    public static Deferred b(CoroutineScope coroutineScope, CoroutineContext coroutineContext, CoroutineStart start, Function2 block, int i, Object obj) {
        return k_2.b(coroutineScope, coroutineContext, start, block, i, obj);
    }

    @Nullable
    public static final <T> Object c(@NotNull CoroutineDispatcher dispatcher, @NotNull Function2<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> block, @NotNull Continuation<? super T> consumer) {
        return k_2.c(dispatcher, block, consumer);
    }

    // Letters stop matching here: d calls k_2.e, e calls k_2.f and h calls k_2.g. Look up the
    // target by the call, not by the name.
    @NotNull
    public static final Job d(@NotNull CoroutineScope coroutineScope, @NotNull CoroutineContext coroutineContext, @NotNull CoroutineStart start, @NotNull Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ? extends Object> block) {
        return k_2.e(coroutineScope, coroutineContext, start, block);
    }

    public static Job e(CoroutineScope coroutineScope, CoroutineContext coroutineContext, CoroutineStart start, Function2 block, int i, Object obj) {
        return k_2.f(coroutineScope, coroutineContext, start, block, i, obj);
    }

    // Declares InterruptedException, so Java callers must catch or rethrow it even though this
    // method only forwards the call.
    public static final <T> T f(@NotNull CoroutineContext coroutineContext, @NotNull Function2<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> block) throws InterruptedException {
        return j_2.a(coroutineContext, block);
    }

    public static Object g(CoroutineContext coroutineContext, Function2 block, int i, Object obj) throws InterruptedException {
        return j_2.b(coroutineContext, block, i, obj);
    }

    @Nullable
    public static final <T> Object h(@NotNull CoroutineContext context, @NotNull Function2<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> block, @NotNull Continuation<? super T> consumer) {
        return k_2.g(context, block, consumer);
    }
}
