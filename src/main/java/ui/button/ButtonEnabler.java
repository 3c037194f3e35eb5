/*
 * Enables or disables a view from a numeric amount string. A positive amount enables it, and zero
 * enables it only when allowZero is set. Negative, unparseable or null input disables it.
 * applyButtonState also sets the button text to one of the two given labels.
 */
package ui.button;

import android.view.View;
import android.widget.Button;

public class ButtonEnabler {
    // 小于或等于 0 或无法解析时，view 不可点击
    public static void enableIfPositive(String amount, View button) {
        // Zero is not allowed here, so "0" disables the view just as "-1" does.
        enableView(amount, button, false);
    }

    public static void applyButtonState(String amount, View button, String blue, String gray, boolean allowZero) {
        // The view must be a Button. The cast sits before the try, so another view type throws
        // instead of being disabled.
        Button b = (Button) button;
        try {
            // 允许为 0 时，估价为 0 也设置为可用
            if (allowZero && Double.parseDouble(amount) >= 0) {
                button.setEnabled(true);
                b.setText(blue);
            } else if (Double.parseDouble(amount) > 0) {
                button.setEnabled(true);
                b.setText(blue);
            } else {
                button.setEnabled(false);
                b.setText(gray);
            }
        } catch (Exception e) {
            button.setEnabled(false);
            b.setText(gray);
        }
    }

    public static void enableView(String amount, View view, boolean allowZero) {
        try {
            // 允许为 0 时，估价为 0 也设置为可用
            if (allowZero && Double.parseDouble(amount) >= 0) {
                view.setEnabled(true);
            } else if (Double.parseDouble(amount) > 0) {
                view.setEnabled(true);
            } else {
                view.setEnabled(false);
            }
        } catch (Exception e) {
            view.setEnabled(false);
        }
    }
}
