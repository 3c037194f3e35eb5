/*
 * Static checks for reactive sources: a main-thread test that reports failure through the
 * observer, and a null check with a message.
 */
package rxutil;

import android.os.Looper;

import androidx.annotation.RestrictTo;

import io.reactivex.disposables.Disposables;

import java.util.Objects;

import io.reactivex.Observer;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class RxPreconditions {

    public RxPreconditions() {
        throw new AssertionError("No instances.");
    }

    public static boolean checkMainThread(Observer<?> observer) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // The observer gets an empty disposable first so that onError follows onSubscribe, as
            // the Observer contract requires; the method then returns false.
            observer.onSubscribe(Disposables.empty());
            observer.onError(new IllegalStateException("Expected to be called on the main thread but was "
                    + Thread.currentThread().getName()));
            return false;
        }
        return true;
    }

    public static void checkNotNull(Object obj, String msg) {
        // Throws NullPointerException carrying msg when obj is null.
        Objects.requireNonNull(obj, msg);
    }

}
