// Stand-in for Fotoapparat (not served by any registry): the outcome of takePicture: the photo of the picture file in
// front of the lens, or none (null to each pending result, which the project's callbacks treat as a failed capture).
package io.fotoapparat.result;

import io.fotoapparat.parameter.Resolution;
import kotlin.jvm.functions.Function1;

public final class PhotoResult {
    private final BitmapPhoto photo;

    public PhotoResult(BitmapPhoto photo) {
        this.photo = photo;
    }

    /** A result that holds no photo. */
    public static PhotoResult none() {
        return new PhotoResult(null);
    }

    public PendingResult<BitmapPhoto> toBitmap() {
        return new PendingResult<>(photo);
    }

    public PendingResult<BitmapPhoto> toBitmap(Function1<? super Resolution, Resolution> sizeTransformer) {
        return new PendingResult<>(photo);
    }
}
