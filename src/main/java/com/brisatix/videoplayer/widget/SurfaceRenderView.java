/*
 * Adapts a SurfaceView to RenderView by registering itself as its holder's callback and forwarding
 * surface events to the RenderCallback. Each forward is null-guarded, so events that arrive before
 * setCallback are dropped.
 */
package com.brisatix.videoplayer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

public class SurfaceRenderView extends SurfaceView implements RenderView, SurfaceHolder.Callback {

    public RenderCallback callback;

    public SurfaceRenderView(Context context) {
        super(context);
        init(context);
    }

    public SurfaceRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SurfaceRenderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Called from every constructor so the holder callback is registered however the view is built
     * or inflated.
     */
    public final void init(Context context) {
        getHolder().addCallback(this);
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
    public void surfaceCreated(SurfaceHolder holder) {
        if (callback != null) callback.onSurfaceCreated(holder.getSurface());
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (callback != null) callback.onSurfaceChanged(width, height);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The holder's Surface is released before the callback hears of the destruction, so the
        // callback must not use that surface.
        Surface surface = holder.getSurface();
        if (surface != null) {
            surface.release();
        }
        if (callback != null) callback.onSurfaceDestroyed();
    }
}
