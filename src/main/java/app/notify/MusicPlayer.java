/*
 * Keeps a single MediaPlayer that, once init has run, checks every 15 seconds whether the app is
 * out of the foreground or the device is not interactive and, if so, plays a short raw clip under
 * transient audio focus. init stores the context, builds the player and its listeners through
 * setupPlayer, then starts the timer. Each tick calls requestAudioFocus and, on success,
 * prepareAndPlay, whose asynchronous prepare ends in onPrepared starting playback. Focus is
 * abandoned when the clip completes, and the focus listener pauses or restarts the shared player.
 * release tears down the player, timer, descriptor and focus registration, after which init must
 * run again.
 */
package app.notify;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;

import com.beez.bayarlah.R;

import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import logging.Logger;

import appinfo.AppInfo;

/**
 * Every field is public and shared by the focus listener, the timer callback and release, which
 * all read player and audioManager.
 */
public class MusicPlayer {

    public MediaPlayer player;
    public Handler handler = new Handler();
    public AudioManager audioManager;
    public Context context;
    public int status;
    public int focusState = AudioManager.AUDIOFOCUS_NONE;
    public Disposable timerDisposable;
    public static MusicPlayer instance;
    /**
     * Opened once per setupPlayer and reused by every prepareAndPlay; release closes it and sets
     * it to null.
     */
    public AssetFileDescriptor silenceFd;

