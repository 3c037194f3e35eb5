/*
 * Picks the screen orientation from display metrics. A screen whose width-to-height ratio lies
 * within 0.2 of 1 counts as near-square and locks to its longer side, with
 * ScreenUtils.setDensity(0). Every other screen locks to portrait and runs ScreenUtils' screen
 * adaptation.
 */
package app.util4;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.util.DisplayMetrics;

import app.resource.ScreenUtils;
import com.brisatix.util.app.BaseApplication;

public class OrientationUtil {
    public static boolean isSquareScreen(Activity act) {
        double rate = 0.2;
        boolean result = false;
        DisplayMetrics displayMetrics = act.getResources().getDisplayMetrics();
        // For example, 1080x1200 gives 0.9, which is 0.1 off and counts as near-square, while
        // 1080x1920 gives 0.5625, about 0.44 off. A zero height makes the ratio infinite or NaN,
        // and the test is false.
        if (Math.abs((displayMetrics.widthPixels * 1.0) / displayMetrics.heightPixels - 1) < rate) {     //接近于正方形
            result = true;
        }
        return result;
    }

    //设置设备方向
    public static void adaptOrientation(Activity act) {
        DisplayMetrics displayMetrics = act.getResources().getDisplayMetrics();
        double rate = 0.2;
        if (Math.abs((displayMetrics.widthPixels * 1.0) / displayMetrics.heightPixels - 1) < rate) {     //接近于正方形
            // An exactly square screen has equal sides, so it falls to portrait.
            if (displayMetrics.widthPixels > displayMetrics.heightPixels) {
                act.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                act.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            ScreenUtils.setDensity(0);
        } else {
            act.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            //初始化适配
            ScreenUtils.initScreenAdapt(BaseApplication.getInstance(), act);
        }
    }
}
