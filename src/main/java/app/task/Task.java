package app.task;

/**
 * Work that RxHelper runs once on the IO scheduler, now or after a delay.
 */
public interface Task<T> {
    void run();
}
