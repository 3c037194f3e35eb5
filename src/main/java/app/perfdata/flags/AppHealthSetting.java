/*
 * Stores the app-health switch as a PrefStore boolean under one key, reading false when it is
 * unset.
 */
package app.perfdata.flags;

import storage.PrefStore;

public class AppHealthSetting {

  private static final String KEY_APP_HEALTH = "APP_HEALTH";

  public static boolean isAppHealthOpen() {
    return PrefStore.getBoolean(KEY_APP_HEALTH, false);
  }

  public static void setAppHealthOpen(boolean b) {
    PrefStore.putBoolean(KEY_APP_HEALTH, b);
  }
}
