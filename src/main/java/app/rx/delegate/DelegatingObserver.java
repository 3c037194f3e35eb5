/*
 * Disposable raw Observer that exposes the observer it wraps.
 */
package app.rx.delegate;

import io.reactivex.disposables.Disposable;

import io.reactivex.Observer;

public interface DelegatingObserver extends Observer, Disposable {
  //获取委托对象的句柄
  Observer delegateObserver();
}
