/*
 * Stores the log-info switch as a PrefStore boolean, read back as false when it has never been
 * set.
 */
package app.perfdata.flags;

import storage.PrefStore;

public class LogInfoSetting {

  private static final String KEY_LOG_INFO_OPEN = "log_info_open";

  public static boolean isLogInfoOpen() {
    return PrefStore.getBoolean(KEY_LOG_INFO_OPEN, false);
  }

  public static void setLogInfoOpen(boolean b) {
    PrefStore.putBoolean(KEY_LOG_INFO_OPEN, b);
  }

}
