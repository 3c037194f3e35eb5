/*
 * Reads and writes the colour-pick switch as a PrefStore boolean; a missing value reads as false.
 */
package app.perfdata.flags;

import storage.PrefStore;

public class ColorPickSetting {

  private static final String KEY_COLOR_PICK_OPEN = "color_pick_open";

  public static boolean isColorPickOpen() {
    return PrefStore.getBoolean(KEY_COLOR_PICK_OPEN, false);
  }

  public static void setColorPickOpen(boolean b) {
    PrefStore.putBoolean(KEY_COLOR_PICK_OPEN, b);
  }
}
