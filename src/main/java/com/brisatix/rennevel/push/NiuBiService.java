/*
 * Plays audio for as long as this service is running. Each start command initializes the shared
 * MusicPlayer singleton with this service as its context and starts playback, and destroying the
 * service releases that same player. Binding is not supported, so clients must start the service
 * rather than bind to it.
 */
package com.brisatix.rennevel.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.notify.MusicPlayer;

import logging.Logger;

public class NiuBiService extends Service {
    public static final String LOG_TAG = NiuBiService.class.getSimpleName();
    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        Logger.info(LOG_TAG, "NiuBiService -> onCreate");
        super.onCreate();

    }

    @Override
    public void onDestroy() {
        Logger.info(LOG_TAG, "NiuBiService -> onDestroy");
        // Releases the player started in onStartCommand; a later start has to init it again.
        MusicPlayer.getInstance().release();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.info("NiuBiService Service has started.");
        // Init runs on every start command, not only the first, so a repeated start re-initializes
        // the player before prepareAndPlay.
        MusicPlayer.getInstance().init(this);
        MusicPlayer.getInstance().prepareAndPlay();
        return super.onStartCommand(intent, flags, startId);
    }
}
