/*
 * Receives the context once a processor step has finished.
 */
package photo.process;

public interface ProcessCallback {
    /**
     * 回调接口处理完毕
     */
    void onProcessed(ProcessContext context);
}
