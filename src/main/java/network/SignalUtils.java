/*
 * getSignalStrength fetches the system's reading, and the two getters reduce it to a dBm string
 * and a level, each with its own empty value.
 */
package network;

import android.content.Context;
import android.os.Build;
import android.telephony.CellInfo;
import android.telephony.CellSignalStrength;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import com.brisatix.util.app.BaseApplication;

import java.util.List;

/**
 * The mobile signal as the system reports it, for the POS MQTT log (PrinterMqtt): the strength
 * in dBm and the level 0..4; "" and -1 when the system gives none.
 */
public class SignalUtils {

    public static SignalStrength getSignalStrength() {
        // TelephonyManager.getSignalStrength exists only from API 28, so older devices get null.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return null;
        }
        try {
            TelephonyManager manager = (TelephonyManager) BaseApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
            return manager == null ? null : manager.getSignalStrength();
        } catch (SecurityException e) {
            return null;
        }
    }

    public static String getNetworkDBM() {
        SignalStrength strength = getSignalStrength();
        // getCellSignalStrengths needs API 29, so API 28 has a strength object but still reports
        // an empty dBm.
        if (strength == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return "";
        }
        List<CellSignalStrength> cells = strength.getCellSignalStrengths();
        // Only the first reported cell is read; CellInfo.UNAVAILABLE means no value, otherwise a
        // reading of -95 gives "-95".
        if (cells.isEmpty() || cells.get(0).getDbm() == CellInfo.UNAVAILABLE) {
            return "";
        }
        return String.valueOf(cells.get(0).getDbm());
    }

    public static int getSignalLevel() {
        SignalStrength strength = getSignalStrength();
        // -1 stands for no reading; otherwise the system's level from 0 to 4 is returned.
        return strength == null ? -1 : strength.getLevel();
    }
}
