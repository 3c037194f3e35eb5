package com.brisatix.rennevel.v1;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import logging.Logger;

/**
 * Background service of the V1 terminal (MTK6580 devices). The home screen starts it and binds to
 * it, so the app process keeps a running service on these devices; the system restarts it when
 * it is killed.
 */
public class V1Service extends Service {
    public static final String LOG_TAG = V1Service.class.getSimpleName();

    public final IBinder binder = new Binder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.log(LOG_TAG + " -> onStartCommand");
        return START_STICKY;
    }
}
