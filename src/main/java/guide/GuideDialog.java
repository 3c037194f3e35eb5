package guide;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import app.glide.ImageLoader;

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

    /** The dialog's own layout (ad and guide images): same as setContentLayout. */
    public void setLayout(int layoutId) {
        setContentLayout(layoutId);
    }

    public Context getDialogContext() {
        return hostActivity;
    }

    public void setClickListener(int id, View.OnClickListener listener) {
        setViewClickListener(id, listener);
    }

    /** Shows the image of a url in the ImageView of the id. */
    public void setImage(int id, String url) {
        ImageLoader.loadObjectNoPlaceholder((ImageView) findViewById(id), url);
    }

    public void setImage(int id, int resId) {
        ((ImageView) findViewById(id)).setImageResource(resId);
    }

    public void showDialog() {
        display();
    }

    public void dismissDialog() {
        close();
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
