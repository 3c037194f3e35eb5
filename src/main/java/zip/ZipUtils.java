/*
 * Extracts zip archives to a directory. unzip walks the entries in archive order and skips those
 * outside the prefix. It checks that each resolved path stays under the destination, creates
 * folders, and streams file bodies out in 8 KB chunks.
 */
package zip;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Unpacks zip archives (downloaded sound packs).
 */
public class ZipUtils {

    /**
     * Unpacks the entries whose names start with prefix ("" for all) into destDir, keeping their
     * folders, and returns the files written.
     */
    public static ArrayList<File> unzip(File zipFile, File destDir, String prefix) throws IOException {
        ArrayList<File> files = new ArrayList<>();
        try (ZipFile zip = new ZipFile(zipFile)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                // A null prefix keeps every entry, as the empty prefix does, since every name
                // starts with it.
                if (prefix != null && !entry.getName().startsWith(prefix)) {
                    continue;
                }
                File out = new File(destDir, entry.getName());
                String destPath = destDir.getCanonicalPath();
                String outPath = out.getCanonicalPath();
                // Canonical paths resolve .. and links, so an entry such as ../x lands outside
                // destDir and aborts the whole unzip with an IOException. Files already written
                // stay on disk.
                if (!outPath.equals(destPath) && !outPath.startsWith(destPath + File.separator)) {
                    throw new IOException("Zip entry outside destination: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // Parents are made here because an archive may list a file without its folder
                // entry.
                out.getParentFile().mkdirs();
                try (InputStream in = zip.getInputStream(entry); OutputStream os = new FileOutputStream(out)) {
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        os.write(buffer, 0, len);
                    }
                }
                files.add(out);
            }
        }
        return files;
    }
}
