package app.logcat;

import collections.CollectionUtils2;

import java.io.IOException;
import java.util.List;

/**
 * Thin wrapper over Runtime.exec: args become an array passed without a shell, so pipes need an
 * explicit sh -c.
 */
public class ProcessRunner {

    public static Process startProcess(List<String> args) throws IOException {
        return Runtime.getRuntime().exec(CollectionUtils2.toArray(args, String.class));
    }

    public static void destroyProcess(Process process) {
        process.destroy();
    }
}
