/*
 * Hands a capture request to the device's camera app and returns the saved file to the caller.
 * onCreate picks photo or video from the launch intent's flags and starts the capture once.
 * onActivityResult then stores the returned image, or a copy of the video, in a "camera" folder of
 * app-specific external storage (the cache directory without it). A photo also runs through the
 * shared ProcessorChain singleton before finishWith returns it. The failure paths end in
 * finishCanceled, which resets that chain as well.
 */
package com.brisatix.camerapro.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.brisatix.camerapro.model.PhotoResult;
import com.brisatix.photocrop.model.EditOption;

import java.io.File;
import java.io.InputStream;

import app.config7.CameraConfig;
import appinfo.AppInfo;
import image.AssetPathResolver;
import photo.process.ProcessContext;
import photo.process.ProcessorChain;

/**
 * The camera screen that CameraBuilder opens. It hands the capture on to the device's camera app
 * (a photo when photo_enable, else a video of at most max_duration), keeps the file under
 * file_name, runs a photo through the processors that CameraBuilder put on the ProcessorChain,
 * and returns the launch intent with "photo_result" (a PhotoResult) or "video_result" (the path).
 */
public class CameraActivity extends AppCompatActivity {

    /**
     * The request code tells onActivityResult which kind of capture came back.
     */
    private static final int REQUEST_PHOTO = 1;
    private static final int REQUEST_VIDEO = 2;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation, for example after rotation, the capture was already started, so it is not
        // launched a second time; its result still arrives in onActivityResult.
        if (savedInstanceState != null) {
            return;
        }
        Intent intent = getIntent();
        Intent capture;
        int requestCode;
        // Both flags default to true, so a photo is taken unless photo_enable is explicitly false,
        // and video only when it is.
        if (intent.getBooleanExtra(CameraConfig.ExtraKeys.photoEnableKey, true)) {
            capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            requestCode = REQUEST_PHOTO;
        } else if (intent.getBooleanExtra(CameraConfig.ExtraKeys.videoEnableKey, true)) {
            capture = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            // max_duration is in milliseconds and the limit wants seconds: the default 30000 gives
            // 30, and integer division truncates, so 15500 gives 15.
            capture.putExtra(MediaStore.EXTRA_DURATION_LIMIT, intent.getIntExtra(CameraConfig.ExtraKeys.maxDurationKey, 30 * 1000) / 1000);
            requestCode = REQUEST_VIDEO;
        } else {
            finishCanceled();
            return;
        }
        // With no app to handle the capture intent, startActivityForResult would throw, so the
        // screen cancels instead.
        if (capture.resolveActivity(getPackageManager()) == null) {
            finishCanceled();
            return;
        }
        startActivityForResult(capture, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            finishCanceled();
            return;
        }
        // getExternalFilesDir returns null when external storage is unavailable, hence the
        // fallback to the cache directory.
        File dir = new File(getExternalFilesDir(null) != null ? getExternalFilesDir(null) : getCacheDir(), "camera");
        dir.mkdirs();
        String fileName = getIntent().getStringExtra(CameraConfig.ExtraKeys.fileNameKey);
        if (requestCode == REQUEST_PHOTO) {
            // With no EXTRA_OUTPUT on the capture intent, the camera app returns only a small
            // bitmap in the "data" extra, and that bitmap is what gets saved.
            Bitmap bitmap = data.getExtras() == null ? null : (Bitmap) data.getExtras().get("data");
            // The caller's file_name supplies the base name; the extension is added here, as
            // ".mp4" is for video.
            File file = new File(dir, fileName + ".jpg");
            if (bitmap == null || !AssetPathResolver.saveBitmap(this, bitmap, file.getPath())) {
                finishCanceled();
                return;
            }
            ProcessContext context = new ProcessContext().setActivity(this).setBitmap(bitmap).setPath(file.getPath())
                    .setEditOption((EditOption) getIntent().getParcelableExtra(CameraConfig.ExtraKeys.editOptionKey));
            ProcessorChain chain = ProcessorChain.getInstance();
            // The callback receives the processed context, whose path can differ from the saved
            // file, so the result is built from processed.getPath(). reset() clears the singleton
            // first, so its processors don't apply to the next capture.
            chain.start(context, processed -> {
                chain.reset();
                PhotoResult result = new PhotoResult();
                result.setUrl(processed.getPath());
                result.setDirectory(dir.getPath());
                result.setFileName(new File(processed.getPath()).getName());
                // Without a processed bitmap, width and height stay 0.
                if (processed.getBitmap() != null) {
                    result.setWidth(processed.getBitmap().getWidth());
                    result.setHeight(processed.getBitmap().getHeight());
                }
                // The path is passed along with the photo so that finishWith can scan that file
                // into the album.
                finishWith(CameraConfig.ExtraKeys.photoResultKey, result.getUrl(), result);
            });
        } else if (requestCode == REQUEST_VIDEO) {
            Uri uri = data.getData();
            File file = new File(dir, fileName + ".mp4");
            // try-with-resources closes the stream; any exception from opening or copying cancels
            // the screen.
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                AssetPathResolver.copy(in, file.getPath());
            } catch (Exception e) {
                finishCanceled();
                return;
            }
            // A null photo makes finishWith put the path string under video_result.
            finishWith(CameraConfig.ExtraKeys.videoResultKey, file.getPath(), null);
        }
    }

    /** The launch intent goes back as the result, so the caller gets its own extras too. */
    private void finishWith(String key, String path, PhotoResult photo) {
        Intent result = getIntent();
        if (photo != null) {
            result.putExtra(key, photo);
        } else {
            result.putExtra(key, path);
        }
        // save_album defaults to true, so the file is added to the media store unless the caller
        // switches that off.
        if (result.getBooleanExtra(CameraConfig.ExtraKeys.saveAlbumKey, true)) {
            AppInfo.scanFile(this, path);
        }
        setResult(RESULT_OK, result);
        finish();
    }

    private void finishCanceled() {
        // Reset here too, so processors that CameraBuilder set up for this capture are not left on
        // the shared chain for a later one.
        ProcessorChain.getInstance().reset();
        setResult(RESULT_CANCELED);
        finish();
    }
}
