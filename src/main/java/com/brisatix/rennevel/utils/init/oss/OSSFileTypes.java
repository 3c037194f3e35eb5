package com.brisatix.rennevel.utils.init.oss;

import java.util.Locale;

/** The kind of a file by its extension; each kind has its own folder in the local cache. */
public enum OSSFileTypes {
    IMAGE("jpg", "jpeg", "png", "gif", "webp", "bmp", "heic"),
    VIDEO("mp4", "3gp", "mov", "avi", "mkv"),
    AUDIO("mp3", "aac", "amr", "wav", "m4a", "ogg"),
    FILE;

    private final String[] extensions;

    OSSFileTypes(String... extensions) {
        this.extensions = extensions;
    }

    public static OSSFileTypes of(String name) {
        if (name == null) {
            return FILE;
        }
        int dot = name.lastIndexOf('.');
        String extension = dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
        for (OSSFileTypes type : values()) {
            for (String known : type.extensions) {
                if (known.equals(extension)) {
                    return type;
                }
            }
        }
        return FILE;
    }
}
