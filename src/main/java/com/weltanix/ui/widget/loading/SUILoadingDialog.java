/*
 * A small centered loading dialog with no text, choosing between a default and a circle layout
 * from a type kept in the fragment arguments. onCreate reads the type before the base class
 * inflates the layout through getLayoutId. onStart keeps the base window settings, then replaces
 * them with a fixed 40 dp square with no dimming and no background. It also blocks closing on an
 * outside touch and sets a key listener that consumes back, and dismissal only forwards to the
 * optional listener.
 */
package com.weltanix.ui.widget.loading;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltanix.ui.R;

public class SUILoadingDialog extends SUILoadingBase implements View.OnClickListener {
    /**
     * setDismissListener accepts only EmptyDismissListener or a subclass of it, not any
     * DismissListener.
     */
    public EmptyDismissListener dismissListener;
    /**
     * Stays 0 when the fragment is created without arguments, which gives the default layout.
     */
    public int loadingType;
    private static final String TYPE_KEY = "loadingType";

    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_CIRCLE = 1;

    public static SUILoadingDialog newInstanceWithType(int type) {
        SUILoadingDialog sUILoadingDialog = new SUILoadingDialog();
        Bundle arguments = new Bundle();
        arguments.putInt(TYPE_KEY, type);
        sUILoadingDialog.setArguments(arguments);
        return sUILoadingDialog;
    }


    public int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

    @Override
    public int getLayoutId() {
        // Here only TYPE_DEFAULT selects the default layout; every other value, not just
        // TYPE_CIRCLE, gives the circle layout.
        return loadingType == TYPE_DEFAULT ? R.layout.sui_loading_layout_default : R.layout.sui_loading_layout_circle;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {

    }

    public void setDismissListener(EmptyDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void initView(View v) {

    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            loadingType = arguments.getInt(TYPE_KEY, 0);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismissed();
        }
    }


    public interface DismissListener {
        void onDismissed();
    }

    public static class EmptyDismissListener implements DismissListener {
        @Override
        public void onDismissed() {
        }
    }


    @Override
    public void onClick(View v) {

    }

    @Override
    public void onStart() {
        super.onStart();

        setStyle(STYLE_NO_TITLE, 0);

        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setDimAmount(0f);
                WindowManager.LayoutParams lp = window.getAttributes();

                // At density 3.0, for example, this gives a 120 by 120 px window.
                lp.width = dpToPx(40);
                lp.height = dpToPx(40);
                lp.gravity = Gravity.CENTER;
                window.setAttributes(lp);
                window.setBackgroundDrawable(null);
            }
            // Since neither an outside touch nor back closes it, callers have to dismiss it
            // themselves.
            getDialog().setCanceledOnTouchOutside(false);
            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {

                @Override
                public boolean onKey(DialogInterface dialog, int keyCode,
                                     KeyEvent event) {
                    // Back is consumed on both its down and up events.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        return true;
                    } else {
                        return false; //默认返回 false
                    }
                }
            });
        }
    }
}
