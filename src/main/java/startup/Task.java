package startup;

/**
 * A unit of start-up work that {@link StartTaskManager} runs once; {@link StartTask} is its base.
 */
public interface Task {
    void run();
}
