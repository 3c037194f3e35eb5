/*
 * Records 16 kHz mono 16-bit PCM from the microphone, keeps it in memory, then writes it as a WAV
 * file and reports the call key and file path through the callback. scheduleRecording posts
 * message 1 to a dedicated handler thread, which calls startRecording; that sets the recording
 * flag and starts a new worker thread running recordToFile. A delayed message 3, or message 2 from
 * scheduleAutoStop, calls stopRecording, which clears the flag and ends the worker's read loop.
 * The volatile recording flag and the single AudioRecord are shared by the handler thread and the
 * worker thread. After release, the handler's looper has quit and the AudioRecord is released, so
 * nothing further can be scheduled or recorded.
 */
package app.setting.sound;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;

import com.brisatix.rennevel.ui.setting.sound.dialet.domain.SoundHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import app.util4.WavUtils;
import callback.Callback2;
import logging.Logger;

public class SoundRecorder {

    /**
     * These fixed format values also set the WAV byte rate in recordToFile: 16000 samples × 16
     * bits × 1 channel / 8 = 32000 bytes per second.
     */
    public final int sampleRate = 16000;
    public final int channelConfig = AudioFormat.CHANNEL_IN_MONO;
    public final int audioFormat = AudioFormat.ENCODING_PCM_16BIT;

    /**
     * Minimum size from getMinBufferSize, used both as the AudioRecord buffer size and as the size
     * of each read in recordToFile.
     */
    public int bufferSize;
    /**
     * Volatile so the read loop on the worker thread sees the false written by stopRecording on
     * the handler thread.
     */
    public volatile boolean recording;
    /**
     * Absolute path of the last saved file, or null after the last recording failed.
     */
    public String filePath;
    public AudioRecord audioRecord;
    public Callback2<Pair<String, String>> callback;
    /**
     * Delay in milliseconds before the stop message posted by scheduleAutoStop is handled.
     */
    public int recordDelay = 100;

    public Handler handler;

    public Context context;

