/*
 * Contract for a line-by-line log stream: check readiness, read lines, list the processes behind
 * it, and stop them.
 */
package app.logcat2;

import java.io.IOException;
import java.util.List;

public interface LogSource {
    boolean isReady();

    String readLine() throws IOException;

    /**
     * @return 如果是单进程，返回一个进程。如果是多进程，返回多个进程
     */
    List<Process> getProcesses();

    void stop();
}
