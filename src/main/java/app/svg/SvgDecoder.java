/*
 * Glide decoder that parses an input stream into an AndroidSVG document and wraps it as a
 * resource. handles accepts every stream without reading it, so any input routed to this decoder
 * is attempted.
 */
package app.svg;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.Resource;
import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import java.io.IOException;
import java.io.InputStream;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;

public class SvgDecoder implements ResourceDecoder<InputStream, SVG> {
    /**
     * Decodes an SVG from the stream, or returns {@code null} if it cannot be parsed.
     */
    @Nullable
    @Override
    public Resource<SVG> decode(@NonNull InputStream source, int width, int height, @NonNull Options options) throws IOException {
        try {
            SVG svg = SVG.getFromInputStream(source);
            return new com.bumptech.glide.load.resource.SimpleResource<>(svg);
        } catch (SVGParseException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    @Override
    public boolean handles(@NonNull InputStream source, @NonNull Options options) throws IOException {
        //不做检查，所有输入流都交给此解码器处理
        return true;
    }
}
