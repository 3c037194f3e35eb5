package app.market;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Intents that open this app's page in the app market.
 */
public class MarketIntents {

    public static Intent createMarketIntent(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
