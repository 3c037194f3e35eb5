/*
 * Manages the amount field of a withdraw form. It limits what can be typed, resizes the text, asks
 * a subclass for a fee when the selected mode is 1, and enables the submit button according to the
 * text. bindInputFilters installs both an InputFilter and a TextWatcher. The watcher's
 * afterTextChanged drives checkAmount, which hands the amount in hundredths to onAmountValid.
 * showFee then writes a formatted fee into the mode view. The mode view is shared state that
 * setWithdrawModeView can swap.
 */
package withdraw;

import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.brisatix.rennevel.widget.FinanceWithdrawModeView;

import app.config4.AppConstants;
import text.TextTranslator;
import ui.button.ButtonEnabler;
import amount.AmountFormatter;

/**
 * 金额输入管理
 */
public abstract class AmountInputController {

    public EditText etBalance;
    public FinanceWithdrawModeView withdrawModeView;
    public Button    btnSubmit;

    public AmountInputController(EditText etBalance, FinanceWithdrawModeView withdrawModeView, Button btnSubmit) {
        this.etBalance = etBalance;
        this.withdrawModeView = withdrawModeView;
        this.btnSubmit = btnSubmit;
    }


    public void bindInputFilters() {
        // setFilters takes the whole array, so any filters already set on the field are replaced
        // by this single one.
        etBalance.setFilters(new InputFilter[]{ new InputFilter() {
            @Override
            public CharSequence filter(CharSequence charSequence, int start, int end, Spanned spanned, int dStart, int dEnd) {
                // An empty source is a deletion, and it is always let through unchanged.
                if (!TextUtils.isEmpty(charSequence)) {
                    //空内容时输入小数点补为"0."
                    if (".".equals(charSequence.toString()) && (spanned.length() == 0)) {
                        // Typing "." into an empty field yields "0.", so the text never starts
                        // with a dot.
                        return "0.";
                    }
                    //续写数字
                    if (spanned.toString().contains(".")) {//已存在小数点
                        // A second dot is refused; a dot that replaces the selected one is not.
                        if (charSequence.toString().contains(".") && (spanned.toString().indexOf(".") < dStart || spanned.toString().indexOf(".") >= dEnd)) {
                            // Example: with text "1.5" and the caret at 3, typing "." gives
                            // dStart=dEnd=3. The dot index 1 is below 3, so the new dot is
                            // dropped.
                            return "";
                        }
                        if (spanned.length() - spanned.toString().indexOf(".") > 2) {//小数点后只能输入两位
                            if (dStart > spanned.toString().indexOf(".")) {//小数位之前的可以修改
                                // Example: "3.14" has length 4 and its dot at index 1, and 4-1=3
                                // is greater than 2. A digit typed at dStart 4 is dropped, while
                                // one typed at dStart 0 is still accepted.
                                charSequence = "";

                            }
                        }
                    }

                }

                return charSequence;
            }
        } });
        etBalance.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // When the field is empty, the text gets the smaller size and the fee label is
                // cleared, and checkAmount is not called.
                if (editable.length() == 0) {
                    getEtBalance(AmountInputController.this).setTextSize(18);
                    if (getWithdrawModeView(AmountInputController.this) != null) {
                        getWithdrawModeView(AmountInputController.this).setMinFee("");
                    }
                } else {
                    getEtBalance(AmountInputController.this).setTextSize(32);
                    checkAmount();
                }
                // This runs on every change, empty or not, so the button state always follows the
                // current text.
                updateSubmitButton();
            }
        });
    }

    /**
     * 获取手续费
     */
    public void checkAmount() {
        // Without a mode view there is no mode to price, so no fee is requested.
        if (withdrawModeView == null) {
            return;
        }
        //获取手续费
        if (withdrawModeView.getMode() != null && withdrawModeView.getMode().getWithdraw_mode() == 1 && !etBalance.getText().toString().endsWith(".")) {
            if (!TextUtils.isEmpty(etBalance.getText().toString())) {
                // Converts the text to hundredths: "12.5" gives 1250.0, which is sent as "1250".
                // The product is rounded to the nearest whole hundredth.
                Double amount = Double.parseDouble(etBalance.getText().toString()) * 100;
                // A zero amount such as "0" or "0.00" clears the fee label instead of requesting a
                // fee.
                if (amount == 0) {
                    withdrawModeView.setMinFee("");
                    return;
                }
                String amountStr = String.valueOf(Math.round(amount));
                onAmountValid(amountStr, withdrawModeView.getMode().getWithdraw_mode());
            }
        }
    }

    public void setBalance(String balance) {
        // balance must parse as a double. The formatted text replaces whatever was typed, and if
        // bindInputFilters has run, the watcher fires and may request a fee.
        etBalance.setText(AppConstants.plainAmountFormat.format(Double.parseDouble(balance)));
        // Moves the caret to the end so that further typing appends.
        etBalance.setSelection(etBalance.getText().length());
        updateSubmitButton();
    }

    public void setWithdrawModeView(FinanceWithdrawModeView withdrawModeView) {
        this.withdrawModeView = withdrawModeView;
    }

    public abstract void onAmountValid(String amount, int mode);

    public void updateSubmitButton() {
        ButtonEnabler.enableIfPositive(etBalance.getText().toString(), btnSubmit);
    }

    public void showFee(long fee) {
        // Does nothing unless the selected mode is 1, the only mode checkAmount requests a fee
        // for. Unlike checkAmount, this method does not tolerate a null withdrawModeView.
        if (withdrawModeView.getMode().getWithdraw_mode() == 1) {
            // fee is turned into a string, formatted by AmountFormatter, and inserted into the
            // translated label template.
            String feeStr = AmountFormatter.format(String.valueOf(fee));
            withdrawModeView.setMinFee(String.format(TextTranslator.getInstance().style("手续费:%s元"), feeStr));
            // The fee label is hidden while getRemainder_number() is above zero, and shown when it
            // is zero or less.
            withdrawModeView.getTvMinFee().setVisibility(withdrawModeView.getMode().getRemainder_number() > 0 ? View.GONE : View.VISIBLE);
        }
    }

    public static EditText getEtBalance(AmountInputController amountInputController) {
        return amountInputController.etBalance;
    }

    public static FinanceWithdrawModeView getWithdrawModeView(AmountInputController amountInputController) {
        return amountInputController.withdrawModeView;
    }
}
