package filecopy;

import java.io.File;

import app.push.actions.FileUtils;

/**
 * Copies a file to a path, making its folders; false when it can't be read or written.
 */
public class FileCopyUtils {

    public static boolean copy(String sourcePath, String targetPath) {
        return FileUtils.copy(sourcePath, new File(targetPath));
    }

    public static boolean copy(File source, String targetPath) {
        return copy(source.getPath(), targetPath);
    }
}
