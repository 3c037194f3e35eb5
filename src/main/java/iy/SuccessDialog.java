package iy;

import android.content.Context;

import com.brisatix.ui.dialog.BaseDialog;

/**
 * The app's standard dialog, shown to tell of a finished action (icon, title and body).
 */
public class SuccessDialog extends BaseDialog<SuccessDialog> {

    public SuccessDialog(Context context) {
        super(context);
    }
}
