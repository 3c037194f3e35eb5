/*
 * Flowable subscriber that is also its own Subscription and Disposable, and exposes the subscriber
 * it delegates to.
 */
package app.rx.delegate;

import io.reactivex.disposables.Disposable;

import io.reactivex.FlowableSubscriber;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public interface DelegatingSubscriber<T> extends FlowableSubscriber<T>, Subscription, Disposable {
  //获取委托对象的句柄
  Subscriber<? super T> delegateSubscriber();
}
