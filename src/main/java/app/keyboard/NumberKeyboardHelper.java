/*
 * Drives an on-screen numeric keypad, built from an XML keyboard resource, and feeds its keys into
 * one bound EditText as an amount. bind stores the field, turns off the system soft keyboard for
 * it and attaches keyActionListener. After that, each key edits the field's Editable at the
 * cursor, allowing one decimal point, at most two digits after it, and no redundant leading zeros.
 * The done key calls the optional OkClickListener and then hides the keypad. bind must run before
 * any key arrives, because onKey reads editText without a null check.
 */
package app.keyboard;

import android.app.Activity;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Build;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.brisatix.refactoring.R;

import java.lang.reflect.Method;

import keyboard.KeyboardUtils;

/**
 * 数字键盘,删除，收起，确定是默认的功能
 */
public class NumberKeyboardHelper {
    public final Activity activity;
    public final KeyboardView keyboardView;
    public final Keyboard keyboard;
    public EditText editText;
    public OkClickListener okClickListener;

    /**
     * The keyboard view is looked up in the activity's current layout and may be null; in that
     * case bind only stores the field.
     */
    public NumberKeyboardHelper(Activity activity) {
        this.activity = activity;
        this.keyboardView = activity.findViewById(R.id.keyboard_view);
        this.keyboard = new Keyboard(activity, R.xml.keyboard_number);
    }

    /**
     * Returns this, so setOkClickListener can be chained after it.
     */
    public NumberKeyboardHelper bind(EditText editText) {
        this.editText = editText;
        if (keyboardView != null) {
            disableSoftInput();
            keyboardView.setKeyboard(keyboard);
            keyboardView.setPreviewEnabled(false);
            keyboardView.setEnabled(true);
            keyboardView.setOnKeyboardActionListener(keyActionListener);
        }
        return this;
    }

    public NumberKeyboardHelper setOkClickListener(OkClickListener okClickListener) {
        this.okClickListener = okClickListener;
        return this;
    }

    public interface OkClickListener {
        void onOkClick();
    }

