/*
 * Detects whether the soft keyboard is showing after every global layout of this view. It compares
 * the screen height with the bottom of the window's visible area. The result is stored in
 * keyboardShown and keyboardHeight and also pushed to an optional KeyboardListener. The context
 * must be an Activity, because the visible frame is read from its content view.
 */
package com.brisatix.rennevel.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.FrameLayout;

import app.util2.DisplayUtils;

/**
 * 键盘判断布局
 *
 */
public class KeyboardLayout extends FrameLayout {

    public interface KeyboardListener {
        /**
         * 键盘的改变监听
         * @param shown 是否为显示状态
         * @param height 键盘高度
         */
        void onKeyboardChanged(boolean shown, int height);
    }

    // 键盘的状态
    public boolean keyboardShown = false;
    /**
     * Only updated while the keyboard counts as shown, so after it hides this keeps the last shown
     * height.
     */
    public int keyboardHeight = 0;

    public KeyboardListener keyboardListener;

    public KeyboardLayout(Context context) {
        this(context, null, 0);
    }

    public KeyboardLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KeyboardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The listener runs on every layout pass, so the callback fires on each pass and not only
        // when the state changes.
        getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener());
    }

    public boolean isKeyboardShown() {
        return keyboardShown;
    }

    public int getKeyboardHeight() {
        return keyboardHeight;
    }

    public KeyboardListener getKeyboardListener() {
        return keyboardListener;
    }

    public void setKeyboardListener(KeyboardListener keyboardListener) {
        this.keyboardListener = keyboardListener;
    }

    public class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

        public int screenHeight = 0;

        @Override
        public void onGlobalLayout() {
            //计算出可见屏幕的高度
            Rect visibleRect = new Rect();
            try {
                ((Activity) getContext()).findViewById(Window.ID_ANDROID_CONTENT).getWindowVisibleDisplayFrame(visibleRect);

                int height = getScreenHeight();
                int diff = height - visibleRect.bottom;

                boolean shown = false;
                // For example, with a screen height of 2000 and a visible bottom of 1200, diff is
                // 800, which is above 2000/5 = 400. The keyboard then counts as shown with height
                // 800. A bottom of 1900 gives 100, which counts as hidden.
                if (Math.abs(diff) > height / 5) {
                    shown = true;
                    keyboardHeight = diff;
                }
                keyboardShown = shown;
                if (keyboardListener != null) {
                    // The raw diff is passed even when the keyboard counts as hidden, so the
                    // height argument may be small then.
                    keyboardListener.onKeyboardChanged(shown, diff);
                }
            } catch (Exception e) {
                // Any failure, such as a context that is not an Activity, is printed, and the
                // state is left unchanged.
                e.printStackTrace();
            }
        }

        /**
         * 获取屏幕高度，首次获取后缓存
         */
        public final int getScreenHeight(){
            // Zero means not yet read, so a lookup that returns zero is tried again on the next
            // layout.
            if (screenHeight > 0) {
                return screenHeight;
            }
            screenHeight = DisplayUtils.getScreenHeight(getContext());
            return screenHeight;
        }
    }

}
