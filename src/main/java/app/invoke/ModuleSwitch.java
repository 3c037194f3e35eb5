/*
 * A single process-wide flag. It is true until ModuleManager.init sets it to init's debug
 * argument.
 */
package app.invoke;

public class ModuleSwitch {

    public static boolean enabled = true;

    public static void setEnabled(boolean switchEnabled) {
        enabled = switchEnabled;
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
