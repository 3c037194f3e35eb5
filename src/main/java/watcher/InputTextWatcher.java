package watcher;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * A text watcher of one input field that lets the callback refuse an edit first: an edit that
 * acceptInput refuses (and corrects in place) is not reported; an accepted one goes to
 * afterTextChanged.
 */
public class InputTextWatcher implements TextWatcher {

    public interface Callback {
        void afterTextChanged(Editable s);

        boolean acceptInput(Editable s);

        void beforeTextChanged(CharSequence s, int start, int count, int after);
    }

    public final EditText editText;
    public final Callback callback;

    public InputTextWatcher(EditText editText, Callback callback) {
        this.editText = editText;
        this.callback = callback;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        callback.beforeTextChanged(s, start, count, after);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (callback.acceptInput(s)) {
            callback.afterTextChanged(s);
        }
    }
}
