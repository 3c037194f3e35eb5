package util;

import android.content.Context;

/**
 * Whether the last smart order was finished (paid), kept in the app's preferences across
 * restarts; the order screen clears it when a new order starts.
 */
public class SmartOrderState {
    public static final String PREFS = "smart_order";
    public static final String KEY_ORDER_FINISHED = "order_finished";

    public static void setState(Context context, boolean finished) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_ORDER_FINISHED, finished).apply();
    }
}
