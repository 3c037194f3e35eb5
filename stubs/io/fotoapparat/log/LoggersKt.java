// Stand-in for Fotoapparat (not served by any registry): the loggers the project combines: logcat, a file in the app's files dir, and a fan-out to several.
package io.fotoapparat.log;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

public final class LoggersKt {
    private LoggersKt() {
    }

    public static Logger logcat() {
        return message -> Log.d("Fotoapparat", message);
    }

    public static Logger fileLogger(Context context) {
        final File file = new File(context.getExternalFilesDir(null) != null ? context.getExternalFilesDir(null)
                : context.getFilesDir(), "fotoapparat.log");
        return message -> {
            try (Writer writer = new FileWriter(file, true)) {
                writer.write(message + "\n");
            } catch (IOException ignored) {
                // A log line that cannot be written is dropped.
            }
        };
    }

    public static Logger loggers(final Logger... loggers) {
        return message -> {
            for (Logger logger : loggers) {
                logger.log(message);
            }
        };
    }
}
