/*
 * Wraps a response body so each read through source() adds to a running byte total and posts a
 * ProgressEvent on EventBus2; length and media type come from the wrapped body.
 */
package app.download;

import java.io.IOException;

import bus.EventBus2;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class ProgressResponseBody extends ResponseBody {

    public ResponseBody upstream;
    public BufferedSource bufferedSource;

    public ProgressResponseBody(ResponseBody upstream) {
        this.upstream = upstream;
    }


    @Override
    public long contentLength() {
        return upstream.contentLength();
    }

    @Override
    public MediaType contentType() {
        return upstream.contentType();
    }

    @Override
    public BufferedSource source() {
        // The counting source is built once and cached, so repeated source() calls share one
        // counter instead of restarting totalRead at zero.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(source(upstream.source()));
        }
        return bufferedSource;
    }

    public final Source source(Source source) {
        return new ForwardingSource(source) {
            public long totalRead = 0L;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                // At end of stream read returns -1, which adds nothing, yet an event with the
                // final total is still posted; contentLength is -1 when the upstream length is
                // unknown.
                totalRead += (bytesRead == -1 ? 0 : bytesRead);
                EventBus2.getInstance().post(new ProgressEvent(contentLength(), totalRead));
                return bytesRead;
            }
        };
    }
}
