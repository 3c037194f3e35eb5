package app.svg;

import android.graphics.drawable.PictureDrawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.Resource;
import com.caverock.androidsvg.SVG;

import app.glide.transcode.e_2;

public class SvgDrawableTranscoder implements e_2<SVG, PictureDrawable> {

    @Nullable
    @Override
    public Resource<PictureDrawable> a(@NonNull Resource<SVG> toTranscode, @NonNull r0.e_2 options) {
        // Builds a new PictureDrawable from the decoded SVG on every call.
        return new y0.b_2<>(new PictureDrawable(toTranscode.get().I()));
    }
}
