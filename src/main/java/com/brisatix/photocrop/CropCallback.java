package com.brisatix.photocrop;

import android.net.Uri;

/** The answer of the photo editor that CropManager opened: the edited file, a cancel or an error. */
public interface CropCallback {
    void onSuccess(Uri uri);

    void onCancel();

    void onError(String msg);
}
