/*
 * Extends AlertDialogWrapper with one button, labelled from the sui_certain string by default,
 * which runs confirmListener and then dismisses the dialog on any click. Constructors taking a
 * Context cast it to FragmentActivity. hasTitle, true by default, sets a default top title. The
 * setters reach the SUIDialog directly, and button index 0 is the only one they address.
 */
package app.dialog;

import android.content.Context;
import android.text.method.MovementMethod;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.fragment.app.FragmentActivity;

import com.weltanix.ui.widget.dialog.SUIDialog;
import com.brisatix.ui.R;

public class SingleButtonDialog extends AlertDialogWrapper {

    public View.OnClickListener confirmListener;

    public  SingleButtonDialog(Context activity){
        this((FragmentActivity) activity);
    }

    public SingleButtonDialog(FragmentActivity activity) {
        this(activity, true);
    }

    public SingleButtonDialog(Context activity,boolean hasTitle){
        this((FragmentActivity)activity,hasTitle);
    }

    public SingleButtonDialog(FragmentActivity activity, boolean hasTitle) {
        super(activity);
        if (hasTitle) {
            setTitle("提示");
        }
        dialog.setButtonTexts(activity.getString(R.string.sui_certain));
        setDialogListener(new SUIDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(SUIDialog dialog, View view, int pos) {
                if (confirmListener != null) {
                    confirmListener.onClick(view);
                }
                // Dismissal happens even without a confirm listener, so the button always closes
                // the dialog.
                dialog.dismiss();
            }
        });
    }

    public SingleButtonDialog setIcon(@DrawableRes int iconRes) {
        dialog.setTopImageRes(iconRes);
        return this;
    }

    @Override
    public SingleButtonDialog setTitle(String title) {
        dialog.setTopMessage(title);
        return this;
    }

    /**
     * Does the same as showDialog() and always returns true.
     */
    public boolean show() {
        dialog.showDialog(activity.getSupportFragmentManager());
        return true;
    }

    public SingleButtonDialog setCustomView(View customView) {
        dialog.setMiddleView(customView);
        return this;
    }

    @Override
    public SingleButtonDialog setMessage(String message) {
        // The cast selects the CharSequence overload; without it this method would call itself.
        return setMessage((CharSequence) message);
    }

    public SingleButtonDialog setMessage(CharSequence message) {
        // A null message is shown as an empty string instead of being passed on.
        dialog.setMessage(message == null ? "" : message.toString());
        return this;
    }

    public SingleButtonDialog setGravity(int gravity) {
        dialog.setMessageGravity(gravity);
        return this;
    }
    /**
     * Sets the label of button 0 and the listener run before dismissal; with a null listener the
     * button just closes the dialog.
     */
    public SingleButtonDialog setConfirmButton(String text, View.OnClickListener listener) {
        dialog.setButtonText(text, 0);
        confirmListener = listener;
        return this;
    }

    public SingleButtonDialog setButtonColor(@ColorInt int color) {
        dialog.setButtonTextColor(color, 0);
        return this;
    }

    public SingleButtonDialog setHighlightColor(int color) {
        dialog.setHighlightColor(color);
        return this;
    }

    public SingleButtonDialog setMovementMethod(MovementMethod movementMethod) {
        dialog.setMovementMethod(movementMethod);
        return this;
    }

}
