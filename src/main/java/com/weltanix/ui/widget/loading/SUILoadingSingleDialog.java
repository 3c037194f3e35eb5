/*
 * A loading dialog that places a spinner and an optional text side by side or stacked, taking the
 * spinner style, orientation and text from the fragment arguments. onCreate copies the arguments
 * into fields before the base class inflates the layout chosen by getLayoutId. initView then sets
 * the container's orientation, a text margin to match it, and whether the text is visible. onStart
 * keeps the base window settings, then makes the window wrap its content, centered, undimmed and
 * without background, and stops both outside touches and the back key from closing it.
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
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltanix.ui.R;

public class SUILoadingSingleDialog extends SUILoadingBase implements View.OnClickListener {
    public EmptyDismissListener dismissListener;
    public String contentText;
    /**
     * Holds LAYOUT_HORIZONTAL or LAYOUT_VERTICAL; any value other than LAYOUT_VERTICAL lays the
     * views out horizontally.
     */
    public int layoutType;
    public int loadingType;
    private static final String LOADING_TYPE_KEY = "loadingSingleType";
    private static final String LAYOUT_TYPE_KEY = "loadingSingleLayoutType";
    private static final String CONTENT_STR_KEY = "loadingSingleContentStr";
    public static final int LAYOUT_HORIZONTAL = 0;
    public static final int LAYOUT_VERTICAL = 1;
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_CIRCLE = 1;

    /**
     * No layout key is written, so onCreate falls back to LAYOUT_VERTICAL, and the text, being
     * null, is hidden.
     */
    public static SUILoadingSingleDialog newInstanceWithType(int type) {
        SUILoadingSingleDialog sUILoadingDialog = new SUILoadingSingleDialog();
        Bundle arguments = new Bundle();
        arguments.putInt(LOADING_TYPE_KEY, type);
        sUILoadingDialog.setArguments(arguments);
        return sUILoadingDialog;
    }

    /**
     * Writes all three values; a null or empty contentText hides the text view in initView.
     */
    public static SUILoadingSingleDialog newInstanceWithLayout(int type, int layoutType, String contentText) {
        SUILoadingSingleDialog sUILoadingDialog = new SUILoadingSingleDialog();
        Bundle arguments = new Bundle();
        arguments.putInt(LOADING_TYPE_KEY, type);
        arguments.putInt(LAYOUT_TYPE_KEY, layoutType);
        arguments.putString(CONTENT_STR_KEY, contentText);
        sUILoadingDialog.setArguments(arguments);
        return sUILoadingDialog;
    }


    public int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

    @Override
    public int getLayoutId() {
        // Only TYPE_CIRCLE picks the circle layout; other values use the default one.
        return loadingType == TYPE_CIRCLE ? R.layout.sui_loading_layout_single_circle : R.layout.sui_loading_layout_single_default;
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
        // Requires the inflated layout to have an ll_content LinearLayout, whose orientation then
        // follows layoutType.
        LinearLayout layout = v.findViewById(R.id.ll_content);
        layout.setOrientation(layoutType == LAYOUT_VERTICAL ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);

        // Replaces the container's layout params with wrap-content size and centered gravity,
        // dropping whatever the layout file set.
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams1.gravity = Gravity.CENTER;
        layout.setLayoutParams(layoutParams1);

        TextView textView = v.findViewById(R.id.tv_loading_desc);
        ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
        // The cast requires the text view's parent to be a LinearLayout; any other parent type
        // throws ClassCastException here.
        LinearLayout.LayoutParams layoutParamsT = (LinearLayout.LayoutParams) layoutParams;
        // Vertical puts 11 dp above the text and horizontal puts 7 dp to its left, with the other
        // sides at 0; at density 2.0, for example, that is a 22 px top margin or a 14 px left
        // margin.
        layoutParamsT.setMargins(layoutType == LAYOUT_VERTICAL ? 0 : dpToPx(7), layoutType == LAYOUT_VERTICAL ? dpToPx(11) : 0, 0, 0);
        textView.setLayoutParams(layoutParamsT);

        textView.setVisibility(TextUtils.isEmpty(contentText) ? View.GONE : View.VISIBLE);
        textView.setText(contentText);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            loadingType = arguments.getInt(LOADING_TYPE_KEY, 0);
            // Vertical is the fallback only when arguments exist without this key; a dialog
            // created with no arguments keeps the field's 0, which means horizontal.
            layoutType = arguments.getInt(LAYOUT_TYPE_KEY, LAYOUT_VERTICAL);
            contentText = arguments.getString(CONTENT_STR_KEY);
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

                // Wrap content lets the window grow with the length of the text, unlike the fixed
                // sizes of the other loading dialogs.
                lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.gravity = Gravity.CENTER;
                window.setAttributes(lp);
                window.setBackgroundDrawable(null);
            }
            getDialog().setCanceledOnTouchOutside(false);
            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {

                @Override
                public boolean onKey(DialogInterface dialog, int keyCode,
                                     KeyEvent event) {
                    // Back is consumed on both its down and up events, while other keys keep their
                    // default handling.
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
