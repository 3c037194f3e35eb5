package photolisteners;

import android.widget.ImageView;

/**
 * Told when the download button of the photo viewer is pressed, with the current page's image
 * view and url.
 */
public interface DownloadListener {
    void onDownload(ImageView photoView, String url);
}
