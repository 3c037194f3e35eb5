package animation.handle;

/** An animation that can be started, stopped and asked whether it runs. */
public interface AnimationHandle {
    boolean isRunning();

    void start();

    void stop();
}
