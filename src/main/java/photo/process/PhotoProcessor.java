/*
 * One named step of a photo pipeline that can run forward or backward.
 */
package photo.process;

public interface PhotoProcessor {
    //前进后退
    void processForward(ProcessContext processContext, ProcessCallback callback);

    void processBackward(ProcessContext context, ProcessCallback callback);

    String getName();
}
