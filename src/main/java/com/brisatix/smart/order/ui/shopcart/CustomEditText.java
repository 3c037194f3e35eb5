/*
 * An EditText that reports the back key's release before the input method consumes it, which is
 * how closing the soft keyboard with back is noticed; the weight field in cart rows uses this to
 * save its value.
 */
package com.brisatix.smart.order.ui.shopcart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class CustomEditText extends AppCompatEditText {

    /**
     * Only one listener is held; each set replaces the last.
     */
    private OnKeyBoardHide onKeyBoardHide;

    public CustomEditText(Context context) {
        super(context);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Reacts only to ACTION_UP, so one press reports once, and the event still goes to super
        // so the keyboard closes as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_UP) {
            if (onKeyBoardHide != null) {
                onKeyBoardHide.onKeyHide();
            }
        }
        return super.onKeyPreIme(keyCode, event);
    }

    //设置软键盘回退监听
    public void setOnKeyBoardHide(OnKeyBoardHide onKeyBoardHide) {
        this.onKeyBoardHide = onKeyBoardHide;
    }

    public interface OnKeyBoardHide {
        void onKeyHide();
    }
}
