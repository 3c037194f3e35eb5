/*
 * Shows a list of image URLs as square thumbnails in a RecyclerView and opens a photo viewer when
 * one is tapped. Thumbnails are built in code and then loaded over a placeholder. A tap builds the
 * viewer over a window of the list and attaches it to the same RecyclerView. Subclasses supply the
 * maximum count.
 */
package com.brisatix.rennevel.ui.service.complaint.record;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brisatix.rennevel.R;
import com.brisatix.photoviewer.PhotoViewer;
import com.brisatix.ui.adapter.BaseAdapter;

import app.glide.ImageLoader;

import app.resource.ScreenUtils;

import java.util.List;

public abstract class ComplaintImageAdapter extends BaseAdapter<String> {

    public Context context;
    public RecyclerView recyclerView;

    /**
     * No position is reported as a header, so every item binds as an image.
     */
    @Override
    public boolean isHeader(int position) {
        return false;
    }

    public ComplaintImageAdapter(Context context, RecyclerView recyclerView) {
        this.context = context;
        this.recyclerView = recyclerView;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Views are built in code at 80 dp square with center crop, and they show the placeholder
        // until the URL loads.
        ImageView imageView = new ImageView(context);
        int size = ScreenUtils.dipIntToPx(context, 80);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(R.drawable.ic_image_default);
        return new BodyViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        BodyViewHolder viewHolder = (BodyViewHolder) holder;
        String url = getItem(position);
        ImageLoader.loadImageRadius((ImageView) viewHolder.itemView, R.drawable.ic_image_default, url);
        holder.itemView.setOnClickListener((view) -> {
            showPhotoViewer(position, view);
        });
    }

    private void showPhotoViewer(int position, View view) {
        // the viewer shows at most four images, ending no earlier than the tapped one
        List<String> images;
        int current = position;
        // Example with six images: tapping position 5 gives start 2, so positions 2 to 5 are shown
        // and the viewer opens on index 3. Tapping position 1 gives start 0 and index 1.
        if (getItems().size() > 4) {
            int start = Math.max(0, position - 3);
            images = getItems().subList(start, start + 4);
            current = position - start;
        } else {
            images = getItems();
        }
        new PhotoViewer()
                .setUrls(images)
                .setContainer(recyclerView)
                .setCurrent(current)
                .setImageLoader((imageView, data)->{
                    displayImage(imageView, data);
                })
                .setOnLongPressListener((imageView, data) -> {
                    onImageLongClick(imageView, data);
                })
                .show((AppCompatActivity)context);
    }

    public abstract int getMaxCount();

    /**
     * The viewer uses this to load each full image, with the same placeholder as the thumbnails.
     */
    public static void displayImage(ImageView imageView, String data) {
        ImageLoader.loadObjectCircle(imageView,data, R.drawable.ic_image_default);
    }


    public static void onImageLongClick(ImageView imageView, String data) {

    }


    public class BodyViewHolder extends RecyclerView.ViewHolder{

        public BodyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
