// Stand-in for GSYVideoPlayer (not served by any registry): what a render view offers its player.
package com.shuyu.gsyvideoplayer.render.view;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;

import com.shuyu.gsyvideoplayer.render.view.glrender.GSYVideoGLViewBaseRender;

public interface IGSYRenderView {
    View getRenderView();

    /** The current frame at view size, or null. */
    Bitmap initCover();

    /** The current frame at full quality, or null. */
    Bitmap initCoverHigh();

    void onRenderResume();

    void onRenderPause();

    void releaseRenderAll();

    void setRenderMode(int mode);

    void setRenderTransform(Matrix transform);

    void setGLRenderer(GSYVideoGLViewBaseRender renderer);

    void setGLMVPMatrix(float[] matrix);

    void setGLEffectFilter(GSYVideoGLView.ShaderInterface effectFilter);
}
