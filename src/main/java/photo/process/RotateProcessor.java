/*
 * Backward step that undoes a stored rotation on the bitmap, then clears the rotation so running
 * it again does nothing.
 */
package photo.process;

import android.graphics.Bitmap;

import bitmap.BitmapUtils;

public class RotateProcessor extends BaseProcessor {
    @Override
    public String getName() {
        return RotateProcessor.class.getSimpleName();
    }

    @Override
    public void processBackward(ProcessContext context, ProcessCallback callback) {
        if (context.getRotation() != 0) {
            // Example: a rotation of 90 rotates by 270, a full turn in total, which restores the
            // original orientation.
            Bitmap rbmp = BitmapUtils.rotate(context.getBitmap(), 360 - context.getRotation());
            context.setBitmap(rbmp);
            context.setRotation(0);
        }
        super.processBackward(context, callback);
    }
}
