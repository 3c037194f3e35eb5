/*
 * Saves and restores the floating icon's x and y as two separate PrefStore ints, each reading 0
 * when unset; moving the icon on both axes needs both setters.
 */
package app.perfdata.flags;

import storage.PrefStore;

public class FloatIconPosition {

  private static final String KEY_POS_X = "float_icon_pos_x";
  private static final String KEY_POS_Y = "float_icon_pos_y";

  public static int getPosX() {
    return PrefStore.getInt(KEY_POS_X, 0);
  }

  public static int getPosY() {
    return PrefStore.getInt(KEY_POS_Y, 0);
  }

  public static void setPosX(int x) {
    PrefStore.putInt(KEY_POS_X, x);
  }

  public static void setPosY(int y) {
    PrefStore.putInt(KEY_POS_Y, y);
  }

}
