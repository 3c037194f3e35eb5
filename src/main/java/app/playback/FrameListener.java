package app.playback;

import android.media.MediaFormat;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Format;

/** Told of each video frame just before it is shown: its presentation and release times and format. */
public interface FrameListener {
    void onVideoFrame(long presentationTimeUs, long releaseTimeNs, Format format, @Nullable MediaFormat mediaFormat);
}
