/*
 * Labelled password field with a show/hide toggle and a clear button, inflated from a generated
 * binding. The constructor first applies XML attributes: label, initial value, label colour, hint,
 * max length and input type. It then installs focus, text and click listeners that keep the clear
 * button visible only while there is content and switch between masked and plain text. Shown text
 * is styled through TextTranslator, and getText returns the trimmed value.
 */
package com.brisatix.rennevel.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.brisatix.refactoring.R;
import com.brisatix.refactoring.databinding.WidgetPasswordViewBinding;

import text.TextTranslator;

import form.FormItemView;

public class WPasswordView extends RelativeLayout implements FormItemView {
    public WidgetPasswordViewBinding binding;
    /**
     * Tracks the toggle state; the display click flips it and then picks the icon and
     * transformation from the new value.
     */
    public boolean passwordVisible = false;

    public static void refreshCloseVisibility(WPasswordView view, String content) {
        view.updateCloseVisibility(content);
    }

    public static WidgetPasswordViewBinding getBinding(WPasswordView view) {
        return view.binding;
    }

    public static boolean isPasswordVisible(WPasswordView view) {
        return view.passwordVisible;
    }

    /**
     * Only sets the flag and returns the argument; the icon and transformation stay as they are
     * until the next toggle click, which flips from this value.
     */
    public static boolean setPasswordVisible(WPasswordView view, boolean visible) {
        view.passwordVisible = visible;
        return visible;
    }

    public void addTextWatcher(TextWatcher watcher) {
        binding.widgetPasswordViewValue.addTextChangedListener(watcher);
    }

    public WPasswordView(Context context) {
        this(context, null);
    }

    public WPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = WidgetPasswordViewBinding.inflate(
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE), this, true
        );

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.brisatix);
        String leftText = ta.getString(R.styleable.brisatix_leftText);
        String rightText = ta.getString(R.styleable.brisatix_rightText);
        // Both run before any listener is attached, so setting the initial value fires no watcher;
        // the clear button is hidden explicitly further down.
        setLeftText(leftText);
        setRightText(rightText);

        // 左边 text 颜色
        int leftTextColor = ta.getColor(R.styleable.brisatix_leftTextColor, 0);
        // A colour of 0 is read as unset, so a fully transparent colour cannot be applied this
        // way.
        if (leftTextColor != 0) {
            binding.widgetPasswordViewLabel.setTextColor(leftTextColor);
        }

        int hintId = R.styleable.brisatix_android_hint;
        if (ta.hasValue(hintId)) {
            binding.widgetPasswordViewValue.setHint(TextTranslator.getInstance().style(ta.getString(hintId)));
        }

        // Places the cursor after any initial value set from rightText.
        binding.widgetPasswordViewValue.setSelection(binding.widgetPasswordViewValue.getText().toString().length());

        int maxLengthId = R.styleable.brisatix_android_maxLength;
        if (ta.hasValue(maxLengthId)) {
            int maxLength = ta.getInt(maxLengthId, 0);
            // Replaces every existing input filter with a single length cap.
            binding.widgetPasswordViewValue.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }

        int inputTypeId = R.styleable.brisatix_android_inputType;
        if (ta.hasValue(inputTypeId)) {
            binding.widgetPasswordViewValue.setInputType(ta.getInteger(inputTypeId, 0));
        }
        ta.recycle();

        binding.widgetPasswordViewValue.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Gaining focus re-evaluates from the trimmed text, so a value of only spaces
                    // keeps the clear button hidden; losing focus always hides it.
                    refreshCloseVisibility(WPasswordView.this, getText());
                } else {
                    binding.widgetPasswordViewClose.setVisibility(GONE);
                }
            }

        });
        binding.widgetPasswordViewValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Called with the old text; afterTextChanged runs last with the new text, so its
                // result is what remains visible.
                refreshCloseVisibility(WPasswordView.this, s.toString());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshCloseVisibility(WPasswordView.this, s.toString());
            }
        });

        binding.widgetPasswordViewDisplay.setOnClickListener(new OnClickListener() {
            @SuppressLint("InlinedApi")
            @Override
            public void onClick(View v) {
                passwordVisible = !passwordVisible;
                // After flipping, true means plain text: HideReturnsTransformationMethod shows the
                // characters, and PasswordTransformationMethod masks them.
                binding.widgetPasswordViewDisplay.setIconFont(passwordVisible ? "bi-b-eye-fill" : "bi-b-eye-close");
                if (passwordVisible) {
                    binding.widgetPasswordViewValue.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    binding.widgetPasswordViewValue.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Puts the cursor back at the end after the transformation switch, but only when
                // there is text.
                if (!TextUtils.isEmpty(binding.widgetPasswordViewValue.getText())) {
                    binding.widgetPasswordViewValue.setSelection(binding.widgetPasswordViewValue.getText().length());
                }
            }
        });

        // Hidden at start whatever the initial value is; it reappears on focus or on the next text
        // change.
        binding.widgetPasswordViewClose.setVisibility(GONE);
        binding.widgetPasswordViewClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing goes through the text watcher, which then hides this button because the
                // text is empty.
                binding.widgetPasswordViewValue.setText("");
            }
        });
    }

    public final void updateCloseVisibility(String content) {
        // Shown for any non-empty content, whitespace included; content must not be null.
        if (content.length() > 0) {
            binding.widgetPasswordViewClose.setVisibility(VISIBLE);
        } else {
            binding.widgetPasswordViewClose.setVisibility(GONE);
        }
    }

    public int getTextLength() {
        return binding.widgetPasswordViewValue.getText().length();
    }

    public EditText getEditText() {
        return binding.widgetPasswordViewValue;
    }


    public String getText() {
        // Trimmed, so leading and trailing spaces are dropped here while getTextLength still
        // counts them.
        return binding.widgetPasswordViewValue.getText().toString().trim();
    }

    public void applyKeyListener() {
        // Replaces the key listener, so only digits, ASCII letters and the listed punctuation can
        // be typed.
        binding.widgetPasswordViewValue.setKeyListener(DigitsKeyListener.getInstance("0123456789"
                + "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"
                + ",.?!:/@...\";'~()<>*&[]\\`#$%^_+-={}|"));
    }

    public void setEdtTextGravity(int gravity) {
        binding.widgetPasswordViewValue.setGravity(gravity);
    }

    public void setHint(String value) {
        binding.widgetPasswordViewValue.setHint(TextTranslator.getInstance().style(value));
    }

    public void setLeftText(String text) {
        if (!TextUtils.isEmpty(text)) {
            binding.widgetPasswordViewLabel.setVisibility(VISIBLE);
            binding.widgetPasswordViewLabel.setText(TextTranslator.getInstance().style(text));
        } else {
            binding.widgetPasswordViewLabel.setVisibility(GONE);
        }
    }

    public void setRightText(String value) {
        String styled = TextTranslator.getInstance().style(value);
        // Writing the value after construction fires the text watcher and updates the clear
        // button; the cursor moves to the end only when the styled value is non-empty.
        binding.widgetPasswordViewValue.setText(styled);
        if (!TextUtils.isEmpty(styled)) {
            binding.widgetPasswordViewValue.setSelection(binding.widgetPasswordViewValue.getText().length());
        }
    }
}
