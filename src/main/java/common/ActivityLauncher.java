package common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Starts activities from any context: a context that is not an Activity gets NEW_TASK on the
 * first intent.
 */
public class ActivityLauncher {

    public static void startActivities(Context context, Intent[] intents, Bundle options) {
        if (intents == null || intents.length == 0) {
            return;
        }
        if (!(context instanceof Activity)) {
            intents[0].addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivities(intents, options);
    }
}
