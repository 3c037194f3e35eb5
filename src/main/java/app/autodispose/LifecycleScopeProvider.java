package app.autodispose;

import com.uber.autodispose.a0_2;

import io.reactivex.CompletableSource;
import io.reactivex.Observable;

import app.annotations3.RealInstanceHint;

import r70.c_2;

import r70.f_2;

@RealInstanceHint("Use TestLifecycleScopeProvider instead")
public interface LifecycleScopeProvider<E> extends a0_2 {

  /**
   * @return the lifecycle {@link Observable observable}.
   */
  @c_2
  Observable<E> lifecycleObservable();


  /**
   * May be null before the lifecycle starts; completableForScope then throws
   * LifecycleNotStartedException.
   */
  @f_2
  E currentLifecycleEvent();
  @c_2
  ThrowingFunction<E> lifecycleMapper();

  @Override
  CompletableSource a();
}
