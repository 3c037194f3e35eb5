package app.callback;

/**
 * Told by PageManager of a lifecycle event of the page it was added for.
 */
public interface PageLifecycleListener {

    void onLifecycleEvent();
}
