/*
 * Holds one static custom-scheme URI constant for the setting/changeManagerPwd route.
 */
package app.route2;

public class ChangeManagerPwdRoute {
    public static final String changeManagerPwdUrl = "wosaishouqianba://setting/changeManagerPwd";
}
