/*
 * Adjusts a dialog's window: one method sets its gravity with a fixed vertical offset, and the
 * other sizes it as a fraction of the screen, both through the window's LayoutParams.
 */
package app.resource;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

/**
 * <p>Title: DialogUtils</p>
 */
public class DialogUtils {

    public static void setGravityWithOffset(Dialog dialog, int gravity){
        Context context = dialog.getContext();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The offset is 20dp truncated to pixels, e.g. 60 at density 3; the window manager
        // measures y from the edge the gravity selects.
        params.y = ScreenUtils.dpToPxTruncated(context,20);
        window.setAttributes(params);
        window.setGravity(gravity);
    }


    public static void setDialogSizeRatio(Dialog dialog,float widthRatio,float heightRatio){
        Context context = dialog.getContext();
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            if(widthRatio != -1){
                // A ratio of -1 leaves that dimension as it was; otherwise a 1080px-wide screen
                // with ratio 0.8 gives 864.
                lp.width = (int) (ScreenUtils.getScreenWidth(context) * widthRatio);
            }
            if(heightRatio != -1){
                lp.height = (int) (ScreenUtils.getScreenHeight(context) * heightRatio);
            }
            window.setAttributes(lp);
        }
    }
}
