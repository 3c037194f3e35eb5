/*
 * A rendering view that exposes itself as a View and reports surface creation, size changes and
 * destruction through RenderCallback.
 */
package com.brisatix.videoplayer.widget;

import android.view.Surface;
import android.view.View;

public interface RenderView {

    void setCallback(RenderCallback callback);

    View getView();

    interface RenderCallback {

        void onSurfaceCreated(Surface surface);

        void onSurfaceChanged(int width, int height);

        void onSurfaceDestroyed();

    }
}
