// Stand-in for Huawei HMS ScanKit (not served by any registry): the camera scan view. No camera is opened here:
// the view shows as a dark preview area and takes the lifecycle calls; a picture handed in as a camera frame
// (onFrame) is decoded while it scans, and its code is reported.
package com.huawei.hms.hmsscankit;

import com.huawei.hms.ml.scan.HmsScan;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.widget.FrameLayout;

public class RemoteView extends FrameLayout {
    private OnResultCallback onResultCallback;
    private final boolean continuouslyScan;
    private boolean scanning;

    RemoteView(Activity activity, boolean continuouslyScan) {
        super(activity);
        this.continuouslyScan = continuouslyScan;
        setBackgroundColor(Color.BLACK);
    }

    public void setOnResultCallback(OnResultCallback callback) {
        this.onResultCallback = callback;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
        scanning = true;
    }

    public void onPause() {
        scanning = false;
    }

    public void onStop() {
        scanning = false;
    }

    public void onDestroy() {
        scanning = false;
        onResultCallback = null;
    }

    /** A camera frame: while scanning, the codes found in it (ScanUtil) go to the result callback. */
    public boolean onFrame(android.graphics.Bitmap frame) {
        HmsScan[] found = ScanUtil.decodeWithBitmap(getContext(), frame, null);
        if (!scanning || onResultCallback == null || found.length == 0) {
            return false;
        }
        if (!continuouslyScan) {
            scanning = false;
        }
        onResultCallback.onResult(found);
        return true;
    }

    public void pauseContinuouslyScan() {
        scanning = false;
    }

    public void resumeContinuouslyScan() {
        scanning = continuouslyScan;
    }

    public static class Builder {
        private Activity activity;
        private boolean continuouslyScan = true;

        public Builder setContext(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setBoundingBox(Rect rect) {
            return this;
        }

        public Builder setFormat(int format, int... formats) {
            return this;
        }

        public Builder setContinuouslyScan(boolean continuouslyScan) {
            this.continuouslyScan = continuouslyScan;
            return this;
        }

        public RemoteView build() {
            return new RemoteView(activity, continuouslyScan);
        }
    }
}
