/*
 * Holds one process-wide TaskExecutor with 5 core and 5 maximum threads, created on first request.
 */
package executor;

public class TaskExecutorHolder {
    /**
     * volatile so that the double-checked creation in getInstance publishes a fully built instance
     * to other threads.
     */
    public static volatile TaskExecutor instance;

    public static TaskExecutor getInstance() {
        // The lock is taken only while instance is still null; the inner check stops two racing
        // threads from both creating one.
        if (instance == null) {
            synchronized (TaskExecutorHolder.class) {
                if (instance == null) {
                    instance = new TaskExecutor(5, 5);
                }
            }
        }
        return instance;
    }
}
