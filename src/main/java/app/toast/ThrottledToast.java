/*
 * Wraps one Toast built from the given context, with a settable custom view and duration, and
 * shows it centered at most once per two-second window.
 */
package app.toast;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

public class ThrottledToast {
    public Toast toast;
    /**
     * Only feeds the constructor; setDuration2 changes the Toast but leaves this field unchanged.
     */
    public int duration = Toast.LENGTH_SHORT;
    public long lastShowTime;

    public ThrottledToast(Context context) {
        toast = new Toast(context);
        toast.setDuration(duration);
    }

    public void cancel() {
        if (null != toast) {
            toast.cancel();
        }
    }

    public ThrottledToast setView(View view) {
        toast.setView(view);
        return this;
    }

    public ThrottledToast setDuration2(int duration) {
        this.toast.setDuration(duration);
        return this;
    }

    public void show() {
        long currentTimeMillis = System.currentTimeMillis();
        // Strictly more than 2000 ms must pass since the last shown call. lastShowTime starts at
        // 0, so the first call always shows. After a show at t=0, a call at t=2000 is dropped and
        // one at t=2001 shows; dropped calls do not reset the timer.
        if ((currentTimeMillis - lastShowTime) > 2000) {
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            lastShowTime = currentTimeMillis;
        }
    }
}
