/*
 * A centered loading dialog with an optional line of text under a spinner, chosen between two
 * layouts by a type stored in the fragment arguments. The factory methods write the type and text
 * into the arguments, and onCreate copies them into fields. Only after that does the base
 * onCreateView call getLayoutId and initView, so the fields are ready before inflation. onStart
 * lets the base class apply its window settings, then replaces them with an undimmed window
 * without background whose square size depends on whether there is text. It also consumes the back
 * key, and dismissal notifies the listener and stops the animation.
 */
package com.weltanix.ui.widget.loading;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.weltanix.ui.R;

public class SUILoadingContentDialog extends SUILoadingBase implements View.OnClickListener {
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_CIRCLE = 1;
    private static final String DESC_KEY = "contentLoadingDesc";
    private static final String TYPE_KEY = "contentLoadingType";
    /**
     * Typed as the empty implementation class, so the setter accepts only EmptyDismissListener or
     * its subclasses, not any DismissListener.
     */
    public EmptyDismissListener dismissListener;
    public String description;
    public int loadingType;
    public LottieAnimationView lottieView;
    /**
     * Read in onStart, so a change takes effect only if it is made before the dialog starts.
     */
    public boolean cancelOnTouchOutside = false;

    public static SUILoadingContentDialog newInstance() {
        // Without arguments the description stays null and loadingType stays 0, which gives the
        // default layout with no text.
        return new SUILoadingContentDialog();
    }

    public static SUILoadingContentDialog newInstanceWithType(int type) {
        SUILoadingContentDialog sUILoadingDialog = new SUILoadingContentDialog();
        Bundle arguments = new Bundle();
        arguments.putInt(TYPE_KEY, type);
        sUILoadingDialog.setArguments(arguments);
        return sUILoadingDialog;
    }

    public static SUILoadingContentDialog newInstanceWithTypeAndDesc(int type, String description) {
        SUILoadingContentDialog sUILoadingDialog = new SUILoadingContentDialog();
        Bundle arguments = new Bundle();
        arguments.putString(DESC_KEY, description);
        arguments.putInt(TYPE_KEY, type);
        sUILoadingDialog.setArguments(arguments);
        return sUILoadingDialog;
    }


    public static SUILoadingContentDialog newInstanceWithDesc(String description) {
        // No type key is written, so onCreate reads loadingType as 0 and the default layout is
        // used.
        SUILoadingContentDialog sUILoadingDialog = new SUILoadingContentDialog();
        Bundle arguments = new Bundle();
        arguments.putString(DESC_KEY, description);
        sUILoadingDialog.setArguments(arguments);
        return sUILoadingDialog;
    }


    public int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

    public void setCancelOnTouchOutside(boolean cancelOnTouchOutside) {
        this.cancelOnTouchOutside = cancelOnTouchOutside;
    }

    @Override
    public int getLayoutId() {
        // Only TYPE_CIRCLE picks the circle layout; every other value, including unknown ones,
        // uses the default layout.
        return loadingType == TYPE_CIRCLE ? R.layout.sui_loading_layout_content_circle : R.layout.sui_loading_layout_content_default;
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
        TextView textView = v.findViewById(R.id.tv_loading_desc);
        // A null or empty description hides the text view; setText runs either way.
        textView.setVisibility(TextUtils.isEmpty(description) ? View.GONE : View.VISIBLE);
        textView.setText(description);
        // Only the default layout is searched for the animation view, and the null check covers a
        // layout without that id.
        if (loadingType == TYPE_DEFAULT) {
            lottieView = v.findViewById(R.id.lav_gif_loading_default_view);
            if (lottieView != null) {
                lottieView.playAnimation();
            }
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            description = arguments.getString(DESC_KEY);
            // Missing keys give a null description and type 0.
            loadingType = arguments.getInt(TYPE_KEY, 0);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismissed();
        }
        // The animation is cancelled after the listener runs; for the circle type lottieView stays
        // null, so this step does nothing.
        if (lottieView != null) {
            lottieView.cancelAnimation();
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
        if(dialog != null){
            Window window = dialog.getWindow();
            if(window != null){
                window.setDimAmount(0f);
                WindowManager.LayoutParams lp = window.getAttributes();

                // At density 2.0, for example, no text gives a 180 by 180 px window and text gives
                // 240 by 240; the int cast in dpToPx drops any fraction.
                lp.width = TextUtils.isEmpty(description) ? dpToPx(90) : dpToPx(120);
                lp.height = TextUtils.isEmpty(description) ? dpToPx(90) : dpToPx(120);
                lp.gravity = Gravity.CENTER;
                window.setAttributes(lp);
                // Null replaces the transparent drawable that the base onStart has just set.
                window.setBackgroundDrawable(null);
            }
            getDialog().setCanceledOnTouchOutside(cancelOnTouchOutside);
            // Returning true for the back key consumes it, so pressing back never cancels this
            // dialog; other keys return false and keep their default handling.
            getDialog().setOnKeyListener((dialogInterface, keyCode, event) -> isBackKey(dialogInterface, keyCode, event));
        }
    }

    public static boolean isBackKey(DialogInterface dialogInterface, int keyCode, KeyEvent event){
        // Ignores the dialog and the event, so back is consumed on both key-down and key-up.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
