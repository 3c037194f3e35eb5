package app.task;

/**
 * Work that RxHelper runs once on the main thread after a delay.
 */
public interface TimedTask<T> {
    void run();
}
