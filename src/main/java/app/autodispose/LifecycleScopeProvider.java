/*
 * Supplies what AutoDisposeUtils needs to bind a scope: the stream of lifecycle events, the
 * current event, and a mapper from an event to its ending event. A null current event makes
 * AutoDisposeUtils throw LifecycleNotStartedException.
 */
package app.autodispose;

import com.uber.autodispose.ScopeProvider;

import io.reactivex.CompletableSource;
import io.reactivex.Observable;

import app.annotations3.RealInstanceHint;

import io.reactivex.annotations.CheckReturnValue;

import io.reactivex.annotations.Nullable;

@RealInstanceHint("Use TestLifecycleScopeProvider instead")
public interface LifecycleScopeProvider<E> extends ScopeProvider {

  /**
   * @return the lifecycle {@link Observable observable}.
   */
  @CheckReturnValue
  Observable<E> lifecycleObservable();


  @Nullable
  E currentLifecycleEvent();
  @CheckReturnValue
  ThrowingFunction<E> lifecycleMapper();

  @Override
  CompletableSource requestScope();
}
