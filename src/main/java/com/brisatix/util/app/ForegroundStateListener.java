package com.brisatix.util.app;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import io.reactivex.subjects.PublishSubject;

import appinfo.AppInfo;

/**
 * The foreground flag is set true on start and resume and false on pause, while the subject emits true on
 * resume and false on stop.
 */
public class ForegroundStateListener implements LifecycleObserver {

    /**
     * Subscribers receive only events emitted after they subscribe; the current state is not
     * replayed.
     */
    public PublishSubject<Boolean> stateSubject = PublishSubject.create();

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        AppInfo.setForeground(false);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        AppInfo.setForeground(true);
        stateSubject.onNext(true);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        AppInfo.setForeground(true);

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        stateSubject.onNext(false);
    }

    public PublishSubject<Boolean> getStateSubject() {
        return stateSubject;
    }
}
