/*
 * Turns view clicks into throttled RxJava streams. onClick wraps a view in an Observable whose
 * subscription installs a click listener, and each setOnClickListener overload subscribes one
 * stream per view and passes the clicked view to the given listener. The lifecycle overload ties
 * each subscription to the owner's lifecycle through AutoDispose, while the other overload keeps
 * it undisposed.
 */
package com.brisatix.smart.order.util;

import android.annotation.SuppressLint;
import android.os.Looper;
import android.view.View;

import androidx.annotation.CheckResult;
import androidx.lifecycle.LifecycleOwner;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class RxViewUtil {
    @CheckResult
    private static Observable<View> onClick(View view) {
        Objects.requireNonNull(view, "view == null");
        return Observable.create(new ViewClickOnSubscribe(view));
    }

    public static void setOnClickListener(LifecycleOwner lifecycleOwner, View.OnClickListener onClickListener, View... views) {
        for (View view : views) {
            // throttleFirst lets the first click through and drops the others for 200 ms: clicks
            // at 0, 150 and 250 ms reach the listener at 0 and 250.
            onClick(view).throttleFirst(200L, TimeUnit.MILLISECONDS)
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                    .subscribe(onClickListener::onClick);
        }
    }

    @SuppressLint("CheckResult")
    public static void setOnClickListener( View.OnClickListener onClickListener, View... views) {
        for (View view : views) {
            onClick(view).throttleFirst(200L, TimeUnit.MILLISECONDS)
                    .subscribe(onClickListener::onClick);
        }
    }

    public static class ViewClickOnSubscribe implements ObservableOnSubscribe<View> {
        private final View view;

        public ViewClickOnSubscribe(View view) {
            this.view = view;
        }

        @Override
        public void subscribe(final ObservableEmitter<View> emitter) {
            // Subscribing sets the view's listener, so it must happen on the main thread; on any
            // other thread this throws.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw new IllegalStateException("Must be called from the main thread. Was: " + Thread.currentThread());
            }

            View.OnClickListener listener = view -> {
                if (!emitter.isDisposed()) {
                    emitter.onNext(ViewClickOnSubscribe.this.view);
                }
            };
            // This replaces any click listener already set on the view. After disposal the
            // listener stays in place but emits nothing.
            this.view.setOnClickListener(listener);
        }
    }

}
