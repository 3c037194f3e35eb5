package kotlinx.coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

/**
 * The blocking builder part of the facade i_2 (BuildersKt__BuildersKt of the served
 * kotlinx-coroutines under its shrunk name), handing on to the served BuildersKt; b is the
 * default-argument form (bit 1: the default, empty context).
 */
final class j_2 {
    private j_2() {
    }

    static <T> T a(CoroutineContext context, Function2<? super CoroutineScope, ? super Continuation<? super T>, ?> block) throws InterruptedException {
        return BuildersKt.runBlocking(context, block);
    }

    static Object b(CoroutineContext context, Function2 block, int defaults, Object unused) throws InterruptedException {
        return BuildersKt.runBlocking(k_2.context(context, defaults), block);
    }
}
