package app.dialog;

import android.content.Context;
import android.view.View;

import com.brisatix.ui.dialog.BaseDialog;

/** The common dialog (title, message or custom body, cancel and confirm buttons) built in a chain. */
public class DialogBuilder extends BaseDialog<DialogBuilder> {

    public DialogBuilder(Context context) {
        super(context);
    }

    public DialogBuilder setMessage(CharSequence message) {
        return setBodyText(message);
    }

    public DialogBuilder setContent(CharSequence content) {
        return setBodyText(content);
    }

    public DialogBuilder setCustomView(View view) {
        return setBodyView(view);
    }

    public DialogBuilder setContentGravity(int gravity) {
        return setBodyGravity(gravity);
    }

    public DialogBuilder setPositiveButton(String text, View.OnClickListener listener) {
        return setConfirmButton(text, listener);
    }

    public DialogBuilder setNegativeButton(String text, View.OnClickListener listener) {
        return setCancelButton(text, listener);
    }

    /** A plain alert: one confirm button that closes it. */
    public DialogBuilder asAlert() {
        return setConfirmButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }
}
