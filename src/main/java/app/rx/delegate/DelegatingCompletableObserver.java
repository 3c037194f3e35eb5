/*
 * Completable observer that can be disposed and exposes the observer it delegates to.
 */
package app.rx.delegate;

import io.reactivex.disposables.Disposable;

import io.reactivex.CompletableObserver;

public interface DelegatingCompletableObserver<T> extends CompletableObserver, Disposable {
  //获取委托对象的句柄
  CompletableObserver delegateObserver();
}
