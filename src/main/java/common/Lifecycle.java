package common;

/** Something that is resumed with its host and stopped when the host goes away. */
public interface Lifecycle {
    void onResume();

    void stop();
}
