/*
 * Lazily created singleton that decides when the finance home auto alert may show, and that reads
 * and writes an auto-purchase flag, all kept in FinancePreferences. The stored pair is (times
 * shown, time of the last showing in milliseconds), and recordAutoAlert advances it.
 */
package app.preference;

import android.util.Pair;

import com.brisatix.rennevel.cache.service.FinancePreferences;

public class FinanceAlertCache {

    public static FinanceAlertCache instance;

    public static FinanceAlertCache getInstance() {
        if (instance == null) {
            instance = new FinanceAlertCache();
        }
        return instance;
    }

    /**
     * Counting by recordAutoAlert, this allows the first showing at once, the second more than two
     * days after the first, the third more than three days after the second, then none; e.g. count
     * 1 recorded at T and checked at T plus 49 hours gives 49h > 48h, so true.
     */
    public boolean shouldShowAutoAlert() {
        Pair<Integer, Long> info = FinancePreferences.getFinanceHomeAutoAlert();
        if (info == null) {
            return true;
        }
        int count = info.first;
        // A stored count of 0, or of 3 and above, falls to default and returns false.
        switch (count) {
            case 1:
                return System.currentTimeMillis() - info.second > 2L * 24 * 60 * 60 * 1000;
            case 2:
                return System.currentTimeMillis() - info.second > 3L * 24 * 60 * 60 * 1000;
            default:
                return false;
        }
    }

    public void recordAutoAlert() {
        Pair<Integer, Long> info = FinancePreferences.getFinanceHomeAutoAlert();
        if (info == null) {
            info = new Pair<>(1, System.currentTimeMillis());
        } else {
            info = new Pair<>(info.first + 1, System.currentTimeMillis());
        }
        FinancePreferences.setFinanceHomeAutoAlert(info);
    }

    public boolean isAutoPurchase() {
        return FinancePreferences.getAutoPurchase();
    }

    public void setAutoPurchase(boolean autoPurchase) {
        FinancePreferences.setAutoPurchase(autoPurchase);
    }

}
