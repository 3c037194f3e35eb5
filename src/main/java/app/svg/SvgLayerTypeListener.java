package app.svg;

import android.graphics.drawable.PictureDrawable;
import android.view.View;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;

/**
 * Switches the target view to software rendering once the SVG is ready,
 * and back to no layer when loading fails.
 */
public class SvgLayerTypeListener implements RequestListener<PictureDrawable> {

    @Override
    public boolean onResourceReady(PictureDrawable resource, Object model, Target<PictureDrawable> target, DataSource dataSource, boolean isFirstResource) {
        // Only ImageViewTarget targets expose a view, and other targets are left untouched. Returning false
        // lets Glide still deliver the result to the target.
        if (target instanceof ImageViewTarget) {
            final View view = ((ImageViewTarget) target).getView();
            view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        return false;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<PictureDrawable> target, boolean isFirstResource) {
        // Failure resets the layer type that onResourceReady set, and again returns false so the
        // target's own failure handling runs.
        if (target instanceof ImageViewTarget) {
            final View view = ((ImageViewTarget) target).getView();
            view.setLayerType(View.LAYER_TYPE_NONE, null);
        }
        return false;
    }
}
