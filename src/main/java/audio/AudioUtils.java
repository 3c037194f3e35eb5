/*
 * Static helpers for the music stream volume, the ringer mode, speaker routing and an audio file's
 * length. The first three use the application context's AudioManager and the last uses
 * MediaMetadataRetriever. Each getter falls back to a neutral value (0, or the normal ringer mode)
 * when no AudioManager comes back, and several methods are plain aliases of another.
 */
package audio;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

/** Media volume, ringer mode, speaker routing and audio file length. */
public class AudioUtils {

    /**
     * Looked up through the application context on every call; the result may be null, which each
     * caller below checks.
     */
    public static AudioManager audioManager(Context context) {
        return (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    /** The media (music) stream volume, in the stream's own steps. */
    public static int getVolume(Context context) {
        AudioManager manager = audioManager(context);
        return manager == null ? 0 : manager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * Alias of getVolume.
     */
    public static int getCurrentVolume(Context context) {
        return getVolume(context);
    }

    public static int getMaxVolume(Context context) {
        AudioManager manager = audioManager(context);
        return manager == null ? 0 : manager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    public static void setVolume(Context context, int volume) {
        AudioManager manager = audioManager(context);
        if (manager != null) {
            // Clamps the request into 0..max, e.g. 20 with a max of 15 sets 15, and -3 sets 0;
            // flags 0 asks for no volume UI.
            manager.setStreamVolume(AudioManager.STREAM_MUSIC, Math.max(0, Math.min(volume, getMaxVolume(context))), 0);
        }
    }

    /** The media volume as a percentage of its maximum, 0 to 100. */
    public static float getVolumePercent(Context context) {
        int max = getMaxVolume(context);
        // A max of 0 (no manager) gives 0 instead of dividing by zero; e.g. volume 6 of max 15
        // gives 40.0.
        return max <= 0 ? 0f : getVolume(context) * 100f / max;
    }

    /**
     * This and getMediaVolumePercent are aliases of getVolumePercent.
     */
    public static float getVolumeLevel(Context context) {
        return getVolumePercent(context);
    }

    public static float getMediaVolumePercent(Context context) {
        return getVolumePercent(context);
    }

    public static int getRingerMode(Context context) {
        AudioManager manager = audioManager(context);
        // Without a manager the ringer reads as normal.
        return manager == null ? AudioManager.RINGER_MODE_NORMAL : manager.getRingerMode();
    }

    /** Routes playback to the loudspeaker (true) or back to the default route (false). */
    public static void setPlaybackMode(Context context, boolean speaker) {
        AudioManager manager = audioManager(context);
        if (manager != null) {
            // Sets the audio mode back to normal before switching the speakerphone flag.
            manager.setMode(AudioManager.MODE_NORMAL);
            manager.setSpeakerphoneOn(speaker);
        }
    }

    public static void setAudioMode(Context context, boolean speaker) {
        setPlaybackMode(context, speaker);
    }

    /** The length of the audio file in milliseconds, 0 when it cannot be read. */
    public static long getDuration(Context context, Uri uri) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(context, uri);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The duration metadata is a millisecond count as text; a missing value gives 0, and a
            // non-numeric one throws NumberFormatException, which the RuntimeException catch turns
            // into 0.
            return duration == null ? 0L : Long.parseLong(duration);
        } catch (RuntimeException e) {
            return 0L;
        } finally {
            try {
                // Release runs on every path, and its own failure is swallowed so it cannot
                // replace the returned value.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
