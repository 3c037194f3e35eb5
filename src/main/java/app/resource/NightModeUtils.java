/*
 * Reports night mode by masking the configuration's uiMode with UI_MODE_NIGHT_MASK and comparing
 * the result with UI_MODE_NIGHT_YES.
 */
package app.resource;

import android.content.Context;
import android.content.res.Configuration;

/**
 * <p>Title: NightModeUtils</p>
 */
public class NightModeUtils {

    public static boolean isNightMode(Context context){
        return ((Configuration.UI_MODE_NIGHT_YES) ==
                (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK));
    }
}
