package com.brisatix.album.entity;

import android.net.Uri;

/**
 * One media file of the album, by its content uri.
 */
public class Item {

    private final Uri contentUri;

    public Item(Uri contentUri) {
        this.contentUri = contentUri;
    }

    public Uri getContentUri() {
        return contentUri;
    }
}
