package viewutil;

import android.widget.EditText;

import keyboard.KeyboardUtils;

/**
 * Focus helpers for input fields.
 */
public class EditTextHelper {

    /**
     * After delayMillis, focuses the field and opens the keyboard for it (once the page is laid out).
     */
    public static void requestFocusDelayed(final EditText editText, long delayMillis) {
        if (editText == null) {
            return;
        }
        editText.postDelayed(() -> KeyboardUtils.showKeyboard(editText), delayMillis);
    }
}
