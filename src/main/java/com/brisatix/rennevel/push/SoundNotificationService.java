/*
 * Keeps a foreground sound-status notification current from two sources. One is messages from
 * bound clients through the Messenger, whose what code is passed to SoundForegroundNotifier. The
 * other is changes to system settings, where the current volume maps to status 3 below 50 and to 1
 * otherwise. onCreate creates the Messenger and registers the settings observer, and onDestroy
 * unregisters the observer.
 */
package com.brisatix.rennevel.push;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.provider.Settings;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

import app.notify.SoundForegroundNotifier;

public class SoundNotificationService extends Service {

    public static class ServiceHandler extends Handler {
        /**
         * A weak reference, so pending messages do not keep a destroyed service alive; messages
         * that arrive after the service is collected are dropped.
         */
        public final WeakReference<SoundNotificationService> serviceRef;

        public ServiceHandler(SoundNotificationService service) {
            this.serviceRef = new WeakReference<>(service);
        }

        @Override
        public void handleMessage(Message msg) {
            final SoundNotificationService service = serviceRef.get();
            if (service == null) {
                return;
            }
            SoundForegroundNotifier.getInstance().updateStatus(service, msg.what);
        }
    }

    public Messenger messenger;
    public Messenger replyMessenger;

    public VolumeChangeObserver volumeObserver;

    public void registerVolumeObserver() {
        // new Handler() binds to the thread that runs onCreate, so onChange callbacks are
        // delivered on that thread.
        volumeObserver = new VolumeChangeObserver(this, new Handler(), new VolumeChangeObserver.VolumeChangeListener() {
            @Override
            public void onVolumeChanged(float volume) {
                SoundForegroundNotifier.getInstance().updateStatus(SoundNotificationService.this,
                        volume < 50.0F ? 3 : 1);
            }
        });

        // With descendants enabled, a change to any setting under Settings.System triggers the
        // observer, not only volume changes.
        getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, volumeObserver);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // messenger is assigned in onCreate, which the system runs before onBind.
        return messenger.getBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        messenger = new Messenger(new ServiceHandler(this));

        registerVolumeObserver();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed, which runs
        // onCreate and registers the observer again.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        stopForeground(true);
        getContentResolver().unregisterContentObserver(volumeObserver);
        super.onDestroy();
    }
}
