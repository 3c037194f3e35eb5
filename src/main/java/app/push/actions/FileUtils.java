package app.push.actions;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class FileUtils {

    /**
     * 是否可以读取SDCard
     */
    public static boolean isExternalStorageMounted() {
        // Returns false for every state other than mounted, including mounted read-only.
        String status = Environment.getExternalStorageState();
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

        // An existing file counts as success, and its contents are left untouched.
        if (file.exists())
            return true;

        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            // When mkdirs fails, the file creation is not attempted.
            if (!dir.mkdirs()) {
                return false;
            }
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
        // This returns false whenever external storage is not mounted, even for paths elsewhere.
        if (text == null || file == null || !isExternalStorageMounted())
            return false;

        createFile(file);
        BufferedWriter bw = null;
        boolean res = false;
        try {
            // FileWriter truncates, so the existing content is replaced, not appended to.
            bw = new BufferedWriter(new FileWriter(file));
            bw.write(text);
            bw.flush();
            res = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bw != null) {
                // close can throw IOException after a successful write; it propagates to the
                // caller.
                bw.close();
            }
        }

        return res;
    }

    /**
     * 判断文件是否存在
     */
    public static boolean exists(File file) {

        return !(file == null || !file.exists());
    }

    /**
     * 读取文本
     */
    public static String readText(File file) throws IOException {

        // A null file or unmounted storage yields "", while a missing path throws.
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
            // The file is read in chunks of 1024 * 5 = 5120 characters.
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

        // Leading and trailing whitespace, including a final newline, is removed.
        return content.toString().trim();
    }
}
