/*
 * Adapts a TextureView to RenderView: it wraps each available SurfaceTexture in a Surface, hands
 * that to the RenderCallback, forwards size changes, and on destruction releases the Surface
 * before notifying the callback. Events that arrive before setCallback are not forwarded.
 */
package com.brisatix.videoplayer.widget;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

public class TextureRenderView extends TextureView implements RenderView, TextureView.SurfaceTextureListener {

    public RenderCallback callback;
    /**
     * Wrapper made in onSurfaceTextureAvailable and kept so onSurfaceTextureDestroyed can release
     * it.
     */
    public Surface surface;

    public TextureRenderView(Context context) {
        super(context);
        init(context);
    }

    public TextureRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TextureRenderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context) {
        setSurfaceTextureListener(this);
    }

    @Override
    public void setCallback(RenderCallback callback) {
        this.callback = callback;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // A new wrapper each time the texture becomes available; the callback receives this
        // Surface, not the SurfaceTexture.
        this.surface = new Surface(surface);
        if (callback != null) callback.onSurfaceCreated(this.surface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        if (callback != null) callback.onSurfaceChanged(width, height);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        this.surface.release();
        if (callback != null) callback.onSurfaceDestroyed();
        // Returning true lets TextureView release the SurfaceTexture itself.
        return true;
    }

    /**
     * Per-frame updates are not forwarded to the callback.
     */
    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }
}
