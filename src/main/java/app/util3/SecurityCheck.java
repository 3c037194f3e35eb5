package app.util3;

import com.brisatix.util.system.OSUtils;

/**
 * Whether the system can be trusted for payments: not rooted.
 */
public class SecurityCheck {

    public static boolean isSystemSecure() {
        return !OSUtils.isRooted();
    }
}
