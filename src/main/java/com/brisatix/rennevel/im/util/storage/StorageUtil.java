package com.brisatix.rennevel.im.util.storage;

import java.io.File;

/**
 * Paths of the IM chat's files: base path / type folder / file key.
 */
public class StorageUtil {

    /** Where the file of this key is (or would be) stored. */
    public static String getFilePath(String fileKey, StorageType type) {
        return ImStorageUtils.getBasePath() + File.separator + type.getFolder() + File.separator + fileKey;
    }

    /** Where a new file of this name is to be written; its folder is created. */
    public static String getWritePath(String name, StorageType type) {
        File file = new File(getFilePath(name, type));
        File folder = file.getParentFile();
        if (folder != null && !folder.exists()) {
            folder.mkdirs();
        }
        return file.getAbsolutePath();
    }
}
