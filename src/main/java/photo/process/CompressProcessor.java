/*
 * Forward step that replaces the context's bitmap with the result of compressing it by targetSize,
 * then reports completion; the backward step changes nothing.
 */
package photo.process;

import android.graphics.Bitmap;

import bitmap.BitmapUtils;

public class CompressProcessor extends BaseProcessor {
    /**
     * Passed as the size argument to BitmapUtils.compress; defaults to 500.
     */
    public int targetSize = 500;
    @Override
    public String getName() {
        return CompressProcessor.class.getSimpleName();
    }

    @Override
    public void processForward(ProcessContext context, ProcessCallback callback) {
        Bitmap cbmp = BitmapUtils.compress(context.getBitmap(), targetSize);
        context.setBitmap(cbmp);
        super.processForward(context, callback);
    }

    public CompressProcessor setTargetSize(int targetSize) {
        this.targetSize = targetSize;
        return this;
    }
}
