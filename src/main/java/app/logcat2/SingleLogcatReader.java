/*
 * Runs one logcat process for a filter expression; the constructor starts it through openProcess,
 * and readLine serves its output through a buffered reader. When a resume marker is given and
 * recording is true, isReady stays false until readLine returns a line exactly equal to the
 * marker, which clears it. stop destroys the process.
 */
package app.logcat2;

import android.text.TextUtils;

import app.logcat.LogcatHelper;
import app.logcat.ProcessRunner;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Collections;
import java.util.List;

/**
 * 读取指定过滤表达式的 logcat 日志流。
 *
 */
public class SingleLogcatReader extends LogReader {
    public static final String TAG = "SingleLogcatReader";
    public Process process;
    //使用BufferedReader readLine方法为调用者提供数据。
    public BufferedReader reader;
    //记录 logcat 的过滤表达式。
    public String filter;
    //恢复日志使用：读到与此标记相同的行之前，isReady() 返回 false。
    public String resumeMarker;

    public SingleLogcatReader(boolean recording, String filter, String resumeMarker) throws IOException {
        super(recording);
        this.filter = filter;
        this.resumeMarker = resumeMarker;
        openProcess();
    }

    @Override
    public void stop() {
        if (process != null) {
            ProcessRunner.destroyProcess(process);
        }
    }

    @Override
    public boolean isReady() {
        // For example, with recording true and the marker "X", this is false until readLine reads
        // "X"; when recording is false, it is always false.
        return recording && (resumeMarker == null);
    }

    @Override
    public List<Process> getProcesses() {
        return Collections.singletonList(process);
    }

    public String getFilter() {
        return filter;
    }

    /**
     * Final, so a subclass cannot change what the constructor runs before the subclass fields are
     * set.
     */
    public final void openProcess() throws IOException {
        process = LogcatHelper.startLogcat(filter);
        reader = new BufferedReader(new InputStreamReader(process.getInputStream()), 8192);
    }

    /**
     * The two strings are compared lexicographically, and both must pass isValidTimestamp, so a
     * null marker gives false; for example "01-02 10:00:01.000" is newer than "01-02
     * 10:00:00.000".
     */
    public final boolean isNewerThan(String tag) {
        return isValidTimestamp(resumeMarker) && isValidTimestamp(tag) &&
                tag.compareTo(resumeMarker) > 0;
    }

    public final boolean isValidTimestamp(String tag) {
        return !TextUtils.isEmpty(tag) && tag.length() >= 18 && Character.isDigit(tag.charAt(0));
    }

    @Override
    //从日志流中读取一行日志
    public String readLine() throws IOException {
        // At the end of the stream this is null, and resumeMarker.equals(null) is false, so the
        // marker stays in place.
        String line = reader.readLine();

        if (recording && resumeMarker != null) {
            //读到标记行后清除标记
            if (resumeMarker.equals(line)) {
                resumeMarker = null;
            }
        }

        return line;
    }
}
