/*
 * Drives an on-screen numeric KeyboardView that edits a money amount in one EditText while keeping
 * the system soft keyboard closed. Construct it with an activity whose layout holds keyboard_view,
 * then call attachTo before any key press or clearData, because the key listener reads the
 * attached EditText. Each key is applied at the cursor under these rules: at most one decimal
 * point, at most two decimals, no redundant leading zeros, and "0" after clearing. Every accepted
 * edit calls onKeyClick; the done key calls onOkClick.
 */
package com.brisatix.smart.order.util;

import android.app.Activity;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Build;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.brisatix.smart.order.R;

import java.lang.reflect.Method;

import keyboard.KeyboardUtils;

public class CashKeyBoardUtil {
    private EditText editText;
    private final KeyboardView keyboardView;
    private final Keyboard keyboard;
    private final Activity activity;
    private OnOkClick okClick;

    public CashKeyBoardUtil(Activity activity) {
        this.activity = activity;
        // Can be null if the layout lacks the view. attachTo then skips setup, while showKeyboard
        // and hideKeyboard require the view to be present.
        keyboardView = activity.findViewById(R.id.keyboard_view);
        keyboard = new Keyboard(activity, R.xml.smart_keyboard_number);
    }

    public CashKeyBoardUtil attachTo(EditText edittext) {
        this.editText = edittext;
        if (keyboardView != null) {
            hideSoftInput();
            keyboardView.setKeyboard(keyboard);
            keyboardView.setPreviewEnabled(false);
            keyboardView.setEnabled(true);
            // The listener is attached only here, so key presses do nothing until attachTo runs.
            keyboardView.setOnKeyboardActionListener(onKeyboardActionListener);
        }
        return this;
    }

    /**
     * 初始化完键盘之后，需要设置ok按钮的监听
     *
     * @param okClick 点击ok按钮的监听
     */
    public CashKeyBoardUtil setOnOkClick(OnOkClick okClick) {
        this.okClick = okClick;
        return this;
    }

