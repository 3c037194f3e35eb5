package app.logcat4;

import java.io.IOException;
import java.util.List;

/**
 * 代表一个或多个从Logcat中读取信息的进程。
 */
public interface LogcatReader {
    /**
     * 停止logcat的读取
     */
    void stop();

    /**
     * Reports whether the reader has met its own stopping condition.
     */
    boolean isFinished();

    /**
     * 返回
     *
     * @return 要读取的logcat进程列表，或为空。
     */
    List<Process> getProcesses();

    /**
     * 读取下一行
     *
     * @return 下一行，或为空。
     * @throws IOException 读取失败时
     */
    String readLine() throws IOException;
}
