/*
 * Base for popups shown over an activity's content view. A subclass first calls setContentView or
 * createPopup to inflate its layout and build the PopupWindow. The show methods then optionally
 * dim the activity window and display the popup at a gravity. On dismissal the registered dismiss
 * listeners run and full window opacity is restored. showWithListeners shows at the bottom and
 * then notifies the show listeners.
 */
package ui.popup;

import dialog.DialogCallbacks;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.annotation.LayoutRes;

import java.util.ArrayList;
import java.util.List;
import app.dialog.ConfirmListener;
import app.dialog.DismissListener;

public abstract class BasePopup implements DialogCallbacks {
    public interface PopupDismissListener {
        void onDismiss();
    }

    /*
     * 上下文
     */
    public Activity activity;
    /*
     * 内容view
     */
    public View contentView;
    /*
     * popup
     */
    public PopupWindow popupWindow;
    /*
     * 父view
     */
    public View parentView;
    /**
     * Run in insertion order each time the popup window is dismissed, from the listener installed
     * in createPopup.
     */
    public List<DismissListener> dismissListeners = new ArrayList<>();
    /**
     * Notified only by showWithListeners, after showing. The other show methods do not call them.
     */
    public List<ConfirmListener> showListeners = new ArrayList<>();

    public BasePopup(Activity activity) {
        this.activity = activity;
        // The activity's content root is the anchor that showAtLocation positions the popup
        // against.
        this.parentView = activity.findViewById(android.R.id.content);
    }

    @Override
    public boolean isShowing() {
        // popupWindow stays null until createPopup runs, so this call and dismiss2 need a prior
        // setContentView.
        return popupWindow.isShowing();
    }

    @Override
    public void dismiss2() {
        popupWindow.dismiss();
    }

    @Override
    public boolean showWithListeners() {
        showDefault();
        for (ConfirmListener showListener : showListeners) {
            showListener.onConfirm();
        }
        // Returns true even when showPopup skipped showing because the activity was finishing or
        // destroyed.
        return true;
    }

    @Override
    public void addShowListener(ConfirmListener confirm) {
        showListeners.add(confirm);
    }

    @Override
    public void addDismissListener(DismissListener dismiss) {
        this.dismissListeners.add(dismiss);
    }

    /**
     * 设置界面透明度
     */
    public final void setWindowAlpha(float alpha) {
        // Changes the alpha of the whole activity window: showPopup sets 0.7 to dim it, and
        // dismissal sets 1.0 back.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * 设置弹窗xml布局文件
     */
    public void setContentView(@LayoutRes int layoutResId) {
        setContentView(layoutResId, true);
    }

    /**
     * 设置弹窗布局文件
     */
    public void setContentView(@LayoutRes int layoutResId, boolean focusable) {
        createPopup(layoutResId, focusable, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 设置弹窗xml布局，以及设置PopupWindow的格式
     */
    public void createPopup(@LayoutRes int layoutResId, boolean focusable, int height) {
        // Calling this again replaces contentView and popupWindow, while both listener lists are
        // kept.
        contentView = LayoutInflater.from(activity).inflate(layoutResId, null);
        // Full screen width with the caller's height. The focusable flag decides whether the popup
        // takes input focus.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, height, focusable);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // ADJUST_RESIZE lets the popup be resized when the soft keyboard opens, so bottom content
        // stays reachable.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                for (DismissListener dismissListener : dismissListeners) {
                    dismissListener.onDismiss();
                }
                // Undoes the dim applied by showPopup however the popup was closed, so the
                // activity never stays darkened.
                setWindowAlpha(1.0f);
            }
        });
    }

    /**
     * 默认底部显示
     */
    public void showDefault() {
        showPopup(Gravity.BOTTOM, true);
    }

    /**
     * popup显示方位
     */
    public void showAtGravity(int gravity) {
        showPopup(gravity, true);
    }

    /**
     * 显示popup
     *
     * @param alpha 添加对话框背景色
     */
    public void showPopup(int gravity, boolean alpha) {
        // With alpha true the window is dimmed. With false there is no dimming, and a touch
        // interceptor is installed instead.
        if (alpha) {
            setWindowAlpha(0.7f);
        } else {
            popupWindow.setTouchInterceptor(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // 非 focusable 时拦截 popup 外部的触摸事件
                    return event.getAction() == MotionEvent.ACTION_OUTSIDE && !popupWindow.isFocusable();
                }
            });
        }
        // Activity 已销毁或正在结束时不显示
        if (!activity.isDestroyed() && !activity.isFinishing()) {
            // Zero offsets place the popup flush against the edge chosen by gravity within the
            // content view.
            popupWindow.showAtLocation(parentView, gravity, 0, 0);
        }

    }

    /**
     * 以底部显示
     *
     * @param alpha 添加对话框背景色
     */
    public void showPopupBottom(boolean alpha) {
        showPopup(Gravity.BOTTOM, alpha);
    }

}
