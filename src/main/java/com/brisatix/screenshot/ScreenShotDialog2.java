package com.brisatix.screenshot;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * The small floating prompt shown after a screenshot: a tap opens the screenshot (the click
 * listener decides how). paused marks that the screen left the foreground while it showed, so
 * the screen can close it when it comes back.
 */
public class ScreenShotDialog2 extends Dialog {

    public interface OnClickListener {
        void onClick();
    }

    private OnClickListener onScreenshotClickListener;
    private boolean paused;
    private boolean showingScreenshot;

    public ScreenShotDialog2(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView prompt = new TextView(getContext());
        prompt.setText(com.brisatix.rennevel.R.string.screenshot_open);
        int padding = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        prompt.setPadding(padding, padding, padding, padding);
        prompt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showingScreenshot = true;
                if (onScreenshotClickListener != null) {
                    onScreenshotClickListener.onClick();
                }
            }
        });
        setContentView(prompt);
        initView();
    }

    /** Places the prompt's window; a screen may place it its own way. */
    public void initView() {
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        }
    }

    public void setOnScreenshotClickListener(OnClickListener listener) {
        this.onScreenshotClickListener = listener;
    }

    /** True once the user opened the screenshot from this prompt; such a prompt is not closed by a timer. */
    public boolean isShowingScreenshot() {
        return showingScreenshot;
    }

    public boolean isPaused() {
        return paused;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }
}
