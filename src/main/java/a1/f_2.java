/*
 * Decoder that accepts every Drawable and returns it wrapped in a d_2 resource, with no scaling.
 */
package a1;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.Resource;

/**
 * A {@link com.bumptech.glide.load.ResourceDecoder} that wraps the given {@link Drawable} as it is.
 */
public class f_2 implements com.bumptech.glide.load.ResourceDecoder<Drawable, Drawable> {
    @Override
    public boolean handles(@NonNull Drawable source, @NonNull com.bumptech.glide.load.Options options) {
        return true;
    }

    @Nullable
    @Override
    public Resource<Drawable> decode(
            @NonNull Drawable source, int width, int height, @NonNull com.bumptech.glide.load.Options options) {
        // The requested width, height and options are ignored; d_2.c returns null only for a null
        // source.
        return d_2.c(source);
    }
}
