// Stand-in for GSYVideoPlayer (not served by any registry): what a render view offers its player.
package com.shuyu.gsyvideoplayer.render.view;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;

import com.shuyu.gsyvideoplayer.listener.GSYVideoShotListener;
import com.shuyu.gsyvideoplayer.listener.GSYVideoShotSaveListener;

import java.io.File;
import java.io.FileOutputStream;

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

    /** Hands the current frame (full quality when high) to the listener. */
    default void taskShotPic(GSYVideoShotListener listener, boolean high) {
        listener.getBitmap(high ? initCoverHigh() : initCover());
    }

    /** Writes the current frame (full quality when high) to the file as PNG and tells the listener. */
    default void saveFrame(File file, boolean high, GSYVideoShotSaveListener listener) {
        Bitmap frame = high ? initCoverHigh() : initCover();
        boolean saved = false;
        if (frame != null) {
            try (FileOutputStream out = new FileOutputStream(file)) {
                saved = frame.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (java.io.IOException e) {
                saved = false;
            }
        }
        listener.result(saved, file);
    }
}
