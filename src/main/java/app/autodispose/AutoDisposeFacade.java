/*
 * Gives a static entry point that turns a lifecycle scope provider into its end-of-scope
 * completable.
 */
package app.autodispose;

import io.reactivex.CompletableSource;

public final class AutoDisposeFacade<E> {

    public static CompletableSource completableFor(LifecycleScopeProvider p) {
        return AutoDisposeUtils.completableFor(p);
    }
}
