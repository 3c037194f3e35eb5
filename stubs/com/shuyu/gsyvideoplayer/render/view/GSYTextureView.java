// Stand-in for GSYVideoPlayer (not served by any registry): a TextureView render target that reports its surface
// to the player.
package com.shuyu.gsyvideoplayer.render.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.render.view.glrender.GSYVideoGLViewBaseRender;
import com.shuyu.gsyvideoplayer.render.view.listener.IGSYSurfaceListener;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.utils.MeasureHelper;

public class GSYTextureView extends TextureView implements TextureView.SurfaceTextureListener, IGSYRenderView {
    private IGSYSurfaceListener surfaceListener;
    private Surface surface;

    public GSYTextureView(Context context) {
        super(context);
        setSurfaceTextureListener(this);
    }

    /**
     * The video size listener is ignored in this stub, so the view keeps the size addCentered
     * gives it. The library's view measures itself from the video's size and aspect.
     */
    public static GSYTextureView addTextureView(Context context, ViewGroup textureViewContainer, int rotate,
                                                IGSYSurfaceListener surfaceListener,
                                                MeasureHelper.MeasureFormVideoParamsListener videoParamsListener) {
        GSYTextureView view = new GSYTextureView(context);
        view.setSurfaceListener(surfaceListener);
        view.setRotation(rotate);
        addCentered(textureViewContainer, view);
        return view;
    }

    void setSurfaceListener(IGSYSurfaceListener surfaceListener) {
        this.surfaceListener = surfaceListener;
    }

    static void addCentered(ViewGroup parent, View child) {
        if (parent.getChildCount() > 0) {
            parent.removeAllViews();
        }
        int size = GSYVideoType.getShowType() != 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size);
        params.gravity = Gravity.CENTER;
        parent.addView(child, params);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        if (surfaceListener != null) {
            surfaceListener.onSurfaceAvailable(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
        if (surfaceListener != null) {
            surfaceListener.onSurfaceSizeChanged(surface, width, height);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        return surfaceListener == null || surfaceListener.onSurfaceDestroyed(surface);
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
        if (surfaceListener != null) {
            surfaceListener.onSurfaceUpdated(surface);
        }
    }

    @Override
    public View getRenderView() {
        return this;
    }

    @Override
    public Bitmap initCover() {
        return getWidth() > 0 && getHeight() > 0 ? getBitmap(getWidth(), getHeight()) : null;
    }

    @Override
    public Bitmap initCoverHigh() {
        return getBitmap();
    }

    @Override
    public void onRenderResume() {
    }

    @Override
    public void onRenderPause() {
    }

    @Override
    public void releaseRenderAll() {
    }

    @Override
    public void setRenderMode(int mode) {
    }

    @Override
    public void setRenderTransform(Matrix transform) {
        setTransform(transform);
    }

    @Override
    public void setGLRenderer(GSYVideoGLViewBaseRender renderer) {
    }

    @Override
    public void setGLMVPMatrix(float[] matrix) {
    }

    @Override
    public void setGLEffectFilter(GSYVideoGLView.ShaderInterface effectFilter) {
    }
}
