// Stand-in for Fotoapparat (not served by any registry): a taken photo as a bitmap with the rotation it needs.
package io.fotoapparat.result;

import android.graphics.Bitmap;

public final class BitmapPhoto {
    public final Bitmap bitmap;
    public final int rotationDegrees;

    public BitmapPhoto(Bitmap bitmap, int rotationDegrees) {
        this.bitmap = bitmap;
        this.rotationDegrees = rotationDegrees;
    }
}
