/*
 * Carries a photo's location, size, rotation and caller extras between components as a Parcelable,
 * while its bitmap lives only in memory. writeToParcel and the Parcel constructor must handle the
 * same fields in the same order: url, width, height, rotation, directory, fileName, extra. A new
 * field has to go in at the same position in both, or every later field reads wrong. setBitmap
 * keeps width and height in step with the bitmap it is given, and getFilePath joins directory and
 * fileName.
 */
package com.brisatix.camerapro.model;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;
import java.util.HashMap;

/**
 * A taken or uploaded photo: where it is stored (directory and file name, or its url after
 * upload), its size and rotation, extras for the caller, and while it is processed its bitmap
 * (which is not parcelled).
 */
public class PhotoResult implements Parcelable {
    public String url;
    public int width;
    public int height;
    public int rotation;
    public String directory;
    public String fileName;
    /**
     * Written with writeMap and read back with readHashMap, so its values must be types a Parcel
     * can write; after unparcelling it is a new map.
     */
    public HashMap<String, Object> extra = new HashMap<>();
    /**
     * Transient and left out of writeToParcel, so after a trip through a Parcel the bitmap is null
     * while width and height keep the last size.
     */
    public transient Bitmap bitmap;

    public PhotoResult() {
    }

    protected PhotoResult(Parcel in) {
        url = in.readString();
        width = in.readInt();
        height = in.readInt();
        rotation = in.readInt();
        directory = in.readString();
        fileName = in.readString();
        // This class's class loader is used to rebuild the values stored in extra.
        extra = in.readHashMap(getClass().getClassLoader());
    }

    public static final Creator<PhotoResult> CREATOR = new Creator<PhotoResult>() {
        @Override
        public PhotoResult createFromParcel(Parcel in) {
            return new PhotoResult(in);
        }

        @Override
        public PhotoResult[] newArray(int size) {
            return new PhotoResult[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(rotation);
        dest.writeString(directory);
        dest.writeString(fileName);
        dest.writeMap(extra);
    }

    @Override
    public int describeContents() {
        // 0 means no special objects such as file descriptors are among the parcelled contents.
        return 0;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getRotation() {
        return rotation;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public String getDirectory() {
        return directory;
    }

    public void setDirectory(String directory) {
        this.directory = directory;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /** The file it is stored in: directory/fileName. */
    public String getFilePath() {
        // With no directory the path is the bare fileName; directory "/a/camera" and fileName
        // "p.jpg" give "/a/camera/p.jpg".
        return directory == null ? fileName : directory + File.separator + fileName;
    }

    public HashMap<String, Object> getExtra() {
        return extra;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // A null bitmap clears the bitmap but leaves width and height as they were.
        if (bitmap != null) {
            width = bitmap.getWidth();
            height = bitmap.getHeight();
        }
    }
}
