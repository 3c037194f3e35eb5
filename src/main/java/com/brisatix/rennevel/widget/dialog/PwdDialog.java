package com.brisatix.rennevel.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.brisatix.rennevel.R;
import com.brisatix.ui.widget.passwordedittext.RectPasswordView;

/**
 * Asks for the merchant's (or boss's) payment password over an amount: the caller listens to the
 * password view for a complete entry, may hide or handle the forgot-password link, and dismisses
 * the dialog itself. The close icon dismisses it.
 */
public class PwdDialog extends Dialog {

    private final TextView forgotView;
    private final TextView amountView;
    private final RectPasswordView passwordView;

    public PwdDialog(Context context) {
        super(context, R.style.WBaseDialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_refund_boss_password_input);
        forgotView = findViewById(R.id.dialog_refund_boss_forgot);
        amountView = findViewById(R.id.dialog_refund_boss_password_amount);
        passwordView = findViewById(R.id.dialog_refund_boss_password_input);
        findViewById(R.id.dialog_refund_boss_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /** The dialog of a web page's request: the amount row only when showAmount, and the page's tip as the prompt when given. */
    public PwdDialog(Context context, boolean showAmount, String tip) {
        this(context);
        findViewById(R.id.ll_pwd_dialog_amount).setVisibility(showAmount ? View.VISIBLE : View.GONE);
        if (tip != null && !tip.isEmpty()) {
            ((TextView) findViewById(R.id.dialog_refund_boss_prompt)).setText(tip);
        }
    }

    public TextView getForgotView() {
        return forgotView;
    }

    public RectPasswordView getPasswordView() {
        return passwordView;
    }

    public void setAmount(CharSequence amount) {
        amountView.setText(amount);
    }
}
