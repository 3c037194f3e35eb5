/*
 * Turns a decoded SVG into a PictureDrawable by recording it into a Picture once, then wraps the
 * drawable in a simple Glide resource.
 */
package app.svg;

import android.graphics.drawable.PictureDrawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.Resource;
import com.caverock.androidsvg.SVG;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

public class SvgDrawableTranscoder implements ResourceTranscoder<SVG, PictureDrawable> {

    @Nullable
    @Override
    public Resource<PictureDrawable> transcode(@NonNull Resource<SVG> toTranscode, @NonNull com.bumptech.glide.load.Options options) {
        // The drawable replays the recorded picture on each draw instead of rendering the SVG
        // again.
        return new com.bumptech.glide.load.resource.SimpleResource<>(new PictureDrawable(toTranscode.get().renderToPicture()));
    }
}
