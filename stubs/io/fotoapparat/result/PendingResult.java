// Stand-in for Fotoapparat (not served by any registry): a result that arrives later; the callback gets it on the main thread, or null when it failed.
package io.fotoapparat.result;

import android.os.Handler;
import android.os.Looper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PendingResult<T> {
    private final T value;

    PendingResult(T value) {
        this.value = value;
    }

    public void whenAvailable(final Function1<? super T, Unit> callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.invoke(value));
    }
}
