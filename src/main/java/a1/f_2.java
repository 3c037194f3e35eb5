package a1;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.s_2;

/**
 * A {@link r0.f_2} that wraps the given {@link Drawable} as it is.
 */
public class f_2 implements r0.f_2<Drawable, Drawable> {
    /**
     * Accepts every drawable. b wraps the source unchanged, and a null source yields null.
     */
    @Override
    public boolean a(@NonNull Drawable source, @NonNull r0.e_2 options) {
        return true;
    }

    @Nullable
    @Override
    public s_2<Drawable> b(
            @NonNull Drawable source, int width, int height, @NonNull r0.e_2 options) {
        return d_2.c(source);
    }
}
