/*
 * Supplies a region decoder and the image dimensions from one InputStream held in a public field.
 * Both methods read from that same stream object, so what one reads affects what the other sees.
 */
package app.image.source;

import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;

import java.io.IOException;
import java.io.InputStream;

public class StreamImageSource implements RegionImageSource {

    public InputStream stream;

    public StreamImageSource(InputStream stream) {
        this.stream = stream;
    }

    @Override
    public BitmapRegionDecoder newRegionDecoder() throws IOException {
        return BitmapRegionDecoder.newInstance(stream, false);
    }

    @Override
    public int[] getImageSize() {
        BitmapFactory.Options optionsOnly = new BitmapFactory.Options();
        optionsOnly.inJustDecodeBounds = true;
        // Only bounds are decoded; the returned array is {width, height}, read from outWidth and
        // outHeight.
        BitmapFactory.decodeStream(stream, new Rect(), optionsOnly);
        return new int[]{optionsOnly.outWidth, optionsOnly.outHeight};
    }

}
