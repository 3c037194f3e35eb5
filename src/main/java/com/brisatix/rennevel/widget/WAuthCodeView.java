/*
 * Input row for a verification code, with a label, a text field, a clear button and a send button.
 * Tapping send, at most once per 500 ms, asks the SentListener to send the code. Only when the
 * listener calls back does a one-second countdown start; it disables the button and shows the
 * seconds left, then re-enables it as 重新获取. Styling comes from XML attributes read once in the
 * constructor, and countdownSeconds sets the countdown length. The running countdown is kept so it
 * can be disposed when the view leaves the window.
 */
package com.brisatix.rennevel.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.SystemClock;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.brisatix.refactoring.R;
import com.brisatix.refactoring.databinding.WidgetAuthCodeBinding;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;

import form.FormItemView;

import app.build.ValueCallback2;

import app.resource.ScreenUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.annotations.NonNull;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import logging.Logger;

/**
 * app 通用验证码
 */

public class WAuthCodeView extends RelativeLayout implements FormItemView {

    public interface SentListener {
        void onSent(ValueCallback2 callback);
    }

    /**
     * Minimum gap in milliseconds between two accepted taps on the send button.
     */
    public static final int CLICK_INTERVAL = 500;

    /**
     * Can be overridden by the maxTime attribute, and is read each time a countdown starts.
     */
    public int countdownSeconds = 60;

    public long lastClickTime = 0L;

    public WidgetAuthCodeBinding binding;

    public SentListener sentListener;

    private Disposable countdownDisposable;

    public WAuthCodeView(Context context) {
        // Delegates to the attribute constructor so the layout is always inflated.
        this(context, null);
    }

    public WAuthCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = WidgetAuthCodeBinding.inflate(inflater, this, true);

