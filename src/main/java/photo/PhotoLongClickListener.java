package photo;

import android.widget.ImageView;

/**
 * Told when a photo of the photo viewer is pressed long (PhotoViewer.setLongClickListener), with
 * its image view and path.
 */
public interface PhotoLongClickListener {
    void onLongClick(ImageView imageView, String path);
}
