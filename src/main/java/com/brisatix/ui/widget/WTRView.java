/*
 * Form row with a text label, an optional lower line, and either a radio button or a switch on the
 * right. The buttonType attribute decides which control is shown and wired. Every later method
 * branches on buttonType to act on that control. When a CheckListener is set, a click on the
 * control can mirror its state through setCheck, and then reports the state to the listener and to
 * Analytics.
 */
package com.brisatix.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.analytics.Analytics;

import com.brisatix.ui.R;

import form.FormItemView;

/**
 * 左侧文字加右侧单选按钮view
 */
public class WTRView extends RelativeLayout implements FormItemView {

    /**
     * Values of the buttonType attribute; any value other than TYPE_SWITCH is handled as radio.
     */
    public final static int TYPE_RADIO = 0;
    public final static int TYPE_SWITCH = 1;

    @BindView(R.id.widget_tr_view_text)
    public TextView tvText;
    @BindView(R.id.widget_tr_view_left_lower_text)
    public TextView tvLeftLowerText;
    @BindView(R.id.widget_tr_view_radio)
    public RadioButton mRadioButton;
    @BindView(R.id.widget_tr_view_switch)
    public Switch mSwitch;

    /**
     * Only initSwitch changes this, so a row without a switch type stays radio for every branch.
     */
    public int buttonType = TYPE_RADIO;
    /**
     * When true, clicks still report the new state but skip setCheck and its analytics event.
     */
    public boolean actionOnly;
    public CheckListener checkListener;

    public WTRView(Context context) {
        this(context, null);
    }

    public static CheckListener getCheckListener(WTRView view) {
        return view.checkListener;
    }

    public static boolean isActionOnly(WTRView view) {
        return view.actionOnly;
    }

    public WTRView(Context context, AttributeSet attrs) {
        super(context, attrs);

        View contentView = ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.widget_tr_view, this, true);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.brisatix);

        ButterKnife.bind(contentView);
        // Without the buttonType attribute neither initializer runs, so no click handler is
        // attached to either control here.
        if (typedArray.hasValue(R.styleable.brisatix_buttonType)) {
            if (typedArray.getInt(R.styleable.brisatix_buttonType, 0) == TYPE_SWITCH) {
                initSwitch();
            } else {
                initRadioButton();
            }
        }

        if (typedArray.hasValue(R.styleable.brisatix_leftText)) {
            String leftText = typedArray.getString(R.styleable.brisatix_leftText);
            tvText.setText(leftText);
        }
        if (typedArray.hasValue(R.styleable.brisatix_leftLowerText)) {
            String leftLowerText = typedArray.getString(R.styleable.brisatix_leftLowerText);
            setLeftLowerText(leftLowerText);
        }

        typedArray.recycle();
    }

    public final void initRadioButton() {
        mRadioButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                RadioButton buttonView = (RadioButton) view;
                // With no CheckListener a click changes the control, but nothing is reported or
                // logged.
                if (checkListener != null) {
                    if (!isActionOnly(WTRView.this)) {
                        // The control has already changed state when onClick runs, so setCheck
                        // sets the same state again and logs it.
                        setCheck(buttonView.isChecked());
                    }
                    checkListener.onCheck(buttonView.isChecked());
                    Analytics.getInstance().getTracker().onSwitch(tvText.getText(), buttonView.isChecked());
                }
            }
        });
    }

    /**
     * Hides the radio, shows the switch and wires it the same way as initRadioButton.
     */
    public final void initSwitch() {
        buttonType = TYPE_SWITCH;
        mSwitch.setVisibility(View.VISIBLE);
        mRadioButton.setVisibility(View.GONE);
        mSwitch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Switch buttonView = (Switch) view;
                if (checkListener != null) {
                    if (!isActionOnly(WTRView.this)) {
                        setCheck(buttonView.isChecked());
                    }
                    checkListener.onCheck(buttonView.isChecked());
                    Analytics.getInstance().getTracker().onSwitch(tvText.getText(), buttonView.isChecked());
                }
            }
        });
    }

    public boolean isChecked() {
        return buttonType != TYPE_SWITCH ? mRadioButton.isChecked() : mSwitch.isChecked();
    }

    public void enable() {
        if (buttonType != TYPE_SWITCH) {
            mRadioButton.setEnabled(true);
        } else {
            mSwitch.setEnabled(true);
        }
    }

    public void disable() {
        if (buttonType != TYPE_SWITCH) {
            mRadioButton.setEnabled(false);
        } else {
            mSwitch.setEnabled(false);
        }
    }

    public void setActionOnly(boolean actionOnly) {
        this.actionOnly = actionOnly;
    }

    /**
     * Logs 0 for checking and 1 for unchecking before changing the control, e.g. setCheck(true)
     * logs 0. setChecked does not run the click handlers, so the CheckListener is not told.
     */
    public void setCheck(boolean check) {
        if (buttonType != TYPE_SWITCH) {
            Analytics.getInstance().getTracker().onClick(mRadioButton, !check ? 1 : 0, tvText.getText());
            mRadioButton.setChecked(check);
        } else {
            Analytics.getInstance().getTracker().onClick(mSwitch, !check ? 1 : 0, tvText.getText());
            mSwitch.setChecked(check);
        }
    }

    /**
     * Also greys the label to rgb(208, 208, 208) when not clickable and sets it to black
     * otherwise. setImgRadioClickable changes only the control.
     */
    public void setCheckable(boolean clickable) {
        if (buttonType != TYPE_SWITCH) {
            mRadioButton.setClickable(clickable);
        } else {
            mSwitch.setClickable(clickable);
        }
        if (clickable) {
            tvText.setTextColor(getResources().getColor(R.color.black));
        } else {
            tvText.setTextColor(Color.rgb(0xd0, 0xd0, 0xd0));
        }
    }

    public void setImgRadioClickable(boolean clickable) {
        if (buttonType != TYPE_SWITCH) {
            mRadioButton.setClickable(clickable);
        } else {
            mSwitch.setClickable(clickable);
        }
    }

    /**
     * Null or empty text hides the lower line instead of showing it blank.
     */
    public void setLeftLowerText(String leftLowerText) {
        if (!TextUtils.isEmpty(leftLowerText)) {
            tvLeftLowerText.setText(leftLowerText);
            tvLeftLowerText.setVisibility(VISIBLE);
        } else {
            tvLeftLowerText.setVisibility(GONE);
        }
    }

    public void setOnCheckListener(CheckListener checkListener) {
        this.checkListener = checkListener;
    }

    public void setText(String text) {
        tvText.setText(text);
    }

    public interface CheckListener {
        void onCheck(boolean checked);
    }
}
