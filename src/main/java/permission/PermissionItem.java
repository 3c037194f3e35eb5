package permission;

import android.app.Activity;

/**
 * A system setting that voice broadcast needs (notifications, running in the background), shown
 * in the sound settings with a button that opens the system screen of action for this app.
 */
public class PermissionItem {

    /**
     * Whether the setting applies to (can be changed on) this phone.
     */
    public interface Checker {
        boolean isAvailable(Activity activity);
    }

    private final String name;
    private final String description;
    private final String checkText;
    private final String action;
    private final Checker checker;

    public PermissionItem(String name, String description, String checkText, String action, Checker checker) {
        this.name = name;
        this.description = description;
        this.checkText = checkText;
        this.action = action;
        this.checker = checker;
    }

    public String getName() {
        return name;
    }

    /**
     * The label of the item's button on the push tips screen: its name.
     */
    public String getTitle() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Text of the item's check button; null for the default label.
     */
    public String getCheckText() {
        return checkText;
    }

    /**
     * The android.provider.Settings action of the item's system screen.
     */
    public String getAction() {
        return action;
    }

    public Checker getChecker() {
        return checker;
    }

    /**
     * The guide picture of PermissionToast: 7 (battery) for the background setting, 4 (the centre
     * picture alone) for any other.
     */
    public int getType() {
        return android.provider.Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS.equals(action) ? 7 : 4;
    }
}
