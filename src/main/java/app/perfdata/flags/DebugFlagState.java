/*
 * Plain holder of six boolean flags per instance, all false on construction.
 */
package app.perfdata.flags;

public class DebugFlagState {

  public boolean flagOne = false;
  public boolean flagTwo = false;
  public boolean flagThree = false;
  public boolean flagFour = false;
  public boolean flagFive = false;
  public boolean flagSix = false;

}
