/*
 * Maps the message, content, positive and negative setters onto BaseDialog's body-text, confirm
 * and cancel setters, returning the builder type so calls chain.
 */
package dialog;

import android.content.Context;
import android.view.View;

import com.brisatix.ui.dialog.BaseDialog;

/** The common dialog with a positive and a negative button. */
public class ConfirmDialogBuilder extends BaseDialog<ConfirmDialogBuilder> {

    public ConfirmDialogBuilder(Context context) {
        super(context);
    }

    /**
     * Same effect as setContent: both pass the text to setBodyText.
     */
    public ConfirmDialogBuilder setMessage(CharSequence message) {
        return setBodyText(message);
    }

    public ConfirmDialogBuilder setContent(CharSequence content) {
        return setBodyText(content);
    }

    /**
     * The positive button is BaseDialog's confirm button and the negative one its cancel button.
     */
    public ConfirmDialogBuilder setPositiveButton(String text, View.OnClickListener listener) {
        return setConfirmButton(text, listener);
    }

    public ConfirmDialogBuilder setNegativeButton(String text, View.OnClickListener listener) {
        return setCancelButton(text, listener);
    }
}