    public SoundRecorder() {
        bufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat);
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, channelConfig, audioFormat, bufferSize);
        // The handler exists from construction on, so the schedule methods can post right away.
        initHandler();
    }

    public String getFilePath() {
        return filePath;
    }

    public final void initHandler() {
        // Messages are handled one at a time on this thread's looper, in the order they become
        // due, so a start posted before its delayed stop is handled first.
        HandlerThread handlerThread = new HandlerThread("record sound");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Logger.d("msg " + msg.what);
                // 1 starts a recording, 2 and 3 stop it
                switch (msg.what) {
                    case 1:
                        invokeStart(SoundRecorder.this, (String) msg.obj);
                        break;
                    case 2:
                    case 3:
                        invokeStop(SoundRecorder.this);
                        break;
                }
            }
        };
    }

    public void release() {
        stopRecording();
        // Passing null drops every pending message, including a delayed stop, before the looper is
        // told to quit.
        handler.removeCallbacksAndMessages(null);
        handler.getLooper().quitSafely();
        // Released last, after stopRecording, so stop is never called on a released recorder.
        audioRecord.release();
    }

    public void setRecordCallback(Callback2<Pair<String, String>> recordResult) {
        this.callback = recordResult;
    }

    /**
     * A null or empty key schedules nothing. The start is posted at once and stop message 3 after
     * 100 + timeout ms; for example, a timeout of 5000 stops about 5100 ms after posting.
     */
    public void scheduleRecording(String callKey, long timeout) {
        if (TextUtils.isEmpty(callKey)) {
            return;
        }
        Message msg = new Message();
        msg.what = 1;
        msg.obj = callKey;
        handler.sendMessage(msg);
        handler.sendEmptyMessageDelayed(3, 100 + timeout);
    }

    public final void startRecording(String callKey) {
        Logger.d("record time:" + System.currentTimeMillis() + "--录音模块，开始录音");
        // Set before the worker thread starts, so the loop in recordToFile does not see false and
        // exit at once.
        recording = true;
        // A new thread for each recording keeps the blocking read loop off the handler thread, so
        // stop messages can still be handled.
        new Thread(() -> recordInBackground(callKey)).start();
    }

    private void recordInBackground(String callKey) {
        recordToFile(callKey);
    }

    public void scheduleAutoStop() {
        handler.sendEmptyMessageDelayed(2, recordDelay);
    }

    public final void stopRecording() {
        if (audioRecord != null) {
            // Returns early only when the recorder is stopped and the flag is already clear; if
            // either shows activity, stop is attempted. An exception from stop is printed and
            // swallowed.
            if (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_STOPPED && !recording) {
                return;
            }
            try {
                audioRecord.stop();
                recording = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void recordToFile(String callKey) {
        File cacheDir = new File(SoundHelper.getInstance().getPersonCacheDir());
        // If the directory cannot be made, opening the output stream throws FileNotFoundException,
        // which ends with the file deleted and a null path.
        if (!cacheDir.exists()) cacheDir.mkdirs();
        // The millisecond timestamp keeps repeated recordings for one key from sharing a file
        // name.
        File file = new File(cacheDir, callKey + "_" + System.currentTimeMillis() + ".wav");
        Logger.d("start recording,file=" + file.getAbsolutePath());
        System.currentTimeMillis();
        FileOutputStream fileOutputStream = null;
        ByteArrayOutputStream outputStream = null;
        boolean saved = false;
        try {
            outputStream = new ByteArrayOutputStream();
            // If the recorder does not enter the recording state, the thrown IllegalStateException
            // is caught below and the result is reported as a failure.
            audioRecord.startRecording();
            if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                throw new IllegalStateException("recorder did not start");
            }
            byte[] buffer = new byte[bufferSize];
            // Runs until stopRecording clears the flag; negative read results are error codes and
            // are skipped.
            while (recording) {
                int bytesRead = audioRecord.read(buffer, 0, bufferSize);
                if (bytesRead > 0) {
                    outputStream.write(buffer, 0, bytesRead);
                }
            }
            // Stops the recorder here only if it is still recording, for example when the flag was
            // cleared but stop was not reached.
            if (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                audioRecord.stop();
            }
            Logger.d("stop recording,file=" + file.getAbsolutePath());
            byte[] rawData = outputStream.toByteArray();
            fileOutputStream = new FileOutputStream(file);
            // RIFF chunk size is file length minus 8, and the standard WAV header is 44 bytes, so
            // it is data + 36; one second of audio, 32000 bytes, gives 32036.
            long totalDataLen = rawData.length + 36;
            long byteRate = sampleRate * 16 * 1 / 8;
            // The header is written before the PCM data, and saved is set only after both writes
            // succeed.
            WavUtils.writeWavHeader(fileOutputStream, rawData.length, totalDataLen, sampleRate, 1, byteRate);
            fileOutputStream.write(rawData);
            saved = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    // A failed close also counts as unsaved, so the file is deleted below.
                    saved = false;
                    e.printStackTrace();
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // The finally block runs on every path. When recording or writing failed, the file is
            // deleted and the callback gets a null path. setRecordCallback must be called before
            // any recording starts.
            if (saved) {
                filePath = file.getAbsolutePath();
                Logger.d("record time:" + System.currentTimeMillis() + "--录音模块，结束录音" + WavUtils.getWavDurationMs(filePath));
            } else {
                file.delete();
                filePath = null;
            }
            // The callback runs on the worker thread, not the main thread.
            callback.call(Pair.create(callKey, filePath));
        }
    }

    /**
     * Static wrappers the handler uses to reach this instance's start and stop methods.
     */
    public static void invokeStart(SoundRecorder soundRecorder, String callKey) {
        soundRecorder.startRecording(callKey);
    }

    public static void invokeStop(SoundRecorder soundRecorder) {
        soundRecorder.stopRecording();
    }
}
