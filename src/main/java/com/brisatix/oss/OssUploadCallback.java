package com.brisatix.oss;

import com.brisatix.oss.model.FileUploadInfo;

/** Progress and outcome of one file upload to the object store. */
public interface OssUploadCallback {

    void onProgress(long currentSize, long totalSize);

    void onFailure(Throwable throwable);

    void onSuccess(FileUploadInfo fileUploadInfo);
}
