/*
 * Callback base with empty start, stop and error hooks to override.
 */
package app.sound;

public class SoundEventAdapter {
    public void onSoundStart(String sound) {
    }

    public void onSoundStop(String sound) {
    }

    public void onSoundError(String sound) {
    }
}
