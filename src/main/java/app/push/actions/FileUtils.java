/*
 * Static file helpers for push actions: checking external storage, creating, reading, writing,
 * copying and deleting files, reading assets, classing media by extension, and saving bitmaps or
 * bytes. Many methods are thin aliases of others (isGifFile, isGifUrl, delete, readAssetFile,
 * saveToFile and more), so changing a core method changes all its aliases. Failure handling
 * differs by method: some throw IOException, others return false, null or an empty string, so each
 * caller must know which contract it is using. Directory helpers prefer the app's external files
 * folders and fall back to internal storage when those are unavailable.
 */
package app.push.actions;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.brisatix.util.app.BaseApplication;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class FileUtils {

    /**
     * 是否可以读取SDCard
     */
    public static boolean isExternalStorageMounted() {
        String status = Environment.getExternalStorageState();
        // Only read-write mounted storage counts; a read-only mount gives false.
        return status.equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 创建新文件
     * </p>
     * 在创建文件之前最好用 exists(File file) 方法判断是否存在
     *
     * @param file 文件
     * @return true表示创建成功
     * @see #exists(java.io.File file)
     */
    public static boolean createFile(File file) throws IOException {
        if (file == null)
            return false;

        // Any existing path counts as success, even when it is a directory.
        if (file.exists())
            return true;

        File dir = file.getParentFile();
        // Parents are made only when missing; if mkdirs fails, creating the file is not attempted.
        if (dir != null && !dir.exists()) {
            if (!dir.mkdirs()) {
                return false;
            }
            // createNewFile returns false when the file appeared in the meantime, which is
            // reported as failure here.
            if (!file.createNewFile()) {
                return false;
            }
        } else {
            if (!file.createNewFile()) {
                return false;
            }
        }
        return true;
    }

    /**
     * 写文本到文件,自动创建文件
     */
    public static boolean writeText(String text, File file) throws IOException {
        // Needs mounted external storage even when the file itself is on internal storage;
        // otherwise nothing is written and false comes back.
        if (text == null || file == null || !isExternalStorageMounted())
            return false;

        // The result is ignored: a file that cannot be made shows up when FileWriter opens it, is
        // caught below, and gives false.
        createFile(file);
        BufferedWriter bw = null;
        boolean res = false;
        try {
            // FileWriter uses the platform default charset and truncates any existing content.
            bw = new BufferedWriter(new FileWriter(file));
            bw.write(text);
            bw.flush();
            res = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bw != null) {
                // close can throw IOException itself, which then reaches the caller even after a
                // successful write.
                bw.close();
            }
        }

        return res;
    }

    /**
     * 判断文件是否存在
     */
    public static boolean exists(File file) {

        // True only for a non-null path that exists; directories count as well.
        return !(file == null || !file.exists());
    }

    /**
     * 读取文本
     */
    public static String readText(File file) throws IOException {

        // A null file or unmounted storage gives an empty string, while a missing path or a
        // non-file throws FileNotFoundException.
        if (file == null || !isExternalStorageMounted()) {
            return "";
        }

        if (!file.exists())
            throw new FileNotFoundException("读取文件不存在");
        if (!file.isFile())
            throw new FileNotFoundException("读取文件非法");

        BufferedReader br = null;
        StringBuffer content = new StringBuffer();
        try {
            br = new BufferedReader(new FileReader(file));
            // Reads in chunks of 1024 * 5 = 5120 chars.
            char[] cs = new char[1024 * 5];
            int len = 0;
            while ((len = br.read(cs)) != -1) {
                content.append(cs, 0, len);
            }
        } finally {
            if (br != null) {
                br.close();
            }
        }

        // Leading and trailing whitespace, a final newline included, is removed.
        return content.toString().trim();
    }

    /** Files at most this large are uploaded as they are. */
    public static final long SMALL_FILE_BYTES = 200 * 1024;

    public static boolean exists(String path) {
        // A null path gives false instead of an exception.
        return path != null && new File(path).exists();
    }

    public static boolean isFileExists(String path) {
        return exists(path);
    }

    /** The extension without the dot ("a/b.JPG" gives "jpg"), "" when there is none. */
    public static String getExtension(String path) {
        if (path == null) {
            return "";
        }
        // Drops any query string first, so "a/b.gif?x=1" yields "gif".
        String clean = path.contains("?") ? path.substring(0, path.indexOf('?')) : path;
        int slash = clean.lastIndexOf('/');
        int dot = clean.lastIndexOf('.');
        // The dot must come after the last slash: "dir.v2/file" gives "" and ".hidden" gives
        // "hidden"; only '/' counts as a separator.
        return dot > slash ? clean.substring(dot + 1).toLowerCase() : "";
    }

    public static boolean isGif(String pathOrUrl) {
        // Case-insensitive, since getExtension lowercases: "A.GIF" matches.
        return "gif".equals(getExtension(pathOrUrl));
    }

    public static boolean isGif(File file) {
        // Only the name is checked, never the file's contents.
        return file != null && isGif(file.getName());
    }

    public static boolean isGifFile(File file) {
        return isGif(file);
    }

    public static boolean isGifUrl(String url) {
        return isGif(url);
    }

    /** Gifs and small files are sent without compression. */
    public static boolean shouldSkipCompress(File file) {
        // A missing file is skipped too, because File.length() returns 0 for it; a 307200-byte
        // JPEG is compressed, a 150000-byte one is not.
        return isGif(file) || (file != null && file.length() <= SMALL_FILE_BYTES);
    }

    public static boolean shouldSkipCompress(String path) {
        return path != null && shouldSkipCompress(new File(path));
    }

    public static boolean shouldSkipCompression(File file) {
        return shouldSkipCompress(file);
    }

    /** Animated or video media, which is only preloaded on Wi-Fi. */
    public static boolean requiresWifi(String path) {
        String extension = getExtension(path);
        // mp4, mov and webm match by lowercase extension, e.g. "clip.MOV" counts.
        return isGif(path) || "mp4".equals(extension) || "mov".equals(extension) || "webm".equals(extension);
    }

    public static File ensureDirectory(File dir) {
        // dir must not be null; the mkdirs result is ignored, so the returned directory may still
        // not exist.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static File createDirectory(String path) {
        return ensureDirectory(new File(path));
    }

    /** Makes the parent directories and replaces an old file, so that the file can be written. */
    public static File prepareFile(File file) {
        // A bare file name has no parent, so no directory is made for it.
        if (file.getParentFile() != null) {
            ensureDirectory(file.getParentFile());
        }
        if (file.exists()) {
            // Old content is removed before writing, so a later failed write leaves no stale file
            // behind.
            file.delete();
        }
        return file;
    }

    public static String getPicturesDir() {
        // Requires the application instance; getExternalFilesDir returns null when shared storage
        // is unavailable, and then a Pictures folder under internal files is used.
        Context context = BaseApplication.getInstance();
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return ensureDirectory(dir != null ? dir : new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES)).getAbsolutePath();
    }

    /** Where voice recordings are written. */
    public static String getRecordPath(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_MUSIC);
        // A "record" folder under the external Music folder, or under internal files when that is
        // null.
        return ensureDirectory(new File(dir != null ? dir : context.getFilesDir(), "record")).getAbsolutePath();
    }

    /** Deletes the file, or the directory with all it holds. */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        // listFiles returns null on an I/O error; then only deleting this directory itself is
        // tried.
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                // Child results are ignored; the return value only reports whether the top entry
                // was removed.
                deleteFile(child);
            }
        }
        return file.delete();
    }

    public static boolean deleteFile(String path) {
        return path != null && deleteFile(new File(path));
    }

    public static boolean delete(String path) {
        return deleteFile(path);
    }

    public static boolean deleteUri(Uri uri) {
        if (uri == null) {
            return false;
        }
        // content URIs go through the ContentResolver, true when at least one row went; any other
        // scheme, file included, is treated as a path, and a null path gives false.
        if ("content".equals(uri.getScheme())) {
            return BaseApplication.getInstance().getContentResolver().delete(uri, null, null) > 0;
        }
        return deleteFile(uri.getPath());
    }

    public static byte[] readBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        // Reads to the end but leaves the stream open; the caller owns and closes it.
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** The file's text (UTF-8), or null when it cannot be read. */
    public static String readFile(File file) throws IOException {
        // A missing file throws FileNotFoundException; the whole file is held in memory.
        try (InputStream in = new FileInputStream(file)) {
            return new String(readBytes(in), StandardCharsets.UTF_8);
        }
    }

    public static String readFile(String path) {
        try {
            // Any IOException, a missing file included, becomes null here.
            return path == null ? null : readFile(new File(path));
        } catch (IOException e) {
            return null;
        }
    }

    /** The text of an asset (UTF-8), or null when there is none. */
    public static String readAsset(Context context, String assetPath) {
        // AssetManager.open throws for a missing asset, which is caught as null.
        try (InputStream in = context.getAssets().open(assetPath)) {
            return new String(readBytes(in), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Same as the other overload, with the arguments in reverse order.
     */
    public static String readAsset(String assetPath, Context context) {
        return readAsset(context, assetPath);
    }

    public static String readAssetFile(Context context, String assetPath) {
        return readAsset(context, assetPath);
    }

    /** The text of an asset (UTF-8); a missing or unreadable asset throws. */
    public static String readAssetText(Context context, String assetPath) throws IOException {
        try (InputStream in = context.getAssets().open(assetPath)) {
            return new String(readBytes(in), StandardCharsets.UTF_8);
        }
    }

    /**
     * Unlike readText(File), this reads an asset, keeps whitespace, and ignores storage state.
     */
    public static String readText(Context context, String assetPath) throws IOException {
        return readAssetText(context, assetPath);
    }

    public static boolean copy(InputStream in, File target) throws IOException {
        // The target is removed first, so a failure leaves no old copy in place.
        prepareFile(target);
        try (OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            // Reads to the end of input; for a ZipInputStream that is only the end of the current
            // entry, which copyFile relies on.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        // Always true; failures arrive as IOException instead.
        return true;
    }

    /** Copies the file at path to target; false when it cannot. */
    public static boolean copy(String path, File target) {
        // Any IOException, a missing source included, becomes false.
        try (InputStream in = new FileInputStream(path)) {
            return copy(in, target);
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean copy(String path, String target) {
        return copy(path, new File(target));
    }

    /**
     * Puts a downloaded package into dir: the entries of a zip that end with extension are
     * extracted, any other file is copied in as it is.
     */
    public static void copyFile(File source, String dir, String extension) throws IOException {
        // For example, with extension ".json" the entry "pkg/a.json" becomes targetDir/a.json.
        File targetDir = createDirectory(dir);
        boolean extracted = false;
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(source))) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                // Only the last path segment is kept, so entries in subfolders land flat and
                // entries with the same name overwrite each other.
                String name = new File(entry.getName()).getName();
                if (!entry.isDirectory() && name.endsWith(extension)) {
                    copy(zip, new File(targetDir, name));
                    extracted = true;
                }
            }
        }
        // Also reached for a zip with no matching entry: the whole source is then copied under its
        // own name.
        if (!extracted) {
            try (InputStream in = new FileInputStream(source)) {
                copy(in, new File(targetDir, source.getName()));
            }
        }
    }

    /** Writes the bitmap as JPEG to file; the file, or null on failure. */
    public static File saveBitmap(Bitmap bitmap, File file) {
        prepareFile(file);
        try (OutputStream out = new FileOutputStream(file)) {
            // Quality 100 is the highest; when compress reports failure, null comes back and the
            // emptied file stays.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out) ? file : null;
        } catch (IOException e) {
            return null;
        }
    }

    public static File saveBitmap(Bitmap bitmap, String path) {
        return saveBitmap(bitmap, new File(path));
    }

    /** Writes data to dir/name+extension (replacing an old file when overwrite is set); null on failure. */
    public static File saveBytes(byte[] data, File dir, String name, String extension, boolean overwrite) {
        // The extension needs its own dot: name "icon" with extension ".png" gives dir/icon.png.
        File file = new File(ensureDirectory(dir), name + extension);
        // Without overwrite an existing file is returned unchanged, whatever it holds.
        if (file.exists() && !overwrite) {
            return file;
        }
        prepareFile(file);
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(data);
            return file;
        } catch (IOException e) {
            return null;
        }
    }

    public static File saveToFile(byte[] data, File dir, String name, String extension, boolean overwrite) {
        return saveBytes(data, dir, name, extension, overwrite);
    }

    public static File writeBytes(byte[] data, File dir, String name, String extension, boolean overwrite) {
        return saveBytes(data, dir, name, extension, overwrite);
    }
}
