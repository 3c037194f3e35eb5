/*
 * Wraps a single Drawable as an engine resource whose size is estimated from its intrinsic
 * dimensions at four bytes per pixel, and whose recycle does nothing.
 */
package a1;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.Resource;

public final class d_2 extends b_2<Drawable> {
    public d_2(Drawable drawable) {
        super(drawable);
    }

    @Nullable
    public static Resource<Drawable> c(@Nullable Drawable drawable) {
        if (drawable != null) {
            return new d_2(drawable);
        } else {
            return null;
        }
    }

    @Override
    @NonNull
    public Class<Drawable> getResourceClass() {
        return (Class<Drawable>) a.getClass();
    }

    @Override
    public int getSize() {
        // Example: 100 by 50 gives 20000. A drawable that reports -1 for both sides gives 4. A
        // product that is zero or negative is raised to 1.
        return Math.max(1, a.getIntrinsicWidth() * a.getIntrinsicHeight() * 4);
    }

    @Override
    public void recycle() {
        // Do nothing.
    }
}
