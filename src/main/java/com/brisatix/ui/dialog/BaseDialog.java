/*
 * Builds a common message dialog on the dialog_common layout: a title with an optional left icon,
 * a body that is either text or a replacement view, an optional header image, and confirm and
 * cancel buttons. The view fields are filled from that layout by the matching binding class, so
 * every setter here needs those fields bound first. Each setter returns this cast to T so calls
 * chain with the subclass type. A click on either button dismisses the dialog before calling the
 * caller's listener, and onShow tells the confirm listener once the dialog is shown.
 */
package com.brisatix.ui.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.brisatix.ui.R;
import com.brisatix.ui.R2;

import app.dialog.SilentDialogHandle;

/**
 * 设置dialog弹出来样式
 *
 * @param <T> 子类
 */
public class BaseDialog<T> extends SilentDialogHandle {


    @BindView(R2.id.dialog_common_bottom_confirm)
    public TextView btnConfirm;
    @BindView(R2.id.dialog_common_tips_title)
    public TextView tvTitle;
    @BindView(R2.id.dialog_common_text_body)
    public TextView tvBody;
    @BindView(R2.id.dialog_common_top_divider)
    public View topDivider;
    @BindView(R2.id.dialog_common_bottom_cancel)
    public TextView btnCancel;
    @BindView(R2.id.dialog_common_bottom_divider)
    public View divider;
    @BindView(R2.id.dialog_common_body_layout)
    public RelativeLayout layoutBody;
    @BindView(R2.id.dialog_common_header_img)
    public ImageView imgHeader;

    public BaseDialog(Context context) {
        // Falls back to the library's own dialog style when no theme is given.
        this(context, R.style.WBaseDialog);
    }

    public BaseDialog(Context context, int theme) {
        super(context, theme);
        // Tapping outside the window will not cancel this dialog.
        dialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_common;
    }

    @Override
    public void onPrepare() {
        // The bottom divider is only switched on here, never off, and only when a cancel button
        // was set before the dialog is prepared; with just a confirm button it keeps whatever
        // visibility the layout gives it.
        if (btnCancel.getVisibility() == View.VISIBLE) {
            divider.setVisibility(View.VISIBLE);
        }
        super.onPrepare();
    }

    public TextView getBodyText() {
        return tvBody;
    }

    public T hideTitle() {
        tvTitle.setVisibility(View.GONE);
        // Without a title the body text is 16sp, while setTitleAndStyle sets it to 14sp, so
        // whichever of the two is called last decides the size.
        tvBody.setTextSize(16);
        return (T) this;
    }

    public T setConfirmTextColor(@ColorInt int color) {
        btnConfirm.setTextColor(color);
        return (T) this;
    }

    public T setHeaderImage(@DrawableRes int resID) {
        imgHeader.setImageResource(resID);
        imgHeader.setVisibility(View.VISIBLE);
        return (T) this;
    }

    public T setTitle(String title) {
        return setTitleAndStyle(title, true);
    }

    public T setTitleAndStyle(String title, boolean hasIcon) {
        // Passing false strips any icon set earlier, including one from setTitleIcon; true leaves
        // the title's current drawables as they are.
        if (!hasIcon) {
            tvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        tvTitle.setText(title);
        tvTitle.setVisibility(View.VISIBLE);
        tvBody.setTextSize(14);
        // With a title shown, the body text is left aligned.
        tvBody.setGravity(Gravity.LEFT | Gravity.START);
        return (T) this;
    }

    public T setTitleIcon(@DrawableRes int resID) {
        // The icon is drawn at its intrinsic size to the left of the title text and replaces any
        // compound drawables set earlier.
        Drawable left = ContextCompat.getDrawable(tvTitle.getContext(), resID);
        tvTitle.setCompoundDrawablesWithIntrinsicBounds(left, null, null, null);
        return (T) this;
    }

    public T setWindowBackground(Drawable drawable) {
        dialog.getWindow().setBackgroundDrawable(drawable);
        return (T) this;
    }

    public T setWindowBackgroundResource(@DrawableRes int resID) {
        dialog.getWindow().setBackgroundDrawableResource(resID);
        return (T) this;
    }

    public T setBodyView(View view) {
        // The container is cleared first, so each call leaves just the given view, laid out to
        // fill the width and wrap its height.
        layoutBody.removeAllViews();
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams
                .MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        layoutBody.addView(view);
        return (T) this;
    }

    public T setBodyText(CharSequence body) {
        tvBody.setText(body);
        return (T) this;
    }

    public T setBodyGravity(int gravity) {
        tvBody.setGravity(gravity);
        return (T) this;
    }

    public T setCancelButton(String cancel, final View.OnClickListener listener) {
        btnCancel.setText(cancel);
        // The click dismisses the dialog before the listener runs, and the listener is called
        // without a null check, so it must not be null.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                listener.onClick(view);
            }
        });
        btnCancel.setVisibility(View.VISIBLE);
        // Setting either button shows the top divider above the button row.
        topDivider.setVisibility(View.VISIBLE);
        return (T) this;
    }

    public T setCancelTextColor(@ColorInt int color) {
        btnCancel.setTextColor(color);
        return (T) this;
    }

    public T setConfirmButton(String confirm, final View.OnClickListener listener) {
        btnConfirm.setText(confirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                listener.onClick(view);
            }
        });
        btnConfirm.setVisibility(View.VISIBLE);
        topDivider.setVisibility(View.VISIBLE);
        return (T) this;
    }


    /** Told when the dialog has been shown (PopupManager shows it in its turn). */
    public app.dialog.ConfirmListener confirmListener;

    public T setOnConfirmListener(app.dialog.ConfirmListener listener) {
        this.confirmListener = listener;
        return (T) this;
    }

    public T setOnDismissListener(app.dialog.DismissListener listener) {
        addDismissListener(listener);
        return (T) this;
    }

    @Override
    public void onShow() {
        super.onShow();
        // Runs after the superclass has handled the show, and only when a confirm listener has
        // been set.
        if (confirmListener != null) {
            confirmListener.onConfirm();
        }
    }

    public interface ClickListener {
        void onClick(View view);
    }
}
