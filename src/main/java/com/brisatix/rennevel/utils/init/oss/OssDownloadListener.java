package com.brisatix.rennevel.utils.init.oss;

import android.net.Uri;

/** Progress and outcome of one download from the object store; success hands the local file. */
public interface OssDownloadListener {

    void onProgress(String remotePath, long currentSize, long totalSize);

    void onSuccess(Uri uri);

    void onError(Throwable throwable);
}
