package feature;

import permission.PermissionManager;

/**
 * Whether a feature is open to the signed-in user. Features are switched by the user's permission
 * codes (see UserPermission.PermissionCode).
 */
public class FeatureToggle {

    public static FeatureToggle instance;

    public static synchronized FeatureToggle getInstance() {
        if (instance == null) {
            instance = new FeatureToggle();
        }
        return instance;
    }

    public boolean isEnabled(String featureCode) {
        return PermissionManager.getInstance().hasPermission(featureCode);
    }
}