    /**
     * Pauses on every kind of focus loss, including a loss that allows ducking, rather than
     * lowering volume. On AUDIOFOCUS_GAIN it calls start on any non-null player, and it ignores
     * every other focus change.
     */
    public AudioManager.OnAudioFocusChangeListener focusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_LOSS:
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    // The isPlaying check keeps pause from being called on a player that is idle.
                    if (player != null && player.isPlaying()) {
                        Logger.info("MusicPlayer: audio focus loss...");
                        player.pause();
                    }
                    break;
                case AudioManager.AUDIOFOCUS_GAIN:
                    if (player != null) {
                        player.start();
                    }
                    break;
            }
        }
    };

    /**
     * Creates the shared instance lazily on the first call; init must still run before the player,
     * audioManager or timer exist.
     */
    public static MusicPlayer getInstance() {
        if (instance == null) {
            instance = new MusicPlayer();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context;
        // setupPlayer must run before the timer starts, because each tick's requestAudioFocus
        // reads player and audioManager.
        setupPlayer(context);
        startPeriodicCheck(context);
    }

    public final void setupPlayer(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        player = new MediaPlayer();
        // API 21 and later configure the player through media/music AudioAttributes, and older
        // versions fall back to the legacy stream type, so both branches end on STREAM_MUSIC.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AudioAttributes attributes = new AudioAttributes.Builder()
                    .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build();
            player.setAudioAttributes(attributes);
        } else {
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        }
        // silent clip that is played to keep the process alive
        silenceFd = context.getResources().openRawResourceFd(R.raw.empty);
        // Gives back the focus taken in requestAudioFocus once the clip ends; the player stays
        // allocated for the next tick.
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (audioManager != null) {
                    audioManager.abandonAudioFocus(focusListener);
                }
                Logger.info("MusicPlayer: play completely and abandon audio focus");
            }
        });
        // prepareAsync in prepareAndPlay returns at once, so playback begins only here, after
        // preparation finishes.
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
                Logger.info("MusicPlayer: start play...");
            }
        });
    }

    // checks streams 0..9 through the hidden AudioSystem.isStreamActive
    public final boolean isOtherAudioActive() {
        // Starts as false, so any reflection failure reports no other audio and lets playback go
        // ahead.
        boolean isOtherAudioActive = false;
        try {
            // The class and method are looked up by name; a missing class or method throws and is
            // logged by the catch below.
            Class<?> audioSystemClass = Class.forName("android.media.AudioSystem");
            Method methodIsStreamActive = audioSystemClass.getMethod("isStreamActive",
                    new Class[]{int.class, int.class});
            if (methodIsStreamActive != null) {
                boolean isMusicActive = (boolean) methodIsStreamActive.invoke(null, AudioManager.STREAM_MUSIC, 0);
                boolean isAlarmStreamActive = (boolean) methodIsStreamActive.invoke(null, AudioManager.STREAM_ALARM, 0);
                boolean isMusicRing = (boolean) methodIsStreamActive.invoke(null, AudioManager.STREAM_RING, 0);
                boolean isMusicVoice = (boolean) methodIsStreamActive.invoke(null, AudioManager.STREAM_VOICE_CALL, 0);
                boolean isMusicNotification = (boolean) methodIsStreamActive.invoke(null, AudioManager.STREAM_NOTIFICATION, 0);
                boolean isMusicSystem = (boolean) methodIsStreamActive.invoke(null, AudioManager.STREAM_SYSTEM, 0);
                boolean isMusicBluetoothSco = (boolean) methodIsStreamActive.invoke(null, 6, 0);
                boolean isMusicSystemEnforced = (boolean) methodIsStreamActive.invoke(null, 7, 0);
                boolean isMusicDtmf = (boolean) methodIsStreamActive.invoke(null, AudioManager.STREAM_DTMF, 0);
                boolean isMusicTts = (boolean) methodIsStreamActive.invoke(null, 9, 0);
                // One active stream among the ten queried, each with 0 as the second argument, is
                // enough to skip playback.
                if (isMusicActive || isAlarmStreamActive || isMusicVoice || isMusicSystem ||
                        isMusicRing || isMusicNotification || isMusicBluetoothSco || isMusicSystemEnforced ||
                        isMusicDtmf || isMusicTts){
                    isOtherAudioActive = true;
                }
            }else {
                Logger.warn("MusicPlayer: android.media.AudioSystem.isStreamActive method is null");
            }
        }catch (Exception e){
            Logger.error(e);
        }
        return isOtherAudioActive;
    }


    /**
     * Returns true only when the player exists, is idle, no queried stream is active and the
     * system does not refuse transient focus; callers then call prepareAndPlay. A null player is
     * rebuilt from the stored context, which needs init to have run, but this call still returns
     * false, so playback waits for the next tick.
     */
    public final boolean requestAudioFocus() {
        if (player == null) {
            setupPlayer(context);
            return false;
        }

        if (player.isPlaying()) {
            return false;
        }
        if (isOtherAudioActive()) {
            Logger.info("MusicPlayer: audio is on focus");
            return false;
        }

        int result;
        // API 26 and later send an AudioFocusRequest with the same listener, and older versions
        // use the stream-based overload; both ask for AUDIOFOCUS_GAIN_TRANSIENT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AudioFocusRequest request =
                    new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                            .setOnAudioFocusChangeListener(focusListener)
                            .setAudioAttributes(new AudioAttributes.Builder().setLegacyStreamType(AudioManager.STREAM_MUSIC).build())
                            .build();
            result = audioManager.requestAudioFocus(request);
        } else {
            result = audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }

        // Only AUDIOFOCUS_REQUEST_FAILED counts as a refusal; any other result code makes the
        // method return true.
        if (result == AudioManager.AUDIOFOCUS_REQUEST_FAILED) {
            Logger.info("MusicPlayer: request audio focus failed");
            return false;
        }

        return true;
    }

    /**
     * Resets the player so it accepts a new data source each time, then points it at the clip's
     * offset and length inside the shared descriptor. Any exception is logged and this tick plays
     * nothing.
     */
    public void prepareAndPlay() {
        Logger.info("MusicPlayer: request audio focus successfully");
        try {
            player.reset();
            player.setDataSource(silenceFd.getFileDescriptor(), silenceFd.getStartOffset(), silenceFd.getLength());
            player.prepareAsync();
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Stops and frees the player first, then ends the timer, closes the clip descriptor and drops
     * the focus listener.
     */
    public void release() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
        // Disposing the timer stops later ticks, which would otherwise find a null player and
        // rebuild it through setupPlayer.
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
        if (silenceFd != null) {
            try {
                silenceFd.close();
            } catch (IOException e) {
                Logger.error(e);
            }
        }
        silenceFd = null;
        try {
            // unregister the focus listener via reflection
            Method method = audioManager.getClass().getMethod("unregisterAudioFocusListener"
                    , new Class[]{AudioManager.OnAudioFocusChangeListener.class});
            // Any failure in the lookup or the invoke lands in the empty catch, and finally still
            // clears audioManager.
            method.invoke(audioManager, focusListener);

            Logger.info("MusicPlayer: unregisterAudioFocusListener successfully");
        } catch (Exception e) {
        } finally {
            audioManager = null;
        }
    }

    public final void startPeriodicCheck(Context context) {
        // The first tick fires 15 seconds after subscribing and later ticks repeat every 15
        // seconds. Each tick is delivered on the main thread.
        timerDisposable = Observable.interval(15, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Long>() {

                    @Override
                    public void onNext(Long time) {
                        // A tick is skipped only when the app is both in the foreground and
                        // interactive; if either check is false, the tick tries to play.
                        if (AppInfo.isForeground(context) && AppInfo.isInteractive(context)) {
                            return;
                        }
                        if (requestAudioFocus()) {
                            prepareAndPlay();
                        }
                    }

                    // An error ends the interval without a log or a restart.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