        // With attrs null, as from the one-argument constructor, this yields no values and every
        // hasValue check below is false.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.brisatix);
        String textLeft = typedArray.getString(R.styleable.brisatix_leftText);
        String textRight = typedArray.getString(R.styleable.brisatix_rightText);
        if (typedArray.hasValue(R.styleable.brisatix_android_hint)) {
            String hint = typedArray.getString(R.styleable.brisatix_android_hint);
            binding.widgetAuthCodeValue.setHint(hint);
        }
        // Puts the cursor at the end of any text already in the field.
        binding.widgetAuthCodeValue.setSelection(binding.widgetAuthCodeValue.getText().toString().length());
        int textLeftColor = typedArray.getColor(R.styleable.brisatix_leftTextColor, 0);
        // A colour of 0 is treated as unset, so a fully transparent label colour cannot be chosen.
        if (textLeftColor != 0) {
            binding.widgetAuthCodeLabel.setTextColor(textLeftColor);
        }
        if (typedArray.hasValue(R.styleable.brisatix_android_inputType)) {
            int inputtype = typedArray.getInteger(R.styleable.brisatix_android_inputType,0);
            binding.widgetAuthCodeValue.setInputType(inputtype);
        }
        if (typedArray.hasValue(R.styleable.brisatix_android_maxLength)) {
            int maxLength = typedArray.getInt(R.styleable.brisatix_android_maxLength,0);
            // Replaces any filters the field already had with this single length limit.
            binding.widgetAuthCodeValue.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        if (typedArray.hasValue(R.styleable.brisatix_maxTime)) {
            int maxTime = typedArray.getInt(R.styleable.brisatix_maxTime,60);
            this.countdownSeconds = maxTime;
        }
        setLeftText(textLeft);
        // The rightText attribute becomes the field's initial text, not a separate label.
        setRightText(textRight);

        typedArray.recycle();

        // 发送按钮
        binding.widgetAuthCodeSent.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                long nowTime = SystemClock.elapsedRealtime();
                // elapsedRealtime is used so that changes to the wall clock do not affect the gap.
                if (nowTime - lastClickTime > CLICK_INTERVAL) {
                    lastClickTime = nowTime;
                    onSendClicked();
                }

            }
        });

        // 焦点
        binding.widgetAuthCodeValue.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    updateClearVisibility(getText());
                } else {
                    // Losing focus hides the clear button with GONE, while empty text only makes
                    // it INVISIBLE.
                    binding.widgetAuthCodeClear.setVisibility(GONE);
                }
            }
        });
        // 输入
        binding.widgetAuthCodeValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // This sees the old text, so afterTextChanged below sets the final state from the
                // new text.
                updateClearVisibility(s.toString());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearVisibility(s.toString());
            }
        });
        // 清除
        binding.widgetAuthCodeClear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing goes through the text watcher, which then makes the clear button
                // invisible.
                binding.widgetAuthCodeValue.setText("");
            }
        });

    }

    public void addTextWatcher(TextWatcher textWatcher) {
        binding.widgetAuthCodeValue.addTextChangedListener(textWatcher);
    }

    public EditText getEditText() {
        return binding.widgetAuthCodeValue;
    }

    public String getText() {
        return binding.widgetAuthCodeValue.getText().toString();
    }

    public final void updateClearVisibility(String text) {
        if (text.length() > 0) {
            binding.widgetAuthCodeClear.setVisibility(VISIBLE);
        } else {
            binding.widgetAuthCodeClear.setVisibility(INVISIBLE);
        }
    }

    public int getTextLength() {
        return binding.widgetAuthCodeValue.getText().length();
    }

    /**
     * 可提供发送验证码的回调，回调结果由业务决定，
     */
    public void onSendClicked() {
        if (sentListener != null) {
            // The result value is ignored; calling onResult at all starts the countdown. A
            // listener that never calls back leaves the button enabled.
            sentListener.onSent(new ValueCallback2() {
                @Override
                public void onResult(Object result) {
                    startCountdown();
                }
            });
        }
    }

    /**
     * 开始倒计时，结束后恢复发送按钮
     */
    public void startCountdown() {

        // The button text is left as it is here and is replaced by the first tick.
        setSendEnabled(false);

        countdownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)  // 间隔为1秒
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Long, Integer>() {
                    @Override
                    public Integer apply(@NonNull Long aLong) throws Exception {
                        return countdownSeconds - aLong.intValue();
                    }
                })
                .take(countdownSeconds) // 将总时长以秒为单位分割
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer s) throws Exception {
                        binding.widgetAuthCodeSent.setText(String.format("(%ds)后重新发送", s));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // 记录
                        Logger.error(throwable);
                        // An error also re-enables the button so it is not left disabled.
                        setSendEnabled(true);
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        setSendEnabled(true);
                    }
                });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Disposing stops further ticks, so the completion action does not run and the button is
        // restored here instead.
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
            // Restores the button so a re-attached view is not left locked.
            setSendEnabled(true);
        }
    }

    public void setOnSentListener(SentListener sentListener) {
        this.sentListener = sentListener;
    }

    public void setLeftText(String text) {
        binding.widgetAuthCodeLabel.setText(text);
    }

    public void setRightText(String text) {
        binding.widgetAuthCodeValue.setText(text);
        if (!TextUtils.isEmpty(text))
            binding.widgetAuthCodeValue.setSelection(binding.widgetAuthCodeValue.getText().length());
    }

    /**
     * Enabled means text 重新获取, 15 dp side padding and 12 sp text. Disabled means a plain
     * background, 15 sp text and no padding, with the text left for the countdown to fill.
     */
    private void setSendEnabled(boolean enabled) {
        if (enabled) {
            binding.widgetAuthCodeSent.setText("重新获取");
            binding.widgetAuthCodeSent.setEnabled(true);
            binding.widgetAuthCodeSent.setBackgroundResource(R.drawable.sui_btn_s_dark_bg_16_selector);
            binding.widgetAuthCodeSent.setTextColor(ContextCompat.getColor(getContext(), R.color.sui_color_b));
            binding.widgetAuthCodeSent.setTextSize(12);
            binding.widgetAuthCodeSent.setPadding(ScreenUtils.dpToPxTruncated(getContext(),15),0, ScreenUtils.dpToPxTruncated(getContext(),15),0);

        } else {
            binding.widgetAuthCodeSent.setEnabled(false);
            binding.widgetAuthCodeSent.setBackgroundResource(R.color.sui_color_w);
            binding.widgetAuthCodeSent.setTextColor(ContextCompat.getColor(getContext(), R.color.sui_color_n5));
            binding.widgetAuthCodeSent.setTextSize(15);
            binding.widgetAuthCodeSent.setPadding(0,0,0,0);
        }
    }
}
