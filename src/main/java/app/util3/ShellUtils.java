package app.util3;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Runs one shell command line (pipes allowed) and gives its standard output, trimmed; "" when the
 * shell can't be run.
 */
public final class ShellUtils {

    private ShellUtils() {
    }

    public static String execCommand(String command) {
        try {
            Process process = new ProcessBuilder("sh", "-c", command).redirectErrorStream(false).start();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = process.getInputStream()) {
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
            }
            process.waitFor();
            return out.toString("UTF-8").trim();
        } catch (Exception e) {
            return "";
        }
    }
}
