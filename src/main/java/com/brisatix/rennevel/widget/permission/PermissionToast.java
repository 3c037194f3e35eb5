/*
 * Shows a permission-guide overlay by wrapping an Android Toast: the constructor inflates a tips
 * layout and picks which hint image to show from the permission type. show() installs that layout
 * as the toast view, then initToastReflection() reads the toast's internal TN object to get its
 * show/hide methods and window params and stretches the window to full screen. A handler hides the
 * overlay after duration seconds, and releasing a touch hides it early. The showing flag keeps
 * repeated show()/hide() calls from acting twice, and hide() and updatePosition() rely on the
 * fields set by initToastReflection().
 */
package com.brisatix.rennevel.widget.permission;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brisatix.rennevel.R;

import app.log.LogHelper;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import logging.Logger;

import permission.PermissionItem;

public class PermissionToast implements View.OnTouchListener {

    public static final String TAG = "PermissionToast";

    public static final int DISPLAY_NONE = 0;
    public static final int DISPLAY_MODE_TWO = 2;
    public static final int DISPLAY_MODE_FOUR = 4;

    public Context context;
    public Toast toast;
    /**
     * Measured in seconds, not Toast length constants; show() multiplies by 1000, and 0 or less
     * disables the auto-hide.
     */
    public int duration = 2;
    /**
     * -1 means keep the toast window's own animation style.
     */
    public int animations = -1;
    public boolean showing = false;
    public Handler handler = new Handler();
    public View view;

    @BindView(R.id.activity_permission_tips_bottom)
    public ImageView imgBottom;

    @BindView(R.id.activity_permission_tips_center)
    public ImageView imgCenter;

    //反射相关
    public Object tnObject;
    public Method showMethod;
    public Method hideMethod;
    public WindowManager.LayoutParams layoutParams;
    public WindowManager windowManager;


    /**
     * Posted by show() and removed again by hide(), so an early manual hide cancels the pending
     * timed one.
     */
    public Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    /**
     * Throws Resources.NotFoundException if resId does not exist, before any toast is built.
     */
    public static PermissionToast makeFromResource(Context context, PermissionItem permission, int resId, int duration)
            throws Resources.NotFoundException {
        return makeFromText(context, permission, context.getResources().getText(resId), duration);
    }

    public static PermissionToast makeFromText(Context context, PermissionItem permission, CharSequence text,
                                               int duration) {
        // LENGTH_SHORT has no effect on how long the overlay stays up; that is governed by
        // duration and the handler.
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        // The constructor creates its own Toast, which is replaced on the next line by the one
        // holding the text.
        PermissionToast result = new PermissionToast(context, permission);
        result.toast = toast;
        result.duration = duration;
        return result;
    }

