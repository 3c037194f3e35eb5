// Stand-in for Fotoapparat (not served by any registry): the outcome of takePicture. Without a camera device there is no photo, so each pending result
// delivers null, which the project's callbacks treat as a failed capture.
package io.fotoapparat.result;

import io.fotoapparat.parameter.Resolution;
import kotlin.jvm.functions.Function1;

public final class PhotoResult {
    private final BitmapPhoto photo;

    PhotoResult(BitmapPhoto photo) {
        this.photo = photo;
    }

    /** A result that holds no photo. */
    public static PhotoResult none() {
        return new PhotoResult(null);
    }

    /** A result that holds the photo. */
    public static PhotoResult of(BitmapPhoto photo) {
        return new PhotoResult(photo);
    }

    public PendingResult<BitmapPhoto> toBitmap() {
        return new PendingResult<>(photo);
    }

    public PendingResult<BitmapPhoto> toBitmap(Function1<? super Resolution, Resolution> sizeTransformer) {
        return new PendingResult<>(photo);
    }
}
