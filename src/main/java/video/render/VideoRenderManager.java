/*
 * Holds one GSYVideoPlayer render view and forwards rendering, layout, snapshot and GL settings
 * calls to it. initRenderer must run first: it reads the global render type, builds a surface
 * view, GL view or texture view inside the given ViewGroup and stores it in renderer. Apart from
 * getLayoutParams2 and getRotation2, the other instance methods check renderer for null and then
 * do nothing or return 0 or null. The two static helpers add a child centered in its parent, sized
 * by the global show type.
 */
package video.render;

import surface.SurfaceCallback;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.shuyu.gsyvideoplayer.render.view.GSYSurfaceView;
import com.shuyu.gsyvideoplayer.render.view.GSYTextureView;
import com.shuyu.gsyvideoplayer.render.view.GSYVideoGLView;
import com.shuyu.gsyvideoplayer.render.view.IGSYRenderView;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.utils.MeasureHelper;

import java.io.File;

import com.shuyu.gsyvideoplayer.listener.GSYVideoShotListener;
import com.shuyu.gsyvideoplayer.listener.GSYVideoShotSaveListener;
import com.shuyu.gsyvideoplayer.render.view.glrender.GSYVideoGLViewBaseRender;

public class VideoRenderManager {

    /**
     * Null until initRenderer runs; each call to initRenderer replaces it with a newly built view.
     */
    public IGSYRenderView renderer;

    /**
     * The render type is read at each call, so it picks the kind of view only for the renderer
     * that this call builds.
     */
    public void initRenderer(Context context,
                             ViewGroup viewGroup, int rotate,
                             SurfaceCallback surfaceCallback,
                             MeasureHelper.MeasureFormVideoParamsListener listener,
                             GSYVideoGLView.ShaderInterface effectFilter,
                             float[] mvpMatrix,
                             GSYVideoGLViewBaseRender glRender,
                             int backUpBufferSize) {
        // 1 为 SurfaceView，2 为 GLSurfaceView，其余为 TextureView
        if (GSYVideoType.getRenderType() == 1) {
            // Only render type 2 receives effectFilter, mvpMatrix, glRender and
            // backUpBufferSize. The other two branches ignore these arguments.
            renderer = GSYSurfaceView.addSurfaceView(context, viewGroup, rotate, surfaceCallback, listener);
        } else if (GSYVideoType.getRenderType() == 2) {
            renderer = GSYVideoGLView.addGLView(context, viewGroup, rotate, surfaceCallback, listener, effectFilter, mvpMatrix, glRender, backUpBufferSize);
        } else {
            renderer = GSYTextureView.addTextureView(context, viewGroup, rotate, surfaceCallback, listener);
        }
    }

    /**
     * Returns 0 before initRenderer, and also before the view has been laid out, since a View
     * reports height 0 until layout.
     */
    public int getRenderHeight() {
        return renderer != null ? renderer.getRenderView().getHeight() : 0;
    }

    /**
     * Call only after initRenderer, because renderer is dereferenced here without a null check.
     */
    public ViewGroup.LayoutParams getLayoutParams2() {
        return renderer.getRenderView().getLayoutParams();
    }

    /**
     * Also needs initRenderer to have run, for the same reason as getLayoutParams2.
     */
    public float getRotation2() {
        return renderer.getRenderView().getRotation();
    }

    public View getRenderView() {
        if (renderer != null) {
            return renderer.getRenderView();
        } else {
            return null;
        }
    }

    /**
     * Same rules as getRenderHeight: 0 before initRenderer or before layout.
     */
    public int getRenderWidth() {
        return renderer != null ? renderer.getRenderView().getWidth() : 0;
    }

    /**
     * Null before initRenderer; otherwise the bitmap from the renderer's initCover.
     */
    public Bitmap getScreenshot() {
        if (renderer != null) {
            return renderer.initCover();
        } else {
            return null;
        }
    }

    /**
     * Like getScreenshot, but through initCoverHigh.
     */
    public Bitmap getCurrentFrame() {
        if (renderer != null) {
            return renderer.initCoverHigh();
        } else {
            return null;
        }
    }

