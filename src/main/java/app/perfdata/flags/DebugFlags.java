/*
 * Five static boolean flags shared across the process, false until code assigns them.
 */
package app.perfdata.flags;

public class DebugFlags {

  public static boolean flagOne = false;
  public static boolean flagTwo = false;
  public static boolean flagThree = false;
  public static boolean flagFour = false;
  public static boolean flagFive = false;

}
