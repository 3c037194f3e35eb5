/*
 * Gathers list settings and turns them into a configured PhotoViewer in show. show returns the
 * viewer already shown, so the caller can dismiss it or check isDestroyed. The page counter is
 * always turned on.
 */
package com.brisatix.photoviewer;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens a PhotoViewer over the window of the list that holds the thumbnails, at the tapped one:
 * each url goes to the image loader, an empty one to the empty-image callback.
 */
public class PhotoViewerBuilder {

    private List<String> images = new ArrayList<>();
    private RecyclerView recyclerView;
    private int position;
    private PhotoViewer.PhotoLoader imageLoader;
    private PhotoViewer.PhotoLoader emptyImageCallback;

    public PhotoViewerBuilder setImages(List<String> images) {
        // Copies the list, so later changes to the caller's list do not reach the viewer. A null
        // list throws a NullPointerException here.
        this.images = new ArrayList<>(images);
        return this;
    }

    public PhotoViewerBuilder setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        return this;
    }

    public PhotoViewerBuilder setPosition(int position) {
        this.position = position;
        return this;
    }

    public PhotoViewerBuilder setImageLoader(PhotoViewer.PhotoLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public PhotoViewerBuilder setEmptyImageCallback(PhotoViewer.PhotoLoader emptyImageCallback) {
        this.emptyImageCallback = emptyImageCallback;
        return this;
    }

    public PhotoViewer show(AppCompatActivity activity) {
        PhotoViewer viewer = new PhotoViewer()
                .setUrls(images)
                .setCurrent(position)
                .setShowIndicator(true)
                .setImageLoader((imageView, url) -> {
                    // Routes by url, sending an empty one to emptyImageCallback. PhotoViewer never
                    // calls its loader for a null url, so null does not reach here from it.
                    PhotoViewer.PhotoLoader loader = TextUtils.isEmpty(url) ? emptyImageCallback : imageLoader;
                    if (loader != null) {
                        loader.load(imageView, url);
                    }
                });
        if (recyclerView != null) {
            // getRootView is the top view of the window holding the list, so the viewer covers
            // that window. Without a list, PhotoViewer falls back to the activity's decor view.
            viewer.setContainer((ViewGroup) recyclerView.getRootView());
        }
        viewer.show(activity);
        return viewer;
    }
}
