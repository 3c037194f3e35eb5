/*
 * Turns a GIF drawable resource into a byte-array resource holding the contents of the drawable's
 * backing buffer.
 */
package app.glide.transcode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.bytes.BytesResource;
import app.option.Options;
import com.bumptech.glide.util.ByteBufferUtil;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.nio.ByteBuffer;

/**
 * An {@link Transcoder} that converts {@link GifDrawable} into the bytes of the {@link
 * GifDrawable#getBuffer()}.
 */
public class GifDrawableBytesTranscoder implements Transcoder<GifDrawable, byte[]> {

    @Nullable
    @Override
    public Resource<byte[]> transcode(
            @NonNull Resource<GifDrawable> toTranscode, @NonNull Options options) {
        GifDrawable gifData = toTranscode.get();
        ByteBuffer byteBuffer = gifData.getBuffer();
        // Converts the buffer into a plain byte array and wraps it in a BytesResource; options
        // play no part.
        return new BytesResource(ByteBufferUtil.toBytes(byteBuffer));
    }
}
