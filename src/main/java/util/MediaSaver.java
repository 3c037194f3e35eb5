package util;

import android.content.ContentValues;
import android.provider.MediaStore;

import com.brisatix.util.app.BaseApplication;

/** Makes a saved picture visible in the device's gallery (its media store). */
public class MediaSaver {

    /** Adds the JPEG file at path, of the given size, to the media store's images. */
    public static void saveToGallery(String path, int width, int height) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, path);
        values.put(MediaStore.Images.Media.DISPLAY_NAME, new java.io.File(path).getName());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.WIDTH, width);
        values.put(MediaStore.Images.Media.HEIGHT, height);
        BaseApplication.getInstance().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }
}
