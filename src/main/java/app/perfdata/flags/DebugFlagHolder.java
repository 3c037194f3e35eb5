/*
 * Two boolean flags kept only in memory in static fields, false at start, so every caller in the
 * process sees the same values through these accessors.
 */
package app.perfdata.flags;

public class DebugFlagHolder {

  public static boolean flagOne = false;
  public static boolean flagTwo = false;

  public static boolean isFlagOne() {
    return flagOne;
  }

  public static boolean isFlagTwo() {
    return flagTwo;
  }

  public static void setFlagOne(boolean flagOne) {
    DebugFlagHolder.flagOne = flagOne;
  }

  public static void setFlagTwo(boolean flagTwo) {
    DebugFlagHolder.flagTwo = flagTwo;
  }
}
