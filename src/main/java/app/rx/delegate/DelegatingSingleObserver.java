package app.rx.delegate;

import io.reactivex.disposables.Disposable;

import rx.SoundObserver;

/**
 * A disposable observer that forwards; delegateObserver exposes the target it wraps.
 */
public interface DelegatingSingleObserver<T> extends SoundObserver<T>, Disposable {
  //获取委托对象的句柄
  SoundObserver<? super T> delegateObserver();
}
