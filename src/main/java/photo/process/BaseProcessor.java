/*
 * Default processor whose forward and backward steps leave the context unchanged and report
 * completion at once, so subclasses override only the direction they act in.
 */
package photo.process;

public abstract class BaseProcessor implements PhotoProcessor {

    /**
     * 向前处理
     */
    @Override
    public void processForward(ProcessContext context, ProcessCallback callback) {
        callback.onProcessed(context);
    }

    /**
     * 向后处理
     */
    @Override
    public void processBackward(ProcessContext context, ProcessCallback callback) {
        callback.onProcessed(context);
    }

}
