/*
 * Wraps an EditText so its text can be checked by a caller-supplied validator, as the TextInput
 * contract requires. The constructor forces plain text input with a search key, and pressing that
 * key runs the validator. An optional action view forwards its clicks to a replaceable listener.
 * The validator and the click listener are both read when used, so setValidator and
 * setClickListener take effect on the next check or click.
 */
package ui.input;

import android.content.Context;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.common.base.Preconditions;
import callback.Callback2;
import function.Function;

public class EditTextValidator implements TextInput {

    public Function<CharSequence, Boolean> validator;
    public final EditText editText;
    public final View actionView;
    public Callback2<View> clickListener;

    /**
     * EditText输入框支持输入校验的封装类
     */

    public EditTextValidator(@NonNull EditText editText,
                             @NonNull Function<CharSequence, Boolean> validator) {
        this(editText, validator, null, null);
    }

    public EditTextValidator(@NonNull EditText editText,
                             @NonNull Function<CharSequence, Boolean> validator,
                             @Nullable View actionView,
                             @Nullable Callback2<View> clickListener) {
        this.editText = editText;
        this.actionView = actionView;
        this.clickListener = clickListener;
        this.validator = validator;

        // These calls override any input type or IME action already set on the field, for example
        // from a layout.
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true marks the search action as consumed only for valid text; invalid
                // text and other actions return false and get the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //点击键盘搜索按钮时，判断输入有效性
                    return isValid();
                }
                return false;
            }
        });

        if (actionView != null) {
            actionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is fetched at click time; if none was ever set, checkNotNull
                    // throws a NullPointerException with an empty message.
                    Preconditions.checkNotNull(EditTextValidator.this.clickListener, "").call(view);
                }
            });
        }
    }


    @Override
    public boolean isValid() {
        // The validator gets the current text as a String, and its Boolean result is unboxed, so
        // it must not return null.
        return validator.call(editText.getText().toString());
    }

    @Override
    public void setText(CharSequence text) {
        editText.setText(text);
    }

    @Override
    public Context getContext() {
        return editText.getContext();
    }

    public View getActionView() {
        return actionView;
    }

    public EditText getEditText() {
        return editText;
    }

    public void setClickListener(Callback2<View> clickListener) {
        this.clickListener = clickListener;
    }

    public void setValidator(@NonNull Function<CharSequence, Boolean> validator) {
        this.validator = validator;
    }
}
