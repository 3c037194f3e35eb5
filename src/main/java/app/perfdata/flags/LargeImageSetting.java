/*
 * Persists large-image detection settings in PrefStore: an on/off switch and two float thresholds.
 * Each threshold setter stores the value and also pushes it into the LargePictureManager
 * singleton, so the manager gets the new value at once. The getters read storage only and do not
 * touch the manager.
 */
package app.perfdata.flags;

import perf.LargePictureManager;

import storage.PrefStore;

public class LargeImageSetting {

  private static final String KEY_IMAGE_FILE_THRESHOLD = "large_img_file_threshold";
  private static final String KEY_IMAGE_MEMORY_THRESHOLD = "large_img_memory_threshold";
  private static final String KEY_LARGE_IMAGE_OPEN = "large_img_open";

  /**
   * The caller supplies the fallback used when no file threshold is stored; the stored float is
   * widened to double.
   */
  public static double getFileThreshold(float defaultValue) {
    return PrefStore.getFloat(KEY_IMAGE_FILE_THRESHOLD, defaultValue);
  }

  public static double getMemoryThreshold(float defaultValue) {
    return PrefStore.getFloat(KEY_IMAGE_MEMORY_THRESHOLD, defaultValue);
  }

  public static boolean isLargeImageOpen() {
    return PrefStore.getBoolean(KEY_LARGE_IMAGE_OPEN, false);
  }

  /**
   * The file threshold is handed to the manager through setMaxSizePx.
   */
  public static void setFileThreshold(float threshold) {
    PrefStore.putFloat(KEY_IMAGE_FILE_THRESHOLD, threshold);
    LargePictureManager.getInstance().setMaxSizePx(threshold);
  }

  /**
   * The memory threshold is handed to the manager through setRatioPx.
   */
  public static void setMemoryThreshold(float threshold) {
    PrefStore.putFloat(KEY_IMAGE_MEMORY_THRESHOLD, threshold);
    LargePictureManager.getInstance().setRatioPx(threshold);
  }

  public static void setLargeImageOpen(boolean b) {
    PrefStore.putBoolean(KEY_LARGE_IMAGE_OPEN, b);
  }
}
