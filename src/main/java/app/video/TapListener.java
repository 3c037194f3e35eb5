package app.video;

import android.view.MotionEvent;

/** A listener of tap events. */
public interface TapListener {
  /** Called when a tap is detected. */
  public boolean onSingleTapUp(MotionEvent e);
}
