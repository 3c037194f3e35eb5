/*
 * Base log source holding the recording flag, set at construction and read through isRecording.
 */
package app.logcat2;

public abstract class LogReader implements LogSource {
    public boolean recording;

    public LogReader(boolean recording) {
        this.recording = recording;
    }

    public boolean isRecording() {
        return recording;
    }
}
