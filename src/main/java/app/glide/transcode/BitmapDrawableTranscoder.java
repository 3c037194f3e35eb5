/*
 * Wraps a decoded Bitmap resource as a BitmapDrawable resource bound to the app's Resources. Every
 * constructor ends in the Resources one, which rejects null through checkNotNull.
 */
package app.glide.transcode;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.option.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;

import com.google.common.base.Preconditions;

/**
 * An {@link Transcoder} that converts {@link Bitmap}s into {@link
 * BitmapDrawable}s.
 */
public class BitmapDrawableTranscoder implements Transcoder<Bitmap, BitmapDrawable> {
    public final Resources resources;

    public BitmapDrawableTranscoder(@NonNull Context context) {
        this(context.getResources());
    }

    /**
     * The pool argument is ignored; only the Resources are kept.
     */
    @Deprecated
    public BitmapDrawableTranscoder(
            @NonNull Resources resources, BitmapPool bitmapPool) {
        this(resources);
    }

    public BitmapDrawableTranscoder(@NonNull Resources resources) {
        this.resources = Preconditions.checkNotNull(resources);
    }

    @Nullable
    @Override
    public Resource<BitmapDrawable> transcode(
            @NonNull Resource<Bitmap> toTranscode, @NonNull Options options) {
        // The drawable is not built here; LazyBitmapDrawableResource.obtain receives the stored
        // Resources together with the source bitmap resource, and options play no part.
        return LazyBitmapDrawableResource.obtain(resources, toTranscode);
    }
}
