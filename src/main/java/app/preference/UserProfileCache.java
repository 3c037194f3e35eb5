/*
 * Singleton that tells whether two once-a-day actions are still due, by comparing dates stored in
 * UserDataPreferences with today's date.
 */
package app.preference;

import com.brisatix.rennevel.cache.service.UserDataPreferences;

import dateutil.DateUtils;

public class UserProfileCache {

    public static UserProfileCache instance;

    public static UserProfileCache getInstance(){
        if (instance == null) {
            // Checks for null again inside the lock, so a thread that waited here does not build a
            // second instance.
            synchronized (UserProfileCache.class) {
                if (instance == null) {
                    instance = new UserProfileCache();
                }
            }
        }
        return instance;
    }

    public boolean shouldCollectUserProfile() {
        String date = UserDataPreferences.getCollectUserProfileDate();
        // True when nothing is stored, since equals(null) is false, and true again each new day;
        // it turns false only when the stored string exactly matches what DateUtils.getCurrentDate
        // returns, so the setters need that same format.
        return !DateUtils.getCurrentDate().equals(date);
    }

    public boolean isAccountBookViewPending() {
        String date = UserDataPreferences.getAccountBookViewDate();
        return !DateUtils.getCurrentDate().equals(date);
    }

    public void setCollectUserProfileDate(String date) {
        UserDataPreferences.setCollectUserProfileDate(date);
    }

    public void setAccountBookViewDate(String date) {
        UserDataPreferences.setAccountBookViewDate(date);
    }

}
