package app.io;

import java.io.Closeable;
import java.io.IOException;

/** Closing of streams and readers whose close errors don't matter to the caller. */
public class IoUtils {
    /** Closes each one that is not null, ignoring what a close throws. */
    public static void closeQuietly(Closeable... closeables) {
        for (Closeable closeable : closeables) {
            if (closeable == null) {
                continue;
            }
            try {
                closeable.close();
            } catch (IOException ignored) {
                // nothing to do: the caller is done with it
            }
        }
    }
}
