/*
 * Extends AlertDialogWrapper with a cancel button at position 0 and a confirm button at position
 * 1, labelled from sui_cancel and sui_certain. Its dialogListener calls the listener matching the
 * clicked position, if one is set, then dismisses the dialog on every click. Context constructors
 * cast to FragmentActivity, and hasTitle, true by default, sets a default top title.
 */
package app.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.fragment.app.FragmentActivity;

import com.weltanix.ui.widget.dialog.SUIDialog;
import com.brisatix.ui.R;

public class TwoButtonDialog extends AlertDialogWrapper {

    public View.OnClickListener cancelListener;
    public View.OnClickListener confirmListener;

    public TwoButtonDialog(Context context){
        this((FragmentActivity) context);
    }

    public TwoButtonDialog(Context context,boolean isTitle){
        this((FragmentActivity) context,isTitle);
    }

    public TwoButtonDialog(FragmentActivity activity) {
        this(activity, true);
    }

    public TwoButtonDialog(FragmentActivity activity, boolean hasTitle) {
        super(activity);
        if (hasTitle) {
            setTitle("提示");
        }
        dialog.setButtonTexts(activity.getString(R.string.sui_cancel), activity.getString(R.string.sui_certain));
        setDialogListener(new SUIDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(SUIDialog dialog, View view, int pos) {
                // Positions other than 0 and 1 run no listener but still dismiss the dialog.
                if (pos == 0 && cancelListener != null) {
                    cancelListener.onClick(view);
                } else if (pos == 1 && confirmListener != null) {
                    confirmListener.onClick(view);
                }
                dialog.dismiss();
            }
        });
    }

    public TwoButtonDialog setIcon(@DrawableRes int iconRes) {
        dialog.setTopImageRes(iconRes);
        return this;
    }

    @Override
    public TwoButtonDialog setTitle(String title) {
        dialog.setTopMessage(title);
        return this;
    }

    public boolean show() {
        dialog.showDialog(activity.getSupportFragmentManager());
        return true;
    }

    public TwoButtonDialog setCustomView(View customView) {
        dialog.setMiddleView(customView);
        return this;
    }

    public TwoButtonDialog setMessage(CharSequence message) {
        // message must be non-null, since toString() is called on it directly.
        dialog.setMessage(message.toString());
        return this;
    }

    @Override
    public TwoButtonDialog setMessage(String message) {
        // The cast picks the CharSequence overload, avoiding a call back into this method.
        return setMessage((CharSequence) message);
    }

    public TwoButtonDialog setGravity(int gravity) {
        dialog.setMessageGravity(gravity);
        return this;
    }

    /**
     * Index 0 matches the cancel label set in the constructor.
     */
    public TwoButtonDialog setCancelButton(String text, View.OnClickListener listener) {
        dialog.setButtonText(text, 0);
        cancelListener = listener;
        return this;
    }

    /**
     * Changes only the confirm label; any confirmListener already set is kept.
     */
    public TwoButtonDialog setConfirmText(String text) {
        dialog.setButtonText(text, 1);
        return this;
    }

    public TwoButtonDialog setConfirmButton(String text, View.OnClickListener listener) {
        dialog.setButtonText(text, 1);
        confirmListener = listener;
        return this;
    }

    /**
     * Colours only the confirm button at index 1; the cancel button keeps its colour.
     */
    public TwoButtonDialog setButtonColor(@ColorInt int color) {
        dialog.setButtonTextColor(color, 1);
        return this;
    }

}
