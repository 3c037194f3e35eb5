package feedback;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import java.io.IOException;

/** Short feedback: a raw sound or an audio url through MediaPlayer, and vibrations. */
public class FeedbackUtil {

    /** Plays the raw resource once and releases the player when it ends. */
    public static MediaPlayer playSound(Context context, int rawRes) {
        MediaPlayer player = MediaPlayer.create(context.getApplicationContext(), rawRes);
        if (player != null) {
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
            player.start();
        }
        return player;
    }

    /** Plays the audio at url (or local path) when prepared; null when it cannot be opened. */
    public static MediaPlayer playSound(Context context, String url, MediaPlayer.OnCompletionListener listener) {
        final MediaPlayer player = new MediaPlayer();
        player.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .build());
        try {
            player.setDataSource(url);
        } catch (IOException | RuntimeException e) {
            player.release();
            return null;
        }
        player.setOnCompletionListener(listener);
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
        player.prepareAsync();
        return player;
    }

    public static MediaPlayer playAudio(Context context, String url, MediaPlayer.OnCompletionListener listener) {
        return playSound(context, url, listener);
    }

    public static Vibrator vibrator(Context context) {
        return (Vibrator) context.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
    }

    @SuppressWarnings("deprecation")
    public static void vibrate(Context context, long millis) {
        Vibrator vibrator = vibrator(context);
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(millis);
        }
    }

    /** Vibrates for millis at amplitude (1-255) where the device supports it. */
    @SuppressWarnings("deprecation")
    public static void vibrate(Context context, long millis, int amplitude) {
        Vibrator vibrator = vibrator(context);
        if (vibrator == null || !vibrator.hasVibrator()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(millis, amplitude));
        } else {
            vibrator.vibrate(millis);
        }
    }

    /** Vibrates the off/on pattern once, or over and over when repeat is set. */
    @SuppressWarnings("deprecation")
    public static void vibrate(Context context, long[] pattern, boolean repeat) {
        Vibrator vibrator = vibrator(context);
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(pattern, repeat ? 0 : -1);
        }
    }
}