    public void invalidateRender() {
        if (renderer != null) {
            renderer.getRenderView().invalidate();
        }
    }

    public void resumeRender() {
        if (renderer != null) {
            renderer.onRenderResume();
        }
    }

    public void pauseRender() {
        if (renderer != null) {
            renderer.onRenderPause();
        }
    }

    public void releaseRender() {
        if (renderer != null) {
            renderer.releaseRenderAll();
        }
    }

    public void requestLayoutRender() {
        if (renderer != null) {
            renderer.getRenderView().requestLayout();
        }
    }

    /**
     * Passes high as false.
     */
    public void saveFrame(File file, GSYVideoShotSaveListener listener) {
        saveFrame(file, false, listener);
    }

    /**
     * Before initRenderer nothing happens and the listener is never called, so a caller waiting on
     * it gets no result.
     */
    public void saveFrame(File file, boolean high, GSYVideoShotSaveListener listener) {
        if (renderer != null) {
            renderer.saveFrame(file, high, listener);
        }
    }

    /**
     * This and the other GL setters below drop the value when no renderer exists, so a value set
     * before initRenderer is lost and must be passed to initRenderer or set again afterwards.
     */
    public void setEffectFilter(GSYVideoGLView.ShaderInterface effectFilter) {
        if (renderer != null) {
            renderer.setGLEffectFilter(effectFilter);
        }
    }

    public void setRenderMode(int renderMode) {
        if (renderer != null) {
            renderer.setRenderMode(renderMode);
        }
    }

    public void setGLRenderer(GSYVideoGLViewBaseRender glRender) {
        if (renderer != null) {
            renderer.setGLRenderer(glRender);
        }
    }

    /**
     * Ignored before initRenderer, whereas getLayoutParams2 would throw at that point.
     */
    public void setLayoutParams2(ViewGroup.LayoutParams params) {
        if (renderer != null) {
            renderer.getRenderView().setLayoutParams(params);
        }
    }

    public void setMvpMatrix(float[] mvpMatrix) {
        if (renderer != null) {
            renderer.setGLMVPMatrix(mvpMatrix);
        }
    }

    public void setRotation2(float rotation) {
        if (renderer != null) {
            renderer.getRenderView().setRotation(rotation);
        }
    }

    public void setRenderTransform(Matrix transform) {
        if (renderer != null) {
            renderer.setRenderTransform(transform);
        }
    }

    /**
     * Passes useFilter as false.
     */
    public void attachListener(GSYVideoShotListener listener) {
        attachListener(listener, false);
    }

    /**
     * Forwards to taskShotPic; before initRenderer the listener is never called.
     */
    public void attachListener(GSYVideoShotListener listener, boolean useFilter) {
        if (renderer != null) {
            renderer.taskShotPic(listener, useFilter);
        }
    }

    /**
     * 居中
     */
    public static void addCenteredView(ViewGroup parent, View child) {
        // The same size, MATCH_PARENT or WRAP_CONTENT, is used for both width and height.
        final int size = getLayoutParamSize();
        ViewGroup.LayoutParams layoutParams;
        // Only RelativeLayout and FrameLayout parents are handled; for any other ViewGroup the
        // child is not added at all.
        if (parent instanceof RelativeLayout) {
            layoutParams = new RelativeLayout.LayoutParams(size, size);
            ((RelativeLayout.LayoutParams) layoutParams).addRule(RelativeLayout.CENTER_IN_PARENT);
            parent.addView(child, layoutParams);
        } else if (parent instanceof FrameLayout) {
            layoutParams = new FrameLayout.LayoutParams(size, size);
            ((FrameLayout.LayoutParams) layoutParams).gravity = Gravity.CENTER;
            parent.addView(child, layoutParams);
        }
    }

    /**
     * Show type 0 gives MATCH_PARENT, so the centered child fills its parent; any other show type,
     * e.g. 1, gives WRAP_CONTENT, so the child keeps its own size and sits centered.
     */
    public static int getLayoutParamSize() {
        boolean isCustomShowType = GSYVideoType.getShowType() != 0;
        return isCustomShowType ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT;
    }

}
