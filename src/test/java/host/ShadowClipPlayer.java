package host;

import android.media.MediaPlayer;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The device's media player for the Robolectric host: Robolectric's shadow plays only the clips a
 * test describes, so this one describes each WAV clip the app opens (its res/raw sounds, files) by
 * its real length, read from the clip's header (registered with robolectric.properties: shadows).
 * A clip it cannot read stays unknown, and setDataSource fails as Robolectric's does.
 */
@Implements(MediaPlayer.class)
public class ShadowClipPlayer extends ShadowMediaPlayer {

    @Override
    public void doSetDataSource(DataSource dataSource) {
        if (getMediaInfo(dataSource) == null) {
            String source = ReflectionHelpers.getField(dataSource, "dataSource");
            try (InputStream in = open(source)) {
                if (in != null) {
                    addMediaInfo(dataSource, new MediaInfo(wavDuration(in), 0));
                }
            } catch (IOException | RuntimeException e) {
                // not a clip of ours: left unknown
            }
        }
        super.doSetDataSource(dataSource);
    }

    private static InputStream open(String source) throws IOException {
        Uri uri = Uri.parse(source);
        if ("android.resource".equals(uri.getScheme())) {
            int id = Integer.parseInt(uri.getLastPathSegment());
            return RuntimeEnvironment.getApplication().getResources().openRawResource(id);
        }
        String path = "file".equals(uri.getScheme()) ? uri.getPath() : source;
        return path != null && path.startsWith("/") ? new FileInputStream(path) : null;
    }

    /** Milliseconds of a RIFF/WAVE stream: the data chunk's size over the byte rate. */
    private static int wavDuration(InputStream stream) throws IOException {
        DataInputStream in = new DataInputStream(stream);
        byte[] header = new byte[12];
        in.readFully(header);
        long byteRate = 0;
        byte[] id = new byte[4];
        while (true) {
            in.readFully(id);
            long size = Integer.reverseBytes(in.readInt()) & 0xffffffffL;
            String chunk = new String(id, "US-ASCII");
            if ("fmt ".equals(chunk)) {
                byte[] fmt = new byte[(int) size];
                in.readFully(fmt);
                byteRate = (fmt[8] & 0xff) | (fmt[9] & 0xff) << 8 | (fmt[10] & 0xff) << 16 | (long) (fmt[11] & 0xff) << 24;
            } else if ("data".equals(chunk)) {
                if (byteRate == 0) {
                    throw new IOException("no fmt chunk");
                }
                return (int) (size * 1000 / byteRate);
            } else {
                in.skipBytes((int) (size + (size & 1)));
            }
        }
    }
}
