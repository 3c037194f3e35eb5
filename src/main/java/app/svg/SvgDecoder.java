package app.svg;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.Resource;
import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import java.io.IOException;
import java.io.InputStream;

import app.option.e_2;
import app.option.f_2;

public class SvgDecoder implements f_2<InputStream, SVG> {
    /**
     * Decodes an SVG from the stream, or returns {@code null} if it cannot be parsed.
     */
    @Nullable
    @Override
    public Resource<SVG> b(@NonNull InputStream source, int width, int height, @NonNull e_2 options) throws IOException {
        // A parse failure is logged and turned into a null result, while an IOException from
        // reading the stream still propagates to the caller.
        try {
            SVG svg = SVG.u(source);
            return new y0.b_2<>(svg);
        } catch (SVGParseException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    @Override
    public boolean a(@NonNull InputStream source, @NonNull e_2 options) throws IOException {
        //不做检查，所有输入流都交给此解码器处理
        return true;
    }
}
