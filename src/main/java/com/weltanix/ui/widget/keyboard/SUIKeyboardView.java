package com.weltanix.ui.widget.keyboard;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.weltanix.ui.databinding.SuiKeyboardBinding;

/**
 * The in-page number keyboard (amounts, balances, fees): typed keys go into the edit text bound to
 * it, in place of the system keyboard, which stays closed for that field.
 */
public class SUIKeyboardView extends FrameLayout {

    public final SuiKeyboardBinding binding;
    public EditText editText;

    public SUIKeyboardView(Context context) {
        this(context, null);
    }

    public SUIKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = SuiKeyboardBinding.inflate(LayoutInflater.from(context), this, true);
        binding.keyBoardContent.setOnKeyClickListener(new SUIKeyboardInnerView.OnKeyClickListener() {
            @Override
            public void onKeyClick(String key) {
                input(key);
            }
        });
    }

    /** Binds the keyboard to an edit text: the field no longer opens the system keyboard. */
    public void attach(final EditText editText) {
        this.editText = editText;
        editText.setShowSoftInputOnFocus(false);
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    show();
                }
            }
        });
    }

    public void attachEditText(EditText editText) {
        attach(editText);
    }

    public void bindEditText(EditText editText) {
        attach(editText);
    }

    /** Puts a key into the bound field at its cursor, or deletes the character before the cursor. */
    public void input(String key) {
        if (editText == null) {
            return;
        }
        Editable text = editText.getText();
        int start = Math.max(editText.getSelectionStart(), 0);
        int end = Math.max(editText.getSelectionEnd(), 0);
        if (SUIKeyboardInnerView.KEY_DELETE.equals(key)) {
            if (start != end) {
                text.delete(Math.min(start, end), Math.max(start, end));
            } else if (start > 0) {
                text.delete(start - 1, start);
            }
        } else {
            text.replace(Math.min(start, end), Math.max(start, end), key);
        }
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void showKeyboard() {
        show();
    }

    public void hideKeyboard() {
        hide();
    }
}
