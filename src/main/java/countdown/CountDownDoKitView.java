/*
 * Shows a small floating countdown panel that steps down over 17 seconds in 1.7-second steps and
 * then removes itself. onViewCreated finds the number TextView and starts the timer one second
 * later. Each tick writes the remaining whole steps into that TextView, and onFinish writes 0 and
 * detaches the view through DokitViewManager. restartCountDown and onDestroy both act on the
 * shared countDownTimer field, which stays null until the delayed start has run.
 */
package countdown;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.didichuxing.doraemonkit.R;
import com.didichuxing.doraemonkit.kit.core.AbsDokitView;
import com.didichuxing.doraemonkit.kit.core.DokitViewLayoutParams;
import com.didichuxing.doraemonkit.kit.core.DokitViewManager;

public class CountDownDoKitView extends AbsDokitView {
    public CountDownTimer countDownTimer;
    public static final String TAG = "CountDownGarviraView";
    /**
     * With INTERVAL_MILLIS this gives 17000 / 1700 = 10 steps, so the displayed number starts at
     * 10 or just below it.
     */
    public static int TOTAL_MILLIS = 17000;
    public TextView numberView;
    public static int INTERVAL_MILLIS = 1700;
    public Activity hostActivity;

    @Override
    public View onCreateView(Context context, FrameLayout boy) {
        return LayoutInflater.from(context).inflate(R.layout.dk_float_count_down, boy, false);
    }

    @Override
    public void initDokitViewLayoutParams(DokitViewLayoutParams mConfig) {
        mConfig.width = DokitViewLayoutParams.WRAP_CONTENT;
        mConfig.height = DokitViewLayoutParams.WRAP_CONTENT;
        mConfig.gravity = Gravity.LEFT | Gravity.TOP;
        // These are offsets from the top-left corner because of the gravity set above. They are
        // converted from dp so the position scales with screen density.
        mConfig.x = ConvertUtils.dp2px(280);
        mConfig.y = ConvertUtils.dp2px(25);
    }

    @Override
    public void onCreate(Context context) {
        // 记录当前的Activity
        hostActivity = ActivityUtils.getTopActivity();

    }




    @Override
    public void onViewCreated(FrameLayout rootView) {
        numberView = findViewById(R.id.tv_number);
        postDelayed(new Runnable() {
            @Override
            public void run() {

                // The timer is created only here, after the one-second delay, so restartCountDown
                // finds it null and does nothing if it runs earlier.
                countDownTimer = new CountDownTimer(TOTAL_MILLIS, INTERVAL_MILLIS) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // Integer division by the interval turns the remaining time into whole
                            // steps; for example, 8500 ms left gives 8500 / 1700 = 5.
                            String number = String.valueOf((int)(millisUntilFinished / INTERVAL_MILLIS));
                            numberView.setText(""+number);
                        }

                        @Override
                        public void onFinish() {
                            numberView.setText("0");
                            if (isNormalMode()) {
                                DokitViewManager.getInstance().detach(CountDownDoKitView.this);
                            } else {
                                DokitViewManager.getInstance().detach(CountDownDoKitView.this);
                            }
                        }

                };
                countDownTimer.start();
            }
        }, 1000);
    }

    public void restartCountDown() {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // Cancelling and then starting runs the timer again from the full TOTAL_MILLIS,
                // not from where it stopped. The null check covers calls made before the delayed
                // creation or after onDestroy.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer.start();
                }
            }
        }, 500);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further onTick and onFinish callbacks, so the timer no longer touches
        // numberView or detaches the view. Setting the field to null makes a later
        // restartCountDown do nothing.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (hostActivity != null) {
            hostActivity = null;
        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }


}
