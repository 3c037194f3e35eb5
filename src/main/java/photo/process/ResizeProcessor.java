/*
 * Backward step that scales the context's bitmap, either by a ratio or to a maximum size depending
 * on mode, then reports completion; the forward step changes nothing.
 */
package photo.process;

import android.graphics.Bitmap;

import bitmap.BitmapUtils;

public class ResizeProcessor extends BaseProcessor {

    /**
     * Read only when mode is 0; maxSize is read only when mode is 1.
     */
    public float ratio = 0.5f;
    public int maxSize = 800;
    public int mode = 0; //0 按比例缩放；1 按最大尺寸缩放

    @Override
    public String getName() {
        return ResizeProcessor.class.getSimpleName();
    }

    @Override
    public void processBackward(ProcessContext context, ProcessCallback callback) {

        Bitmap rbmp = null;
        if (mode == 0) {
            rbmp = BitmapUtils.scaleByRatio(context.getBitmap(), ratio);
        } else if (mode == 1) {
            rbmp = BitmapUtils.scaleToMaxSize(context.getBitmap(), maxSize);
        }
        // rbmp stays null for any mode other than 0 or 1, and the bitmap is then kept unchanged.
        if (rbmp != null) {
            context.setBitmap(rbmp);
        }
        super.processBackward(context, callback);
    }

    public ResizeProcessor setMaxSize(int maxSize) {
        this.maxSize = maxSize;
        return this;
    }

    public ResizeProcessor setRatio(float ratio) {
        this.ratio = ratio;
        return this;
    }

    public ResizeProcessor setMode(int mode) {
        this.mode = mode;
        return this;
    }
}
