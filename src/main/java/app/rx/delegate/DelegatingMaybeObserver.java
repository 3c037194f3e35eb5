/*
 * Disposable Maybe observer that exposes the observer it delegates to.
 */
package app.rx.delegate;

import io.reactivex.disposables.Disposable;

import io.reactivex.MaybeObserver;

public interface DelegatingMaybeObserver<T> extends MaybeObserver<T>, Disposable {
  //获取委托对象的句柄
  MaybeObserver<? super T> delegateObserver();
}
