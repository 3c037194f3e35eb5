package com.brisatix.photoviewer;

import android.app.Activity;
import android.content.Intent;

import com.brisatix.photocrop.model.EditOption;

/**
 * Opens PhotoViewerActivity on one image for editing. The activity hands the saved path back
 * under "photo_result" to onActivityResult with the request code given to startForResult.
 */
public class PhotoEditLauncher {

    private final Activity activity;
    private String imagePath;
    private EditOption editOption;
    private boolean mustEdit;

    public PhotoEditLauncher(Activity activity) {
        this.activity = activity;
    }

    public PhotoEditLauncher setImagePath(String imagePath) {
        this.imagePath = imagePath;
        return this;
    }

    public PhotoEditLauncher setEditOption(EditOption editOption) {
        this.editOption = editOption;
        return this;
    }

    public PhotoEditLauncher setMustEdit(boolean mustEdit) {
        this.mustEdit = mustEdit;
        return this;
    }

    // The same settings under the names that PhotoEditor's caller (the H5 image module) uses.
    public PhotoEditLauncher setSource(String imagePath) {
        return setImagePath(imagePath);
    }

    public PhotoEditLauncher setOption(EditOption editOption) {
        return setEditOption(editOption);
    }

    public void start(int requestCode) {
        startForResult(requestCode);
    }

    public void startForResult(int requestCode) {
        // the extras that PhotoViewerActivity reads
        Intent intent = new Intent().setClassName(activity, "com.brisatix.photoviewer.PhotoViewerActivity");
        intent.putExtra("photo_url", imagePath);
        intent.putExtra("edit_option", editOption);
        intent.putExtra("must_edit", mustEdit);
        activity.startActivityForResult(intent, requestCode);
    }
}
