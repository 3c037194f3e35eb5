/*
 * Describes a closeable response body that reports its content type, source URL and streaming
 * mode, and opens its data as an InputStream.
 */
package app.body;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public interface ResponseBody extends Closeable {

    /**
     * Returns the HTTP content type.
     */
    @Nullable
    String contentType();

    @NonNull
    InputStream openStream() throws IOException;

    /**
     * 是否为流式读取
     */
    boolean isStreaming();

    @Nullable
    String getUrl();
}
