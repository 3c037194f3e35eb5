/*
 * Launches picker and capture intents on the activity passed to each call, using the caller's
 * request code, and turns their results into a path handed to a PathCallback. Capture calls first
 * create a cache file name and store its path in filePath. handleGalleryResult later reports that
 * stored path, which is null until openCapture has run, and each newer capture replaces it.
 */
package common;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Opens the system pickers and the camera for a bridge call and turns their results into local
 * file paths. Camera and video captures are written to a file in the app's cache, whose path is
 * kept until the result arrives.
 */
public class MediaChooser {

    /**
     * Type of openFileByType that records a video; any other type takes a photo.
     */
    public static final int TYPE_VIDEO = 2;

    public interface PathCallback {
        void onPath(String path);
    }

    public final Activity activity;
    public String filePath;

    public MediaChooser(Activity activity) {
        this.activity = activity;
    }

    public String getFilePath() {
        return filePath;
    }

    public void openAlbum(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    public void openCamera(Activity activity, int requestCode) {
        // No output file is passed, so filePath stays as any earlier capture left it.
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), requestCode);
    }

    public void openGallery(Activity activity, int requestCode) {
        // Launches the camera to take a photo written to a new .jpg cache file; no picker is
        // shown.
        openCapture(activity, MediaStore.ACTION_IMAGE_CAPTURE, ".jpg", requestCode);
    }

    public void openFileByType(Activity activity, int type, int requestCode) {
        if (type == TYPE_VIDEO) {
            openCapture(activity, MediaStore.ACTION_VIDEO_CAPTURE, ".mp4", requestCode);
        } else {
            openCapture(activity, MediaStore.ACTION_IMAGE_CAPTURE, ".jpg", requestCode);
        }
    }

    public void openDocument(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(intent, requestCode);
    }

    public void handleGalleryResult(PathCallback callback) {
        // Reports the path stored by the latest openCapture on this instance, or null if none has
        // run.
        callback.onPath(filePath);
    }

    public void handleAlbumResult(Activity activity, Intent data, PathCallback callback) {
        // A null intent, or one without a uri, gives the callback null.
        Uri uri = data == null ? null : data.getData();
        callback.onPath(uri == null ? null : pathOf(activity, uri));
    }

    public final void openCapture(Activity activity, String action, String suffix, int requestCode) {
        // Prefers the external cache directory and falls back to the internal cache when it is
        // unavailable; the millisecond timestamp keeps successive captures from sharing a name.
        File file = new File(activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir(),
                "capture_" + System.currentTimeMillis() + suffix);
        // Stored before launching so handleGalleryResult can report it when the result comes back.
        filePath = file.getAbsolutePath();
        Uri output;
        try {
            output = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        } catch (IllegalArgumentException e) {
            // getUriForFile throws IllegalArgumentException when the file lies outside the
            // provider's configured paths; a file: uri is used instead.
            output = Uri.fromFile(file);
        }
        Intent intent = new Intent(action);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        // Lets the capture app write to, and read, the file behind the content uri.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The file path of a media content uri, or the uri's own path when the provider has none.
     */
    public static String pathOf(Activity activity, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Asks the content provider for the DATA column of the uri's row; try-with-resources
        // closes the cursor, and a null cursor is skipped.
        try (Cursor cursor = activity.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                if (path != null) {
                    return path;
                }
            }
        } catch (Exception e) {
            // Any query failure is printed, and the method falls through to the uri's own path.
            e.printStackTrace();
        }
        return uri.getPath();
    }
}
