/*
 * Callbacks for a countdown: start, each tick with the remaining milliseconds, and finish.
 */
package ui.countdown;

public interface CountdownListener {

  void onStart();

  void onTick(long millisUntilFinished);

  void onFinish();
}
