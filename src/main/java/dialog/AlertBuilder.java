package dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.brisatix.ui.dialog.BaseDialog;

/**
 * An alert with a title, a text and up to two buttons (the update prompt). The positive button
 * leaves the alert open, so its listener decides whether to dismiss it; cancelable says whether
 * the back key closes it.
 */
public class AlertBuilder extends BaseDialog<AlertBuilder> {

    public AlertBuilder(Activity activity, boolean cancelable) {
        super(activity);
        setCancelable(cancelable);
    }

    /** The text, one line for each entry (the update's notes). */
    public AlertBuilder setContent(String[] lines) {
        return setBodyText(lines == null ? "" : TextUtils.join("\n", lines));
    }

    public AlertBuilder setPositiveButton(String text, View.OnClickListener listener) {
        btnConfirm.setText(text);
        btnConfirm.setOnClickListener(listener);
        btnConfirm.setVisibility(View.VISIBLE);
        topDivider.setVisibility(View.VISIBLE);
        return this;
    }

    public AlertBuilder setNegativeButton(String text, View.OnClickListener listener) {
        return setCancelButton(text, listener);
    }

    public AlertBuilder hideNegativeButton() {
        btnCancel.setVisibility(View.GONE);
        return this;
    }
}
