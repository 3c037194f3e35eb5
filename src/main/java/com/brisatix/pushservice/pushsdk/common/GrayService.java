package com.brisatix.pushservice.pushsdk.common;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started by BrisatixBaseMqttService before it moves itself to the foreground (bringToForeground):
 * a plain started service that keeps running, so the push process has a second live service.
 */
public class GrayService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
