/*
 * Sets a LiveData value directly on the main thread and posts it from any other thread; a null
 * LiveData is ignored.
 */
package com.brisatix.smart.order.util;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

public class LiveDataUtil {

    public static <T> void safeSetValue(MutableLiveData<T> mutableLiveData, T value) {
        if (mutableLiveData == null) return;
        if (Looper.myLooper() == Looper.getMainLooper()) { // 在主线程
            mutableLiveData.setValue(value);
        } else { // 其他线程
            // A posted value reaches observers later on the main thread, and several quick posts
            // can be merged so that only the last one is seen.
            mutableLiveData.postValue(value);
        }
    }

}