    public KeyboardView.OnKeyboardActionListener keyActionListener = new KeyboardView.OnKeyboardActionListener() {

        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            // 获取到当前的编辑笔记内容
            Editable editable = editText.getText();
            // Any exception inside the switch is caught and printed, so a failing edit is dropped
            // instead of crashing the keypad. This includes substring on a negative cursor.
            int editStart = editText.getSelectionStart();
            try {
                switch (primaryCode) {
                    // Removes the character just before the cursor; does nothing when the text is
                    // empty or the cursor is at position 0.
                    case Keyboard.KEYCODE_DELETE: // 删除
                        if (editable != null && editable.length() > 0) {
                            if (editStart > 0) {
                                editable.delete(editStart - 1, editStart);
                            }
                        }
                        break;
                    case Keyboard.KEYCODE_CANCEL: // 隐藏键盘
                        hideKeyboard();
                        break;
                    // The listener runs before the keypad hides, so it can still read the finished
                    // text.
                    case Keyboard.KEYCODE_DONE: // 确定键，结束输入
                        if (okClickListener != null) {
                            okClickListener.onOkClick();
                        }
                        hideKeyboard();
                        break;
                    // Key code 46 inserts its character, a point, only when the text has none yet.
                    // Empty text or a cursor at 0 gets "0." instead, so "5" with the cursor at 0
                    // becomes "0.5".
                    case 46: // 小数点
                        String amountStr = editable.toString();
                        if (amountStr.length() == 0) {
                            editable.insert(editStart, "0.");
                        } else if (!amountStr.contains(".")) {
                            if (editStart == 0) {
                                editable.insert(editStart, "0.");
                            } else {
                                editable.insert(editStart, Character.toString((char) primaryCode));
                            }
                        }
                        break;
                    // A zero after the point is accepted only directly after it. For example, "1."
                    // with the cursor at 2 becomes "1.0", but "1.5" with the cursor at 3 is
                    // rejected, so "1.50" can't be typed.
                    case 48: // 0
                        String amountStr1 = editable.toString();
                        boolean preventZeroInput = isLeadingZero(amountStr1, editStart);
                        if (!preventZeroInput) {
                            String fraction = amountStr1.substring(0, editStart);
                            if (fraction.contains(".") && amountStr1.indexOf(".") != editStart - 1 &&
                                amountStr1.substring(amountStr1.indexOf(".")).length() > 1) {
                                // 拒绝输入
                            } else {
                                editable.insert(editStart, Character.toString((char) primaryCode));
                            }
                        }
                        break;
                    default: // 其他数字
                        amountStr = editable.toString();

                        // A digit is accepted before the point, or after it while at most one
                        // decimal digit exists. "12.3" with the cursor at 4 becomes "12.34", and a
                        // third decimal is rejected.
                        String fraction = amountStr.substring(0, editStart);
                        if (!fraction.contains(".") || (amountStr.substring(amountStr.indexOf(".")).length() <= 2)) {
                            // 1、这里得处理0开头的数字比如021
                            if (!fraction.contains(".") && amountStr.startsWith("0")) {
                                // Drops a leading zero before inserting one slot earlier. "0" with
                                // the cursor at 1 plus 5 gives "5", and "0.5" with the cursor at 0
                                // plus 3 gives "3.5".
                                editable.delete(0, 1);
                                editable.insert(Math.max(0, editStart - 1), Character.toString((char) primaryCode));
                            } else {
                                editable.insert(editStart, Character.toString((char) primaryCode));
                            }
                        } else {
                            // 拒绝输入
                        }

                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // The remaining callbacks are required by the interface and do nothing; only onKey reacts
        // to input.
        @Override
        public void onPress(int primaryCode) {

        }

        @Override
        public void onRelease(int primaryCode) {

        }

        @Override
        public void onText(CharSequence text) {

        }

        @Override
        public void swipeLeft() {

        }

        @Override
        public void swipeRight() {

        }

        @Override
        public void swipeDown() {

        }

        @Override
        public void swipeUp() {

        }
    };

    /**
     * Unlike bind, these two methods don't check keyboardView for null, so the activity's layout
     * must contain the keyboard view.
     */
    public void showKeyboard() {
        int visibility = keyboardView.getVisibility();
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            keyboardView.setVisibility(View.VISIBLE);
        }
    }

    public void hideKeyboard() {
        int visibility = keyboardView.getVisibility();
        if (visibility == View.INVISIBLE || visibility == View.VISIBLE) {
            keyboardView.setVisibility(View.GONE);
        }
    }

    /**
     * On API 11 and up, setShowSoftInputOnFocus(false) is called through reflection and any
     * failure is only printed. Older versions set the input type to TYPE_NULL instead. Both paths
     * then hide any soft input already shown.
     */
    public final void disableSoftInput() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            Method method = null;
            try {
                method = EditText.class.getMethod("setShowSoftInputOnFocus", boolean.class);
                method.setAccessible(true);
                method.invoke(editText, false);
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else { // below API 11
            editText.setInputType(InputType.TYPE_NULL);
        }
        KeyboardUtils.hideSoftInput(editText);
    }

    /**
     * Returns true when a zero must be refused. That is the case when the text before the cursor
     * is all zeros ("0" at 1), when the cursor is at 0 in non-empty text, or, after the point,
     * when the next character is already 0. Empty text returns false, so a first "0" is allowed.
     */
    public final boolean isLeadingZero(String amountStr, int editStart) {
        if (!TextUtils.isEmpty(amountStr)) {
            String fraction = amountStr.substring(0, editStart);
            if (fraction.matches("^(0+)")) {
                return true;
            } else if (editStart == 0) {
                return true;
            } else if (fraction.contains(".")) {
                String decimal = amountStr.substring(editStart);
                return decimal.startsWith("0");
            }
        }
        return false;
    }
}
