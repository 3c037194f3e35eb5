/*
 * Reads logcat output line by line from one process, which is started in the constructor with the
 * given command. With clear-on-read set, readLine watches for a line equal to the resume marker
 * and drops the marker once seen, and isFinished then turns true. isNewerThan compares
 * timestamp-like lines by plain string order.
 */
package app.logcat4;

import android.text.TextUtils;

import app.logcat.LogcatHelper;
import app.logcat3.ProcessHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Collections;
import java.util.List;

public class SingleLogcatReader extends LogcatReaderBase {

    public static final String TAG = "SingleLogcatReader";
    public String command;
    public Process process;
    public BufferedReader reader;

    /**
     * The line to wait for; set to null once readLine returns an equal line.
     */
    public String resumeAfter;


    public SingleLogcatReader(boolean clearOnRead, String command, String resumeAfter) throws IOException {
        super(clearOnRead);
        this.command = command;
        this.resumeAfter = resumeAfter;

        // The process starts here, so a failed launch surfaces as an IOException from the
        // constructor.
        startProcess();
    }

    @Override
    public void stop() {
        if (process != null) {
            ProcessHelper.destroyProcess(process);
        }

    }

    @Override
    public boolean isFinished() {
        // Without clear-on-read this is always false. With it, the result is true once the marker
        // has been read, or from the start if none was given.
        return getClearOnRead() && resumeAfter == null;

    }


    @Override
    public List<Process> getProcesses() {
        return Collections.singletonList(process);

    }

    public String getCommand() {
        return command;
    }

    public final void startProcess() throws IOException {
        process = LogcatHelper.startLogcat(command);
        // The buffer holds 8192 characters of the process's standard output, decoded with the
        // platform default charset.
        reader = new BufferedReader(new InputStreamReader(process.getInputStream()),
                8192);

    }

    public final boolean isNewerThan(String logLine) {
        // Both strings must pass isTimestamp, so a null or short marker makes this false for every
        // line; otherwise string order decides.
        return isTimestamp(resumeAfter) && isTimestamp(logLine) && logLine.compareTo(resumeAfter) > 0;
    }

    public final boolean isTimestamp(String line) {
        // Only the length (at least 18) and a leading digit are checked; the rest of the line is
        // not inspected.
        return !TextUtils.isEmpty(line) && line.length() >= 18 && Character.isDigit(line.charAt(0));
    }


    @Override
    public String readLine() throws IOException {
        // This is null at end of stream; null never matches the marker because equals is called on
        // the marker.
        String line = reader.readLine();
        // Once the line to resume after has been seen, stop waiting for it
        if (getClearOnRead() && resumeAfter != null && resumeAfter.equals(line)) {
            resumeAfter = null;
        }
        return line;
    }
}
