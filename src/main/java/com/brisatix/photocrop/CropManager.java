package com.brisatix.photocrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import com.brisatix.photocrop.model.EditOption;

import java.io.File;

/**
 * Opens the photo editor (EditImageActivity) on a picture file with the caller's EditOption, and
 * reads the editor's answer back in the caller's onActivityResult.
 */
public class CropManager {
    /** The request code under which the editor answers. */
    public static final int REQUEST_CODE = 203;
    /** The editor's result code when it failed. */
    public static final int RESULT_ERROR = 204;

    private static final CropManager INSTANCE = new CropManager();

    public static CropManager getInstance() {
        return INSTANCE;
    }

    /** Crops the picture at path; the editor answers the activity under REQUEST_CODE. */
    public void crop(Activity activity, String path, EditOption option) {
        openEditor(activity, path, option);
    }

    public void openEditor(Activity activity, String path, EditOption option) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", Uri.fromFile(new File(path)));
        bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", toEditorOptions(option));
        Intent intent = new Intent(activity, EditImageActivity.class);
        intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /** The editor's tools, crop window and output size from the caller's option. */
    public EditImageOptions toEditorOptions(EditOption option) {
        EditImageOptions options = new EditImageOptions();
        if (option == null) {
            return options;
        }
        options.cropEnabled = option.isCropEnable();
        options.handWriteEnabled = option.isBrushEnable();
        options.mosaicEnabled = option.isMaskEnable();
        if (option.editCompleteText != null) {
            options.completeText = option.editCompleteText;
        }
        options.outputCompressQuality = option.getQuality();
        options.outputCompressFormat = Bitmap.CompressFormat.JPEG;
        if (option.getOutputX() > 0 && option.getOutputY() > 0) {
            options.outputRequestWidth = option.getOutputX();
            options.outputRequestHeight = option.getOutputY();
            options.outputRequestSizeOptions = EditImageView.RequestSizeOptions.RESIZE_EXACT;
        } else {
            options.outputRequestWidth = option.maxWidth;
            options.outputRequestHeight = option.maxHeight;
            options.outputRequestSizeOptions = EditImageView.RequestSizeOptions.RESIZE_INSIDE;
        }
        return options;
    }

    /** Answers the callback when this is the editor's result; other request codes are left alone. */
    public void handleResult(int requestCode, int resultCode, Intent data, CropCallback callback) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        EditImage.ActivityResult result = data == null ? null : data.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT");
        if (resultCode == Activity.RESULT_OK && result != null && result.getUri() != null) {
            callback.onSuccess(result.getUri());
        } else if (resultCode == RESULT_ERROR) {
            callback.onError(result != null && result.getError() != null ? result.getError().getMessage() : "图片编辑失败");
        } else {
            callback.onCancel();
        }
    }
}
