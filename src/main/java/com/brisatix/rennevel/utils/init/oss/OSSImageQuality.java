package com.brisatix.rennevel.utils.init.oss;

/**
 * The copies of one object-store image that the app keeps: a small thumbnail and an HD view that
 * the store scales on the way out, the original as uploaded, and LOCAL, the compressed copy that
 * the app made on the device before the upload.
 */
public enum OSSImageQuality {
    THUMB("image/resize,l_400"),
    HD("image/resize,l_1920"),
    ORGINAL(null),
    LOCAL(null);

    /** The object store's x-oss-process instruction for this copy; null: the object as stored. */
    private final String process;

    OSSImageQuality(String process) {
        this.process = process;
    }

    public String getProcess() {
        return process;
    }
}
