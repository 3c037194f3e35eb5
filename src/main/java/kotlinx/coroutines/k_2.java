package kotlinx.coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

/**
 * The common builders part of the facade i_2 (BuildersKt__Builders_commonKt of the served
 * kotlinx-coroutines under its shrunk name): each member hands on to the served BuildersKt. The
 * members taking a trailing int and Object are Kotlin's default-argument forms: bit 1 of the int
 * leaves the context to its default, bit 2 the start.
 */
final class k_2 {
    private k_2() {
    }

    static <T> Deferred<T> a(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2<? super CoroutineScope, ? super Continuation<? super T>, ?> block) {
        return BuildersKt.async(scope, context, start, block);
    }

    static Deferred b(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block, int defaults, Object unused) {
        return BuildersKt.async(scope, context(context, defaults), start(start, defaults), block);
    }

    static <T> Object c(CoroutineDispatcher dispatcher, Function2<? super CoroutineScope, ? super Continuation<? super T>, ?> block, Continuation<? super T> continuation) {
        return BuildersKt.invoke(dispatcher, block, continuation);
    }

    static Job e(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2<? super CoroutineScope, ? super Continuation<? super kotlin.Unit>, ?> block) {
        return BuildersKt.launch(scope, context, start, block);
    }

    static Job f(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block, int defaults, Object unused) {
        return BuildersKt.launch(scope, context(context, defaults), start(start, defaults), block);
    }

    static <T> Object g(CoroutineContext context, Function2<? super CoroutineScope, ? super Continuation<? super T>, ?> block, Continuation<? super T> continuation) {
        return BuildersKt.withContext(context, block, continuation);
    }

    static CoroutineContext context(CoroutineContext context, int defaults) {
        return (defaults & 1) != 0 ? EmptyCoroutineContext.INSTANCE : context;
    }

    private static CoroutineStart start(CoroutineStart start, int defaults) {
        return (defaults & 2) != 0 ? CoroutineStart.DEFAULT : start;
    }
}
