// Stand-in for lxj XPopup (not served by any registry): a popup whose content is the subclass's layout
// (getImplLayoutId, inflated once and then onCreate). show() puts it in a Dialog; the settings in popupInfo
// decide dimming, back and outside-touch dismissal (a touch beside the content, on the shadow, too) and the
// keyboard mode; the callback hears each step.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo = new PopupInfo();
    private boolean created;
    private boolean showing;
    private Dialog dialog;

    public BasePopupView(Context context) {
        super(context);
    }

    protected int getImplLayoutId() {
        return 0;
    }

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    protected void onDestroy() {
    }

    public boolean isShow() {
        return showing;
    }

    public BasePopupView show() {
        if (showing) {
            return this;
        }
        if (!created) {
            created = true;
            int layoutId = getImplLayoutId();
            if (layoutId != 0) {
                LayoutInflater.from(getContext()).inflate(layoutId, this, true);
            }
            onCreate();
            if (popupInfo.xPopupCallback != null) {
                popupInfo.xPopupCallback.onCreated(this);
            }
        }
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.beforeShow(this);
        }
        showing = true;
        attach();
        onShow();
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onShow(this);
        }
        return this;
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.beforeDismiss(this);
        }
        detach();
    }

    /** Puts the content on screen; dismissed() must follow when it leaves the screen. */
    protected void attach() {
        dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        dialog.setContentView(this);
        dialog.setCancelable(!Boolean.FALSE.equals(popupInfo.isDismissOnBackPressed));
        dialog.setCanceledOnTouchOutside(!Boolean.FALSE.equals(popupInfo.isDismissOnTouchOutside));
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(getPopupGravity());
            if (Boolean.FALSE.equals(popupInfo.hasShadowBg)) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            } else {
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
            if (!Boolean.FALSE.equals(popupInfo.isMoveUpToKeyboard)) {
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }
        }
        dialog.setOnDismissListener(d -> dismissed());
        dialog.show();
    }

    protected void detach() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /** A touch that no part of the content takes: one beside the content closes the popup where the builder asks. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && !Boolean.FALSE.equals(popupInfo.isDismissOnTouchOutside)) {
            Rect content = new Rect();
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).getHitRect(content);
                if (content.contains((int) event.getX(), (int) event.getY())) {
                    return true;
                }
            }
            dismiss();
        }
        return true;
    }

    protected int getPopupGravity() {
        return Gravity.CENTER;
    }

    /** Called once the content has left the screen. */
    protected void dismissed() {
        if (!showing) {
            return;
        }
        showing = false;
        dialog = null;
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        onDismiss();
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onDismiss(this);
        }
        if (popupInfo.isDestroyOnDismiss) {
            onDestroy();
            removeAllViews();
            created = false;
        }
    }
}
