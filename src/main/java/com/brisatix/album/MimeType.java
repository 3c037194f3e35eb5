/*
 * Lists the picker's image and video types, each with a MIME name and lower-case extensions, and
 * offers sets of them for the picker's filters. checkType decides whether a uri's content is of
 * one type, first by the path's extension and then by a MIME type from the resolver or from the
 * uri's extension.
 */
package com.brisatix.album;

import android.content.ContentResolver;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Media types the album picker can show, each with its MIME type and file extensions.
 */
public enum MimeType {

    JPEG("image/jpeg", "jpg", "jpeg"),
    PNG("image/png", "png"),
    GIF("image/gif", "gif"),
    BMP("image/x-ms-bmp", "bmp"),
    WEBP("image/webp", "webp"),
    MPEG("video/mpeg", "mpeg", "mpg"),
    MP4("video/mp4", "mp4", "m4v"),
    QUICKTIME("video/quicktime", "mov"),
    THREEGPP("video/3gpp", "3gp", "3gpp"),
    MKV("video/x-matroska", "mkv"),
    WEBM("video/webm", "webm"),
    AVI("video/avi", "avi");

    public final String mimeTypeName;
    public final Set<String> extensions;

    MimeType(String mimeTypeName, String... extensions) {
        this.mimeTypeName = mimeTypeName;
        // Extensions are written in lower case, which checkType relies on after lower-casing the
        // path's extension.
        this.extensions = new HashSet<>(Arrays.asList(extensions));
    }

    /**
     * Each of these set builders returns a new EnumSet per call, so a caller may change it without
     * affecting others.
     */
    public static Set<MimeType> ofAll() {
        return EnumSet.allOf(MimeType.class);
    }

    public static Set<MimeType> ofImage() {
        return EnumSet.of(JPEG, PNG, GIF, BMP, WEBP);
    }

    /**
     * @param onlyGif true gives GIF alone, false every image type
     */
    public static Set<MimeType> ofImage(boolean onlyGif) {
        return onlyGif ? EnumSet.of(GIF) : ofImage();
    }

    public static Set<MimeType> ofVideo() {
        return EnumSet.of(MPEG, MP4, QUICKTIME, THREEGPP, MKV, WEBM, AVI);
    }

    /**
     * Whether the content at uri is of this type, by its extension or else by the resolver's type.
     */
    public boolean checkType(ContentResolver resolver, Uri uri) {
        if (uri == null) {
            return false;
        }
        String path = uri.getPath();
        if (path != null) {
            int dot = path.lastIndexOf('.');
            // Locale.US keeps the lower-casing stable: "IMG.JPG" gives "jpg" and matches JPEG
            // under any default locale. A path with no dot skips on to the MIME check.
            if (dot >= 0 && extensions.contains(path.substring(dot + 1).toLowerCase(Locale.US))) {
                return true;
            }
        }
        String type = resolver != null ? resolver.getType(uri) : null;
        if (TextUtils.isEmpty(type)) {
            String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        return mimeTypeName.equals(type);
    }

    @Override
    public String toString() {
        return mimeTypeName;
    }
}