    public PermissionToast(Context context, PermissionItem permission) {
        this.context = context;
        // Always true here, since the field starts out null.
        if (toast == null) {
            toast = new Toast(this.context);
        }
        view = ((LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.activity_permission_tips, null);
        ButterKnife.bind(this, view);
        // Types 0, 1 and 5 share the auto-start image, 4 shows only the centre image, 8 hides
        // both, and any other value leaves the layout's default visibility.
        switch (permission.getType()) {
            case 0:
                imgBottom.setVisibility(View.VISIBLE);
                imgCenter.setVisibility(View.GONE);
                imgBottom.setImageResource(R.mipmap.permission_auto_start);
                break;

            case 1:
                imgBottom.setVisibility(View.VISIBLE);
                imgCenter.setVisibility(View.GONE);
                imgBottom.setImageResource(R.mipmap.permission_auto_start);
                break;
            case 2:
                imgBottom.setVisibility(View.VISIBLE);
                imgCenter.setVisibility(View.GONE);
                imgBottom.setImageResource(R.mipmap.permission_freeze_background);
                break;
            case 3:
                imgBottom.setVisibility(View.VISIBLE);
                imgCenter.setVisibility(View.GONE);
                imgBottom.setImageResource(R.mipmap.permission_close);
                break;

            case 4:
                imgCenter.setVisibility(View.VISIBLE);
                imgBottom.setVisibility(View.GONE);
                break;

            case 5:
                imgBottom.setVisibility(View.VISIBLE);
                imgCenter.setVisibility(View.GONE);
                imgBottom.setImageResource(R.mipmap.permission_auto_start);
                break;

            case 6:
                imgBottom.setVisibility(View.VISIBLE);
                imgCenter.setVisibility(View.GONE);
                imgBottom.setImageResource(R.mipmap.permission_lock_app);
                break;

            case 7:
                imgBottom.setVisibility(View.VISIBLE);
                imgCenter.setVisibility(View.GONE);
                imgBottom.setImageResource(R.mipmap.permission_low_battary);
                break;
            case 8:
                imgBottom.setVisibility(View.GONE);
                imgCenter.setVisibility(View.GONE);
                break;
        }
        // Registered on the inflated layout, which show() later installs as the toast view.
        view.setOnTouchListener(this);
    }

    public int getAnimations() {
        return animations;
    }

    public int getDuration() {
        return duration;
    }

    public int getGravity() {
        return toast.getGravity();
    }

    public float getHorizontalMargin() {
        return toast.getHorizontalMargin();
    }

    public float getVerticalMargin() {
        return toast.getVerticalMargin();
    }

    /**
     * Returns the toast's current view, which equals the inflated layout only after show().
     */
    public View getView() {
        return toast.getView();
    }

    public int getXOffset() {
        return toast.getXOffset();
    }

    public int getYOffset() {
        return toast.getYOffset();
    }

    public void hide() {
        if (!this.showing) {
            return;
        }
        // Cancels the pending timed hide so it cannot fire again after this manual hide.
        handler.removeCallbacks(hideRunnable);
        try {
            // Failures are swallowed, and showing is still cleared, so a later show() can run
            // again.
            hideMethod.invoke(tnObject);
        } catch (Exception e) {
        }
        this.showing = false;
    }

    public final void initToastReflection() {
        try {
            Field mTN = toast.getClass().getDeclaredField("mTN");
            mTN.setAccessible(true);
            tnObject = mTN.get(toast);

            // From API 25 the internal show method takes an IBinder token, so the lookup must use
            // the matching signature or it throws NoSuchMethodException.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                showMethod = tnObject.getClass().getDeclaredMethod("show", IBinder.class);
            } else {
                showMethod = tnObject.getClass().getDeclaredMethod("show");
            }
            hideMethod = tnObject.getClass().getDeclaredMethod("hide");

            Field tnParams = tnObject.getClass().getDeclaredField("mParams");
            tnParams.setAccessible(true);
            layoutParams = (WindowManager.LayoutParams) tnParams.get(tnObject);
            // Replaces all existing flags: the window takes no key focus, and touches outside the
            // view pass through to windows behind it.
            layoutParams.flags =
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            if (animations != -1) {
                layoutParams.windowAnimations = animations;
            }
            // Full-screen size makes the tips layout cover the whole display rather than wrapping
            // its content.
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;

            Field tnNextView = tnObject.getClass().getDeclaredField("mNextView");
            tnNextView.setAccessible(true);

            //Tell to show the custom view.
            View view = toast.getView();
            // Needs toast.getView() to already be set, which is why show() calls setView before
            // this method.
            tnNextView.set(tnObject, view);
            windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even if reflection failed, pinning the toast to the top-left corner with zero
        // offset.
        setGravity(Gravity.LEFT | Gravity.TOP, 0, 0);
    }

    public void setAnimations(int animations) {
        this.animations = animations;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setGravity(int gravity, int xOffset, int yOffset) {
        toast.setGravity(gravity, xOffset, yOffset);
    }

    public float rawX;
    public float rawY;
    public float touchOffsetX;
    public float touchOffsetY;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Raw screen coordinates are refreshed on every event so updatePosition() can use the
        // latest finger position.
        rawX = event.getRawX();
        rawY = event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Records where inside the view the finger landed, so moving keeps that point
                // under the finger.
                touchOffsetX = event.getX();
                touchOffsetY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                hide();
                break;
            default:
                break;
        }

        // Consuming every event, including DOWN, is what makes the view receive the later MOVE and
        // UP events.
        return true;
    }

    public void setMargin(float horizontalMargin, float verticalMargin) {
        toast.setMargin(horizontalMargin, verticalMargin);
    }

    public void setTextRes(int resId) {
        setText(context.getText(resId));
    }

    public void setText(CharSequence s) {
        toast.setText(s);
    }

    public void setView(View view) {
        toast.setView(view);
    }

    public void show() {
        if (this.showing) {
            return;
        }

        // Must precede initToastReflection(), which copies the toast view into the TN's next-view
        // field.
        toast.setView(view);

        initToastReflection();
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                // On API 25 and above the internal show method is not invoked here; only a log
                // line is written.
                Logger.log("淡定，无效的Binder，是show不出来的");
            } else {
                showMethod.invoke(tnObject);
            }
        } catch (InvocationTargetException ite) {
            ite.printStackTrace();
        } catch (IllegalAccessException iae) {
            iae.printStackTrace();
        } catch (NullPointerException nullPointerException) {
            Logger.log("淡定，就算是用了'show.onResponse(mTN, new Object[1]);'也是show不出来的");
        } catch (Exception e) {
            LogHelper.logException(e);
        }

        // Set even when the reflective show failed, so hide() will still run its cleanup.
        this.showing = true;
        // duration is in seconds
        if (duration > 0)
            handler.postDelayed(hideRunnable, duration * 1000);
    }

    public final void updatePosition() {

        // Example: raw point (300, 500) with a down offset of (40, 60) gives window position (260,
        // 440).
        layoutParams.x = (int) (rawX - touchOffsetX);
        layoutParams.y = (int) (rawY - touchOffsetY);

        // Needs initToastReflection() to have filled windowManager and layoutParams, or this
        // throws NullPointerException.
        windowManager.updateViewLayout(toast.getView(), layoutParams);
    }

}
