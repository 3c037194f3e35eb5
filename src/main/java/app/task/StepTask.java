package app.task;

/**
 * Two-step work for RxHelper.createDelayed: doFirst runs at once on the subscribing thread,
 * doAfter after the delay.
 */
public interface StepTask<T> {
    void doFirst();

    void doAfter();
}
