/*
 * Builds an SMS code dialog with an input box, a get-code button that runs a 60-second resend
 * countdown, and optional cancel and confirm buttons. Tapping get-code shows the keyboard and
 * starts an RxJava interval on an IO thread. Each remaining-seconds value is delivered to the main
 * thread, where the button is greyed out and relabelled. Completion or error restores the button.
 * The subscription is kept in countdownTimer so release can dispose it, and the setters return
 * this so they can be chained once the views are bound.
 */
package com.brisatix.rennevel.widget.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.dialog.SilentDialogHandle;
import keyboard.KeyboardUtils;
import text.TextTranslator;

import butterknife.BindView;

import com.brisatix.rennevel.R;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;

public class SmsVerifyDialog extends SilentDialogHandle {
    @BindView(R.id.title)
    public TextView tvTitle;
    @BindView(R.id.content)
    public TextView tvContent;
    @BindView(R.id.input_sms)
    public EditText inputSms;
    @BindView(R.id.get_sms)
    public TextView tvGetSms;
    @BindView(R.id.cancel)
    public TextView btnCancel;
    @BindView(R.id.confirm)
    public TextView btnConfirm;
    @BindView(R.id.top_divider)
    public View topDivider;
    @BindView(R.id.bottom_divider)
    public View bottomDivider;
    @BindView(R.id.iv_sms_clear)
    public View ivSmsClear;
    /**
     * Holds the current countdown subscription; startCountdown replaces it on each run and release
     * disposes it.
     */
    public Disposable countdownTimer;

    public SmsVerifyDialog(Context context) {
        super(context, R.style.WBaseDialog);
    }

    // 已经过的秒数转换为剩余秒数
    public static Integer toSecondsLeft(Long elapsed) throws Exception {
        return 60 - elapsed.intValue();
    }

    @SuppressLint("SetTextI18n")
    public void startCountdown() {
        final int totalSeconds = 60; // 总时长

        // take(60) ends the stream after the sixtieth tick, which triggers onCountdownComplete;
        // observeOn puts every callback on the main thread, so they may touch views.
        countdownTimer = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(totalSeconds) // 发射 0~59 秒
                .map(aLong -> toSecondsLeft(aLong)) // 变成 60~1 秒
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        secondLeft -> showCountdown(secondLeft), // onNext

                        throwable -> onCountdownError(throwable), // onError

                        () -> onCountdownComplete(), // onComplete

                        disposable -> onCountdownSubscribed(disposable) // onSubscribe
                );
    }

    private void onCountdownSubscribed(Disposable disposable) throws Exception {
        // Disabling the button here keeps it from being tapped again while the countdown runs, so
        // a second timer is not started over the first.
        tvGetSms.setEnabled(false);
        tvGetSms.setTextColor(ContextCompat.getColor(context, R.color.sui_color_n5));
    }

    private void showCountdown(Integer secondLeft) throws Exception {
        TextTranslator.getInstance().setFormatText(tvGetSms, "(%d s)后重新发送", secondLeft);
        // Removing the background and enlarging the text marks the counting state; the complete
        // and error handlers restore size 12 and the rounded background.
        tvGetSms.setBackground(null);
        tvGetSms.setTextSize(15);
        tvGetSms.setTextColor(ContextCompat.getColor(context, R.color.sui_color_n5));
    }

    private void onCountdownError(Throwable throwable) throws Exception {
        // Same restoration as onCountdownComplete, so an interrupted countdown still leaves the
        // button usable again.
        TextTranslator.getInstance().setText(tvGetSms, context.getString(R.string.repeat_get_sms));
        tvGetSms.setTextSize(12);
        tvGetSms.setBackgroundResource(R.drawable.bg_cdc_tran_16);
        tvGetSms.setTextColor(ContextCompat.getColor(context, R.color.sui_color_b));
        tvGetSms.setEnabled(true);
    }

    private void onCountdownComplete() throws Exception {
        TextTranslator.getInstance().setText(tvGetSms, context.getString(R.string.repeat_get_sms));
        tvGetSms.setTextSize(12);
        tvGetSms.setBackgroundResource(R.drawable.bg_cdc_tran_16);
        tvGetSms.setTextColor(ContextCompat.getColor(context, R.color.sui_color_b));
        tvGetSms.setEnabled(true);
    }

    public SmsVerifyDialog setTitle(String title) {
        tvTitle.setText(title);
        return this;
    }

    public SmsVerifyDialog setContent(String content) {
        tvContent.setText(content);
        return this;
    }

    public SmsVerifyDialog setGetSmsClickListener(View.OnClickListener clickListener) {
        // The keyboard is raised and the countdown started before the caller's listener runs, so
        // the button is already disabled when that listener fires; a null listener still gets the
        // keyboard and countdown.
        tvGetSms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.showKeyboard(inputSms);
                startCountdown();
                if (clickListener != null)
                    clickListener.onClick(v);
            }
        });
        return this;
    }

    public SmsVerifyDialog setInputHint(String hint) {
        inputSms.setHint(hint);
        return this;
    }

    /**
     * Returns the raw text, possibly empty, with no trimming or validation.
     */
    public String getInputText() {
        return inputSms.getText().toString();
    }

    public SmsVerifyDialog setCancelButton(String text, View.OnClickListener clickListener) {
        btnCancel.setText(text);
        // A null listener is tolerated, and the click then does nothing; the button and the top
        // divider become visible only once this is called.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null)
                    clickListener.onClick(v);
            }
        });
        btnCancel.setVisibility(View.VISIBLE);
        topDivider.setVisibility(View.VISIBLE);
        return this;
    }

    public SmsVerifyDialog setConfirmButton(String text, View.OnClickListener clickListener) {
        btnConfirm.setText(text);
        // Unlike the cancel button, the listener is set directly, so passing null removes any
        // click handling.
        btnConfirm.setOnClickListener(clickListener);
        btnConfirm.setVisibility(View.VISIBLE);
        topDivider.setVisibility(View.VISIBLE);
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_device_sms;
    }

    @Override
    public void release() {
        KeyboardUtils.hideKeyboard(inputSms);
        // Disposing before super.release stops further ticks from reaching tvGetSms after
        // teardown; the checks cover a countdown that never started or was already disposed.
        if (countdownTimer != null && !countdownTimer.isDisposed()) {
            countdownTimer.dispose();
        }
        super.release();
    }

    @Override
    public void setupViews() {
        super.setupViews();
        // Outside taps are ignored so an entered code is not lost by accident.
        dialog.setCanceledOnTouchOutside(false);

        inputSms.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon shows only while the box has text, so it hides again after
                // clearInput empties it.
                ivSmsClear.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        ivSmsClear.setOnClickListener(v -> {
            clearInput(v);
        });

        TextTranslator.getInstance().setText(tvGetSms, "获取验证码");
        // A later setInputHint call overrides this translated default hint.
        inputSms.setHint(TextTranslator.getInstance().getString(dialog.getContext(), R.string.hint_input_sms));
    }

    private void clearInput(View view) {
        inputSms.setText("");
    }

    @Override
    public void updateDividers() {
        // The bottom divider is only ever switched on here, when the cancel button is shown,
        // before the base class adjusts the rest.
        if (btnCancel.getVisibility() == View.VISIBLE) {
            bottomDivider.setVisibility(View.VISIBLE);
        }
        super.updateDividers();
    }
}
