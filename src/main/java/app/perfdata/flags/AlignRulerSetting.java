/*
 * Persists the align-ruler on/off switch in PrefStore under one key, reading false when nothing is
 * stored.
 */
package app.perfdata.flags;

import storage.PrefStore;

public class AlignRulerSetting {

  private static final String KEY_ALIGN_RULER_OPEN = "align_ruler_open";

  public static boolean isAlignRulerOpen() {
    return PrefStore.getBoolean(KEY_ALIGN_RULER_OPEN, false);
  }

  public static void setAlignRulerOpen(boolean b) {
    PrefStore.putBoolean(KEY_ALIGN_RULER_OPEN, b);
  }

}
