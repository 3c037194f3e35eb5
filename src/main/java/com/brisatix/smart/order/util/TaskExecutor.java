/*
 * Runs work off the main thread with RxJava. doInIOThread runs an IOTask on the IO scheduler and
 * discards the outcome. doInUIThread calls UITask.run on the IO scheduler and hands its value to
 * UITask.result on the Android main thread.
 */
package com.brisatix.smart.order.util;

import android.annotation.SuppressLint;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.functions.Consumer;

public class TaskExecutor {
    public interface IOTask {
        void run();
    }

    public interface UITask<T> {
        T run();

        void result(T t);
    }

    @SuppressLint("CheckResult")
    public static <T> void doInIOThread(IOTask task) {
        Observable.just(task)
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<IOTask>() {
                    @Override
                    public void accept(IOTask task) throws Exception {
                        task.run();
                    }
                });
    }


    @SuppressLint("CheckResult")
    public static <T> void doInUIThread(UITask<T> ioTask) {
        Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> e) throws Exception {
                // run() must not return null, because RxJava 2 rejects null in onNext and result()
                // is then never called.
                e.onNext(ioTask.run());
            }
        }).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<T>() {
                    @Override
                    public void accept(T t) throws Exception {
                        ioTask.result(t);
                    }
                });

    }
}
