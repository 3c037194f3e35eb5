/*
 * Shows image URLs as 80dp square thumbnails and opens a photo viewer when one is tapped. Each
 * cell is an ImageView built in code with a placeholder and filled through ImageLoader with
 * rounded corners. A tap passes at most the first four URLs, the host RecyclerView and the tapped
 * position to PhotoViewerBuilder. The viewer loads its own images through the static loadImage.
 */
package com.brisatix.rennevel.ui.service.complaint.record;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brisatix.rennevel.R;
import com.brisatix.photoviewer.PhotoViewerBuilder;
import com.brisatix.ui.adapter.BaseAdapter;

import app.glide.ImageLoader;

import app.resource.ScreenUtils;

public class ComplaintReplyImageAdapter extends BaseAdapter<String> {

    public Context context;
    /**
     * Passed to the photo viewer along with the images.
     */
    public RecyclerView recyclerView;

    public ComplaintReplyImageAdapter(Context context, RecyclerView recyclerView) {
        this.context = context;
        this.recyclerView = recyclerView;
    }

    @Override
    public boolean isHeader(int i) {
        return false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        ImageView imageView = new ImageView(context);
        // 80dp converted to px, used as both the width and the height of each cell.
        int wh = ScreenUtils.dipIntToPx(context, 80);
        imageView.setLayoutParams(new ViewGroup.MarginLayoutParams(wh, wh));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(R.drawable.ic_image_default);
        return new BodyViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        BodyViewHolder holder = (BodyViewHolder) viewHolder;
        String item = getItem(i);
        // The placeholder drawable is also handed to the loader, and the creation step already set
        // it as the cell's initial image.
        ImageLoader.loadImageRadius((ImageView) holder.itemView, R.drawable.ic_image_default, item);

        // The lambda captures the position from this bind, so the viewer opens at the index the
        // cell had when it was last bound.
        holder.itemView.setOnClickListener(v -> showPhotoViewer(i, v));
    }

    private void showPhotoViewer(int position, View view) {
        // Limits the viewer to the first four URLs, matching the four-item cap applied before
        // items reach this adapter.
        new PhotoViewerBuilder().setImages(getItems().size()>4 ? getItems().subList(0,4):getItems())
                .setRecyclerView(recyclerView)
                .setPosition(position)
                .setImageLoader((imageView, url) -> loadImage(imageView, url))
                .setEmptyImageCallback((imageView, url) -> onImageEmptyCallback(imageView, url))
                .show((AppCompatActivity) context);
    }

    public static void loadImage(ImageView imageView, String url) {
        // The viewer loads its images as circles, unlike the rounded thumbnails in the grid.
        ImageLoader.loadObjectCircle(imageView, url, R.drawable.ic_image_default);
    }

    /**
     * Intentionally does nothing when the viewer reports an empty image.
     */
    public static void onImageEmptyCallback(ImageView imageView, String url) {
    }

    public class BodyViewHolder extends RecyclerView.ViewHolder {

        public BodyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
