/*
 * Builds logcat, dumpsys and ps command lines and runs them through ProcessRunner to clear the
 * log, start a live log stream, or dump the log once and keep its last line. readLastLogLine first
 * looks up the app's pid with a meminfo query and, when one comes back, limits the dump to that
 * pid. The pid lookups need shell pipes, so they join their tokens into one string run by sh -c.
 */
package app.logcat;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LogcatHelper {

    public static final String TAG = "LogcatHelper";

    /** 主缓冲区，默认使用这个 */
    public static final String BUFFER_MAIN = "main";
    /** 事件信息类型缓冲区，比如用户活动事件，系统事件，都会log在这里 */
    public static final String BUFFER_EVENTS = "events";
    /** 无线电缓冲区，与电话相关了 */
    public static final String BUFFER_RADIO = "radio";

    /**
     * Output uses the time format; the main buffer needs no -b flag, so "events" gives logcat -v
     * time -b events. A null buffer throws on equals.
     */
    public static List<String> buildLogcatArgs(String buffer) {
        List<String> logcatArgs = new ArrayList<>(Arrays.asList("logcat", "-v", "time"));
        if (!buffer.equals(BUFFER_MAIN)) {
            logcatArgs.add("-b");
            logcatArgs.add(buffer);
        }
        return logcatArgs;
    }

    public static void clearLogcat() throws IOException {
        List<String> logcatArgs = new ArrayList<>(Arrays.asList("logcat", "-c"));
        ProcessRunner.startProcess(logcatArgs);
    }

    /**
     * @param buffer see {@link LogcatHelper#BUFFER_MAIN}, {@link LogcatHelper#BUFFER_EVENTS}, {@link LogcatHelper#BUFFER_RADIO}
     */
    public static String readLastLogLine(Context context, String buffer) {
        String line = null;
        Process process = null;
        try {
            List<String> args = buildLogcatArgs(buffer);
            // -d makes logcat dump the current buffer and exit, so the read loop below ends at end
            // of output.
            args.add("-d");
            String pid = findPidFromMeminfo(context);
            if (!TextUtils.isEmpty(pid)) {
                args.add("--pid=" + pid);
            }
            process = ProcessRunner.startProcess(args);
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()), 8192);
            // Every line overwrites the previous one, so only the last survives; with no output
            // the result stays null.
            while (true) {
                String s = bufferedReader.readLine();
                if (s == null) {
                    break;
                }
                line = s;
            }
            return line;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (process != null) {
                // Runs after both the return and the catch, so the logcat process is destroyed on
                // every path that started it.
                ProcessRunner.destroyProcess(process);
            }
        }
        return line;
    }

    public static Process startLogcat(String buffer) throws IOException {
        return ProcessRunner.startProcess(buildLogcatArgs(buffer));
    }

    /**
     * Runs a meminfo dump for the package and returns the first output line.
     */
    public static String findPidFromMeminfo(Context context) throws IOException {
        List<String> logcatArgs = new ArrayList<>(Arrays.asList("dumpsys", "meminfo"));
        if (context != null) {
            logcatArgs.add(context.getPackageName());
        }
        // The pipe tokens are plain words here; they only act as pipes because the joined string
        // goes to sh -c, e.g. dumpsys meminfo pkg |grep pid |awk '{print $5}'.
        logcatArgs.add("|grep");
        logcatArgs.add("pid");
        logcatArgs.add("|awk");
        logcatArgs.add("'{print $5}'");
        Process process = ProcessRunner.startProcess(Arrays.asList("sh", "-c", TextUtils.join(" ", logcatArgs)));
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()), 128);
        return bufferedReader.readLine();
    }

    /**
     * Runs ps for the package and returns the first output line.
     */
    public static String findPidFromPs(Context context) throws IOException {
        List<String> logcatArgs = new ArrayList<>(Arrays.asList("ps", "|grep"));
        if (context != null) {
            logcatArgs.add(context.getPackageName());
        }
        logcatArgs.add("|awk");
        // Prints the second column of the first matching ps line only.
        logcatArgs.add("'{if(NR==1){print $2}}'");
        Process process = ProcessRunner.startProcess(Arrays.asList("sh", "-c", TextUtils.join(" ", logcatArgs)));
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()), 128);
        try {
            return bufferedReader.readLine();
        } finally {
            ProcessRunner.destroyProcess(process);
            bufferedReader.close();
        }
    }
}
