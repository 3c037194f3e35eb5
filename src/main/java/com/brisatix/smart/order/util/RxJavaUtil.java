/*
 * Supplies transformers for Flowable, Observable and Single that run upstream work on the IO
 * scheduler and deliver results on the Android main thread. Applied with compose, they keep each
 * stream from repeating both scheduler calls.
 */
package com.brisatix.smart.order.util;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.FlowableTransformer;
import io.reactivex.ObservableTransformer;
import io.reactivex.SingleTransformer;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class RxJavaUtil {
    public static  <T> FlowableTransformer<T, T> flowableToMain() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> ObservableTransformer<T, T> observableToMain() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> SingleTransformer<T,T> singleToMain() {
        return upstream ->  upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
