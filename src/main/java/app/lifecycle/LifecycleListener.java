/*
 * Callback contract of four hooks: start, stop, pause and resume.
 */
package app.lifecycle;

public interface LifecycleListener {

    void onStart();

    void onStop();

    void onPause();

    void onResume();
}
