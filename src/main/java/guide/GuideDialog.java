package guide;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

/**
 * Base of the agreement dialogs shown over an activity (privacy consent, service agreements,
 * upgraded protocol): a centred dialog that only its own buttons close.
 */
public class GuideDialog extends Dialog {
    public final Activity hostActivity;

    public GuideDialog(Activity context) {
        super(context);
        this.hostActivity = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public Context getHostContext() {
        return hostActivity;
    }

    public void setContentLayout(int layoutId) {
        setContentView(layoutId);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public View findView(int id) {
        return findViewById(id);
    }

    public void setViewClickListener(int id, View.OnClickListener listener) {
        findViewById(id).setOnClickListener(listener);
    }

    public void setOnClickListener(int id, View.OnClickListener listener) {
        setViewClickListener(id, listener);
    }

    public void setViewText(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }

    public void setText(int id, String text) {
        setViewText(id, text);
    }

    /**
     * Shows the dialog unless its activity is finishing; true when it is shown.
     */
    public boolean display() {
        if (hostActivity.isFinishing()) {
            return false;
        }
        show();
        return true;
    }

    public void close() {
        if (isShowing()) {
            dismiss();
        }
    }
}
