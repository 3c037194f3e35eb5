package com.brisatix.screenshot;

/** A screenshot that the user just took: the image file's path and when it was taken (ms). */
public class ScreenShotInfo {
    private final String path;
    private final long dateTaken;

    public ScreenShotInfo(String path, long dateTaken) {
        this.path = path;
        this.dateTaken = dateTaken;
    }

    public String getPath() {
        return path;
    }

    public long getDateTaken() {
        return dateTaken;
    }
}
