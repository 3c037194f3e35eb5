// Stand-in for GSYVideoPlayer (not served by any registry): the GL render target. No GL is drawn here: it renders
// like the TextureView target and keeps the effect filter and matrix it is given.
package com.shuyu.gsyvideoplayer.render.view;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.render.view.glrender.GSYVideoGLViewBaseRender;
import com.shuyu.gsyvideoplayer.render.view.listener.IGSYSurfaceListener;
import com.shuyu.gsyvideoplayer.utils.MeasureHelper;

public class GSYVideoGLView extends GSYTextureView {
    /** A GL shader effect. */
    public interface ShaderInterface {
        String getShader(GLSurfaceView mGlSurfaceView);
    }

    private ShaderInterface effectFilter;
    private float[] mvpMatrix;
    private GSYVideoGLViewBaseRender renderer;

    public GSYVideoGLView(Context context) {
        super(context);
    }

    /**
     * This stub only keeps the filter, matrix and renderer, and ignores renderMode. The library's
     * GL view hands them to its GL renderer and sets the render mode.
     */
    public static GSYVideoGLView addGLView(Context context, ViewGroup textureViewContainer, int rotate,
                                           IGSYSurfaceListener surfaceListener,
                                           MeasureHelper.MeasureFormVideoParamsListener videoParamsListener,
                                           ShaderInterface effect, float[] transform,
                                           GSYVideoGLViewBaseRender customRender, int renderMode) {
        GSYVideoGLView view = new GSYVideoGLView(context);
        view.setGLEffectFilter(effect);
        view.setGLMVPMatrix(transform);
        view.setGLRenderer(customRender);
        view.setRotation(rotate);
        view.setSurfaceListener(surfaceListener);
        addCentered(textureViewContainer, view);
        return view;
    }

    @Override
    public void setGLRenderer(GSYVideoGLViewBaseRender renderer) {
        this.renderer = renderer;
    }

    @Override
    public void setGLMVPMatrix(float[] matrix) {
        this.mvpMatrix = matrix;
    }

    @Override
    public void setGLEffectFilter(ShaderInterface effectFilter) {
        this.effectFilter = effectFilter;
    }
}
