/*
 * A centred, undimmed loading dialog that plays a Lottie animation, with an optional description
 * beside it or below it. The factories store the layout type and text in the fragment arguments,
 * and onCreate copies them into fields. initView then uses those fields to set the orientation,
 * the spacing and whether the text shows. onStart sizes the window and blocks dismissal by an
 * outside touch or the back key. On dismiss the listener is notified first, and then the animation
 * is stopped.
 */
package com.weltanix.ui.widget.loading;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.weltanix.ui.R;

import app.resource.ScreenUtils;

public class SUILoadingXQQDialog extends SUILoadingBase implements View.OnClickListener {

    /**
     * Only LAYOUT_VERTICAL (1) gives a vertical stack. Any other value, such as 5, is laid out
     * horizontally.
     */
    public int layoutType;
    public String contentText;
    public LottieAnimationView logoView;
    /**
     * Held only in this field and not in the arguments, so it must be set through
     * setDismissListener after the instance is created.
     */
    public DefaultDismissListener dismissListener;
    public static final int LAYOUT_HORIZONTAL = 0;
    public static final int LAYOUT_VERTICAL = 1;

    public static SUILoadingXQQDialog newInstance(int viewType) {
        SUILoadingXQQDialog fragment = new SUILoadingXQQDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("loadingXqqLayoutType", viewType);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static SUILoadingXQQDialog newInstanceWithContent(int viewType, String contentStr) {
        SUILoadingXQQDialog fragment = new SUILoadingXQQDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("loadingXqqLayoutType", viewType);
        bundle.putString("loadingXqqContentStr", contentStr);

        fragment.setArguments(bundle);
        return fragment;
    }

    public void setDismissListener(DefaultDismissListener listener) {
        this.dismissListener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.sui_loading_layout_xqq;
    }

    @Override
    public void initView(View parentView) {
        LinearLayout layoutContent = parentView.findViewById(R.id.ll_content);
        layoutContent.setOrientation(layoutType == LAYOUT_VERTICAL ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams contentParams =  new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        contentParams.gravity = Gravity.CENTER;
        layoutContent.setLayoutParams(contentParams);

        TextView tvLoadingDesc = parentView.findViewById(R.id.tv_loading_desc);
        logoView = parentView.findViewById(R.id.lav_logo_gif_xqq);
        logoView.playAnimation();

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)tvLoadingDesc.getLayoutParams();
        // The 8dp gap goes on the side that faces the animation. Vertical gives a left margin of 0
        // and a top margin of 8dp; horizontal gives a left margin of 8dp and a top margin of 0.
        // The right and bottom margins are always 0.
        params.setMargins(layoutType == LAYOUT_VERTICAL ? 0 : ScreenUtils.dpToPxTruncated(getContext(), 8.0f), layoutType == LAYOUT_VERTICAL ? ScreenUtils.dpToPxTruncated(getContext(), 8.0f) : 0, 0, 0);
        tvLoadingDesc.setLayoutParams(params);

        // isEmpty is true for null as well as for "". A dialog built with newInstance stores no
        // text, so its description is hidden.
        tvLoadingDesc.setVisibility(TextUtils.isEmpty(contentText) ? View.GONE : View.VISIBLE);
        tvLoadingDesc.setText(contentText);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if(bundle != null){
            // The LAYOUT_VERTICAL default applies only when the key is absent, and both factories
            // always write it. If there are no arguments at all, the field keeps 0, which gives
            // the horizontal layout.
            layoutType = bundle.getInt("loadingXqqLayoutType", LAYOUT_VERTICAL);
            contentText = bundle.getString("loadingXqqContentStr");
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // The listener is called even when initView never ran. In that case logoView is still
        // null, which is why it has its own check.
        if (dismissListener != null) {
            dismissListener.onDismissed();
        }
        if (logoView != null) {
            logoView.cancelAnimation();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        setStyle(STYLE_NO_TITLE, 0);

        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // A dim amount of 0 leaves the screen behind the dialog undarkened. The null
                // background removes the window's own backdrop, so only the layout shows.
                window.setDimAmount(0.0f);
                WindowManager.LayoutParams wParams = window.getAttributes();
                wParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                wParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

                // 设置居中
                wParams.gravity = Gravity.CENTER;
                window.setAttributes(wParams);

                window.setBackgroundDrawable(null);
            }
            getDialog().setCanceledOnTouchOutside(false); // 触摸框外，不取消显示
            getDialog().setOnKeyListener((dialog1, keyCode, event) -> isBackKey(dialog1, keyCode, event));
        }
    }

    // Consumes the back key so the dialog cannot be dismissed with it
    public static boolean isBackKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    @Override
    public void onClick(View v) {

    }

    public interface DismissListener {
        void onDismissed();
    }

    /**
     * Empty implementation of onDismissed. Callers can pass it as is, or pass a subclass that
     * overrides it.
     */
    public static class DefaultDismissListener implements DismissListener {
        @Override
        public void onDismissed() {
        }
    }
}
