/*
 * Supplies a region decoder and the pixel dimensions for an image file on disk, both read from the
 * stored absolute or given path. Each call reopens the file by that path, so the two methods can
 * be called in any order and more than once.
 */
package app.image.source;

import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;

import java.io.File;
import java.io.IOException;

public class FileImageSource implements RegionImageSource {

    public String path;

    public FileImageSource(File file) {
        path = file.getAbsolutePath();
    }

    public FileImageSource(String path) {
        this.path = path;
    }

    @Override
    public BitmapRegionDecoder newRegionDecoder() throws IOException {
        // The false argument asks for a decoder that keeps its own copy of the data, not one
        // sharing the caller's input.
        return BitmapRegionDecoder.newInstance(path, false);
    }

    @Override
    public int[] getImageSize() {
        BitmapFactory.Options optionsOnly = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile fills only outWidth and outHeight and allocates
        // no pixels.
        optionsOnly.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, optionsOnly);
        return new int[]{optionsOnly.outWidth, optionsOnly.outHeight};
    }
}
