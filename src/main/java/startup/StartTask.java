package startup;

import java.util.List;

/**
 * A start-up task run by {@link StartTaskManager}: it runs after the tasks that
 * {@link #getDependsTaskList()} names (those added to the same manager), on the main thread or on
 * a worker, and {@link #needWait()} makes {@link StartTaskManager#start()} wait for it.
 */
public abstract class StartTask implements Task {

    @Override
    public abstract void run();

    /**
     * The task classes that must finish before this one starts; null or empty for none.
     */
    public List<? extends Class<? extends Task>> getDependsTaskList() {
        return null;
    }

    public boolean isRunOnMainThread() {
        return true;
    }

    public boolean needWait() {
        return false;
    }
}
