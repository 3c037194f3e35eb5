package com.brisatix.photoviewer;

import android.app.Activity;

/**
 * The photo editor as the H5 image module (sPreviewImage, mode 1) opens it: PhotoEditLauncher under
 * the name and setters that module calls (setSource, setOption, start).
 */
public class PhotoEditor extends PhotoEditLauncher {
    public PhotoEditor(Activity activity) {
        super(activity);
    }
}
