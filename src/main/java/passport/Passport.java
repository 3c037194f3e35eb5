package passport;

import com.brisatix.service.cache.service.UserSessionPreferences;

/**
 * The stored login credentials of this device.
 */
public class Passport {

    /**
     * Forgets the stored user token and the latest token, so requests go out signed out.
     */
    public static void clear() {
        UserSessionPreferences.removeUserToken();
        UserSessionPreferences.removeLatestToken();
    }
}
