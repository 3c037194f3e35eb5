package com.brisatix.rennevel.im.util.storage;

/**
 * The kinds of files the IM chat keeps, each in its own folder under ImStorageUtils' base path.
 */
public enum StorageType {
    TYPE_IMAGE("image"),
    TYPE_THUMB_IMAGE("thumb");

    private final String folder;

    StorageType(String folder) {
        this.folder = folder;
    }

    public String getFolder() {
        return folder;
    }
}
