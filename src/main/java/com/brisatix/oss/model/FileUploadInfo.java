package com.brisatix.oss.model;

/** A file that reached the object store: the bucket and the key it was stored under. */
public class FileUploadInfo {
    private final String bucketName;
    private final String objectKey;

    public FileUploadInfo(String bucketName, String objectKey) {
        this.bucketName = bucketName;
        this.objectKey = objectKey;
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getObjectKey() {
        return objectKey;
    }
}
