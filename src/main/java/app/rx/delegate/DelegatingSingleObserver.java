/*
 * Disposable Observer of T that exposes the downstream observer it wraps.
 */
package app.rx.delegate;

import io.reactivex.disposables.Disposable;

import io.reactivex.Observer;

public interface DelegatingSingleObserver<T> extends Observer<T>, Disposable {
  //获取委托对象的句柄
  Observer<? super T> delegateObserver();
}