    public void showKeyboard() {
        int visibility = keyboardView.getVisibility();
        // Only a hidden view is switched to VISIBLE; a visible one is left unchanged.
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            keyboardView.setVisibility(View.VISIBLE);
        }
    }

    public void hideKeyboard() {
        int visibility = keyboardView.getVisibility();
        if (visibility == View.INVISIBLE || visibility == View.VISIBLE) {
            // GONE is used rather than INVISIBLE so the keyboard stops taking layout space.
            keyboardView.setVisibility(View.GONE);
        }
    }


    private KeyboardView.OnKeyboardActionListener onKeyboardActionListener = new KeyboardView.OnKeyboardActionListener() {
        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            Editable editable = editText.getText();
            // All edits below are positioned relative to this cursor index.
            int start = editText.getSelectionStart();
            try {
                if (primaryCode == Keyboard.KEYCODE_DONE) {// 完成
                    if (okClick != null) {
                        okClick.onOkClick();
                    }
                } else if (primaryCode == 46) {// 小数点
                    String oldStr = editable.toString();
                    // A point typed into an empty field becomes "0.".
                    if (oldStr.length() == 0) {
                        editable.insert(start, "0.");
                        if (okClick != null) okClick.onKeyClick();
                        return;
                    }

                    // The point is accepted only if none exists and at most two characters follow
                    // the cursor, so it cannot create three decimals. With "1234", the cursor at 2
                    // gives "12.34", while the cursor at 1 is ignored. At the start, "5" becomes
                    // "0.5".
                    if (!oldStr.contains(".") && oldStr.length() - start <= 2) {
                        if (start == 0) {
                            editable.insert(start, "0.");
                        } else {
                            editable.insert(start, Character.toString((char) primaryCode));
                        }
                        if (okClick != null) okClick.onKeyClick();
                    }
                } else if (primaryCode == Keyboard.KEYCODE_DELETE) {// 回退
                    if (editable != null && editable.length() > 0) {
                        if (start > 0) editable.delete(start - 1, start);
                        // Deleting the first character replaces the whole text with "0", so "12"
                        // with the cursor after "1" becomes "0", not "2".
                        if (start == 1) { // 删除第一位时直接变为0
                            editText.setText("0");
                            editText.setSelection(1);
                        }
                    } else {
                        // Delete on an empty field fills in "0", so the field does not stay blank.
                        editable.insert(start, "0");
                    }
                    if (okClick != null) okClick.onKeyClick();
                } else if (primaryCode == Keyboard.KEYCODE_CANCEL) { // 清空
                    // Clear resets the field to "0" with the cursor after it.
                    editText.setText("0");
                    editText.setSelection(1);
                    if (okClick != null) okClick.onKeyClick();
                } else if (primaryCode == 48) { // 0的处理
                    String oldStr = editable.toString();
                    // 验证是否全是0
                    if (matchAllZero(oldStr, start)) {
                        return;
                    }
                    // 如果已经存在小数点，并且小数点后存在一位数字了，手动限制了两位，防止过多
                    if (oldStr.substring(0, start).contains(".")) {
                        // 光标紧跟在小数点后时允许输入
                        if (oldStr.indexOf(".") != start - 1) {
                            int length = oldStr.substring(oldStr.indexOf(".")).length();
                            if (length > 1) {
                                return;
                            }
                        }

                    }
                    editable.insert(start, Character.toString((char) primaryCode));
                    if (okClick != null) okClick.onKeyClick();
                } else { // 设置 EditText 小数点两位后禁止输入
                    String oldStr = editable.toString();
                    // 如果已经存在小数点，并且小数点后存在两位数字了，手动限制了两位，防止过多
                    if (oldStr.substring(0, start).contains(".")) {
                        int length = oldStr.substring(oldStr.indexOf(".")).length();
                        // The substring from the point includes the point itself, so a length over
                        // 2 means two decimals already exist: "1.23" refuses more, while "1.2"
                        // accepts one.
                        if (length > 2) {
                            return;
                        }
                    }
                    // 整数部分以0开头时，用输入的数字替换掉开头的0
                    if (!oldStr.substring(0, start).contains(".") && oldStr.startsWith("0")) {
                        // A leading "0" in the integer part is replaced by the digit, so "0" with
                        // the cursor at 1 and typing 5 gives "5".
                        editable.delete(0, 1);
                        editable.insert(Math.max(0, start - 1), Character.toString((char) primaryCode));
                    } else {
                        editable.insert(start, Character.toString((char) primaryCode));
                    }
                    if (okClick != null) okClick.onKeyClick();
                }
            } catch (Exception e) {
                // Any exception from index handling is swallowed so that one bad key press cannot
                // crash the screen.
                e.printStackTrace();
            }
        }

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
     * 判断输入的是否全部都是 0
     *
     * @param str   输入的金额
     * @param start 光标位置
     */
    private boolean matchAllZero(String str, int start) {
        if (TextUtils.isEmpty(str)) return false;
        String s = str.substring(0, start);
        // This is true when everything before the cursor is zeros, for example "00" with the
        // cursor at 2. "10" with the cursor at 2 falls through to false because it has no point.
        boolean containsStart = s.matches("^(0+)");
        if (containsStart) return true;
        if (start == 0) return true; // 光标在首位
        if (!s.contains(".")) return false; // 光标前没有小数点
        return str.substring(start).startsWith("0"); // 光标后面是0
    }

    public void clearData() {
        // Unlike the clear key, this neither moves the cursor nor calls onKeyClick.
        editText.setText("0");
    }


    private void hideSoftInput() {
        // Reflection calls setShowSoftInputOnFocus(false) so that focusing the field keeps its
        // cursor but does not open the system keyboard. Older versions fall back to TYPE_NULL
        // input. The EditText is then passed to KeyboardUtils.hide.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            try {
                Class<EditText> cls = EditText.class;
                Method setShowSoftInputOnFocus;
                setShowSoftInputOnFocus = cls.getMethod("setShowSoftInputOnFocus",
                        boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(editText, false);
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            editText.setInputType(InputType.TYPE_NULL);
        }
        KeyboardUtils.hide(editText);
    }

    // 点击键盘上的ok回调
    public interface OnOkClick {
        // 点击键盘按钮事件
        void onKeyClick();

        // 点击键盘上的ok按钮的事件
        void onOkClick();
    }
}
