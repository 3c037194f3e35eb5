/*
 * Lets callers get a region decoder and an image's width and height without knowing where the
 * image comes from.
 */
package app.image.source;

import android.graphics.BitmapRegionDecoder;

import java.io.IOException;

public interface RegionImageSource {

    BitmapRegionDecoder newRegionDecoder() throws IOException;

    int[] getImageSize();
}
