/*
 * Keeps the crash-capture on/off flag as a PrefStore boolean; the getter returns false while no
 * value is stored under its key.
 */
package app.perfdata.flags;

import storage.PrefStore;

public class CrashCaptureSetting {

  private static final String KEY_CRASH_CAPTURE_OPEN = "crash_capture_open";

  public static boolean isCrashCaptureOpen() {
    return PrefStore.getBoolean(KEY_CRASH_CAPTURE_OPEN, false);
  }

  public static void setCrashCaptureOpen(boolean b) {
    PrefStore.putBoolean(KEY_CRASH_CAPTURE_OPEN, b);
  }

}
