/*
 * Starts camera, video and picker activities for a result with the caller's request code and
 * remembers the output path of captures. capture makes the target file name, turns it into a Uri
 * the camera app may write to, and returns the path, which openCamera and recordVideo store; the
 * photo path is handed out and cleared by resolveCameraPath, the video path read through
 * getVideoPath. Pickers keep no state; their result comes back through the activity.
 */
package app.resource;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Opens the system pickers and the camera for a web page's file input. A photo or video taken
 * with the camera is written to a file in the app's cache; its path is kept until the result is
 * resolved.
 */
public class MediaPicker {

    public interface PathCallback {
        void onPath(String path);
    }

    private final Activity activity;
    private String cameraPath;
    private String videoPath;

    public MediaPicker(Activity activity) {
        this.activity = activity;
    }

    /**
     * Passing -1 keeps the duration extra off the photo intent; a new call replaces any pending
     * photo path.
     */
    public void openCamera(Activity activity, int requestCode) {
        cameraPath = capture(activity, MediaStore.ACTION_IMAGE_CAPTURE, ".jpg", -1, requestCode);
    }

    public void recordVideo(Activity activity, int durationSeconds, int requestCode) {
        videoPath = capture(activity, MediaStore.ACTION_VIDEO_CAPTURE, ".mp4", durationSeconds, requestCode);
    }

    public void pickImage(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    public void pickFile(Activity activity, String type, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(type);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(intent, requestCode);
    }

    public void pickAudio(Activity activity, int requestCode) {
        pickFile(activity, "audio/*", requestCode);
    }

    public void pickAny(Activity activity, int requestCode) {
        pickFile(activity, "*/*", requestCode);
    }

    public boolean hasCameraPath() {
        return cameraPath != null;
    }

    /** Hands the pending camera photo's path to the callback once, then forgets it. */
    public void resolveCameraPath(PathCallback callback) {
        // Cleared before the callback runs, so a call made from within the callback, or any later
        // call, gets null until openCamera runs again.
        String path = cameraPath;
        cameraPath = null;
        callback.onPath(path);
    }

    public String getVideoPath() {
        return videoPath;
    }

    private String capture(Activity activity, String action, String suffix, int durationSeconds, int requestCode) {
        // Prefers the external cache directory and falls back to the internal cache when the
        // external one is null; the timestamp in the name keeps successive captures apart.
        File dir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
        File file = new File(dir, "web_capture_" + System.currentTimeMillis() + suffix);
        Uri output;
        try {
            // FileProvider throws IllegalArgumentException when the file lies outside its
            // configured paths, and then a plain file Uri is used.
            output = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        } catch (IllegalArgumentException e) {
            output = Uri.fromFile(file);
        }
        Intent intent = new Intent(action);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        if (durationSeconds > 0) {
            intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, durationSeconds);
        }
        // The grant flags let the camera app write to, and read, the content Uri.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
        // capture itself creates no file; the path is returned as soon as the intent is started.
        return file.getAbsolutePath();
    }
}
