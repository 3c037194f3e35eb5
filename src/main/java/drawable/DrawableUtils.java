package drawable;

import android.graphics.Canvas;
import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;

/**
 * Helpers for drawables.
 */
public class DrawableUtils {

    /**
     * A copy of the picture drawn scaled by sx and sy; its intrinsic size scales with it.
     */
    public static PictureDrawable scale(PictureDrawable drawable, float sx, float sy) {
        Picture source = drawable.getPicture();
        int width = Math.round(drawable.getIntrinsicWidth() * sx);
        int height = Math.round(drawable.getIntrinsicHeight() * sy);
        Picture scaled = new Picture();
        Canvas canvas = scaled.beginRecording(width, height);
        canvas.scale(sx, sy);
        canvas.drawPicture(source);
        scaled.endRecording();
        return new PictureDrawable(scaled);
    }
}
