package photolisteners;

import android.widget.ImageView;

import androidx.annotation.NonNull;

/**
 * Told when a photo of the photo viewer is pressed long, with the page's image view and url.
 */
public interface LongPressListener {
    void onLongPress(@NonNull ImageView imageView, @NonNull String url);
}
