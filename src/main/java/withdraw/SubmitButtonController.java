/*
 * Handles the submit button of the withdraw form. A tap reads the typed amount and the selected
 * mode and hands both to a subclass through onSubmit. buildConfirmDialog builds a two-button
 * dialog that shows an amount and a message. The mode view is read at click time and can be
 * replaced with setWithdrawModeView, so the selection current at the tap is used. bindSubmitClick
 * must be called before taps do anything.
 */
package withdraw;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.mvp.BaseRenneVelFragment;
import com.brisatix.rennevel.widget.FinanceWithdrawModeView;

import app.config4.AppConstants;
import app.dialog.TwoButtonDialog;

/**
 * 提交按钮管理
 */

public abstract class SubmitButtonController {
    public Button          btnSubmit;
    public FinanceWithdrawModeView withdrawModeView;
    public BaseRenneVelFragment     fragment;
    public EditText                etBalance;

    public SubmitButtonController(BaseRenneVelFragment fragment, Button btnSubmit, EditText etBalance, FinanceWithdrawModeView
            withdrawModeView) {
        this.fragment = fragment;
        this.btnSubmit = btnSubmit;
        this.etBalance = etBalance;
        this.withdrawModeView = withdrawModeView;
    }

    public void setWithdrawModeView(FinanceWithdrawModeView withdrawModeView) {
        this.withdrawModeView = withdrawModeView;
    }

    public void bindSubmitClick() {
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The amount is passed on as raw text, with no formatting or validation here, so
                // it may be empty or end in ".".
                String amount = getEtBalance(SubmitButtonController.this).getText().toString();
                // Falls back to mode 2 when no mode view is set, the same rule
                // AllWithdrawController uses. Otherwise getMode() must be non-null.
                int mode = getWithdrawModeView(SubmitButtonController.this) == null ? 2 : getWithdrawModeView(SubmitButtonController.this).getMode().getWithdraw_mode();
                onSubmit(amount, mode);
            }
        });
    }

    public abstract void onSubmit(String amount, int mode);

    /**
     * The fragment needs an activity, because getActivity() supplies both the inflater and the
     * dialog's context.
     */
    public TwoButtonDialog buildConfirmDialog(String value, String tip) {
        View dialogContent = ((LayoutInflater)fragment.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate
                (R.layout.dialog_withdraw_confirm_content, null);
        TextView tvBalance = (TextView)dialogContent.findViewById(com.beez.bayarlah.R.id.dialog_withdraw_confirm_content_amount);
        TextView tvMessage = (TextView)dialogContent.findViewById(com.beez.bayarlah.R.id.dialog_withdraw_confirm_content_tip);
        LinearLayout layoutBalance = (LinearLayout) dialogContent.findViewById(com.beez.bayarlah.R.id.dialog_withdraw_confirm_content_amount_layout);
        // A null or empty value hides the amount row. A non-empty value must parse as a double, or
        // parseDouble throws NumberFormatException.
        if (!TextUtils.isEmpty(value)) {
            tvBalance.setText(AppConstants.plainAmountFormat.format(Double.parseDouble(value)));
            layoutBalance.setVisibility(View.VISIBLE);
        } else {
            layoutBalance.setVisibility(View.GONE);
        }
        tvMessage.setText(tip);
        TwoButtonDialog dialog = new TwoButtonDialog(fragment.getActivity());
        dialog.setCustomView(dialogContent);
        // The dialog is returned without being shown.
        return dialog;
    }


    public static FinanceWithdrawModeView getWithdrawModeView(SubmitButtonController submitButtonController) {
        return submitButtonController.withdrawModeView;
    }

    public static EditText getEtBalance(SubmitButtonController submitButtonController) {
        return submitButtonController.etBalance;
    }
}
