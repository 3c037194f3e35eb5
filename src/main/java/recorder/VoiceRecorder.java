package recorder;

import android.content.Context;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;

import java.io.File;
import java.io.IOException;

import logging.Logger;
import web.callback.WebViewListener;

/**
 * Records the microphone into an AAC file in the output directory. One recording at a time; when
 * it stops (by stop() or at the maximum duration) the listener gets the file's uri.
 */
public class VoiceRecorder {
    /** The media type given to the listener with a recorded voice file. */
    public static final int TYPE_VOICE = 3;

    private static VoiceRecorder instance;

    private final Context context;
    private MediaRecorder recorder;
    private WebViewListener listener;
    private String outputPath;
    private File outputFile;
    /** In seconds; 0 records until stop(). */
    private int maxDuration;

    private VoiceRecorder(Context context) {
        this.context = context;
    }

    public static synchronized VoiceRecorder getInstance(Context context) {
        if (instance == null) {
            instance = new VoiceRecorder(context.getApplicationContext());
        }
        return instance;
    }

    public void setMaxDuration(int maxDuration) {
        this.maxDuration = maxDuration;
    }

    public void setOutputPath(String outputPath) {
        this.outputPath = outputPath;
    }

    public void setListener(WebViewListener listener) {
        this.listener = listener;
    }

    /** Starts a new recording; one still running is dropped without a report. */
    public void start() {
        release();
        File dir = new File(outputPath);
        dir.mkdirs();
        outputFile = new File(dir, System.currentTimeMillis() + ".aac");
        recorder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? new MediaRecorder(context) : new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(outputFile.getAbsolutePath());
            if (maxDuration > 0) {
                recorder.setMaxDuration(maxDuration * 1000);
            }
            recorder.setOnInfoListener(new MediaRecorder.OnInfoListener() {
                @Override
                public void onInfo(MediaRecorder mr, int what, int extra) {
                    if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                        stop();
                    }
                }
            });
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            Logger.error("[voice recorder] start failed: %s", e.getMessage());
            release();
        }
    }

    /** Ends the recording and hands its file to the listener; without a recording it does nothing. */
    public void stop() {
        if (recorder == null) {
            return;
        }
        boolean recorded = true;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stop() throws when nothing was recorded; the file is then not a valid recording
            recorded = false;
        }
        release();
        if (recorded && listener != null) {
            listener.onMediaCaptured(Uri.fromFile(outputFile), TYPE_VOICE);
        }
    }

    private void release() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }
}
