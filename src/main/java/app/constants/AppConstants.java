/*
 * Groups constant string keys for three boolean-like follow flags and the paired integer values 0
 * (disabled) and 1 (enabled).
 */
package app.constants;

public class AppConstants {

  public static class FollowKeys {

    public static final String KEY_FOLLOWED = "is_followed";
    public static final String KEY_TOPPING = "is_topping";
    public static final String KEY_SHIELD = "is_shield";
  }

  public static class FlagValues {

    public static final int STATE_DISABLED = 0;
    public static final int STATE_ENABLED = 1;
  }
}
