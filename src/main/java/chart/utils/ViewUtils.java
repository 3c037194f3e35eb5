/*
 * Static helpers shared by chart and screen code: a grouped one-decimal formatter, dp conversion
 * from the system display, the platform level, trimmed view text and hiding the soft keyboard.
 */
package chart.utils;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import java.text.DecimalFormat;

import chart.formatter.ValueFormatter;
import chart.render.AxisBase;

/** Display density, platform level and small view helpers for the charts and screens. */
public class ViewUtils {
    public static final ValueFormatter DEFAULT_FORMATTER = new ValueFormatter() {
        final DecimalFormat format = new DecimalFormat("###,###,##0.0");

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            return format.format(value);
        }
    };

    /** dp to pixels with the display's density. */
    public static float convertDpToPixel(float dp) {
        // Uses the system's display metrics rather than a context's, so a density of 2 turns 8 dp
        // into 16 pixels.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    /** Formats with one decimal and grouping. */
    public static ValueFormatter getDefaultValueFormatter() {
        return DEFAULT_FORMATTER;
    }

    public static int getSdkLevel() {
        return Build.VERSION.SDK_INT;
    }

    public static String getText(TextView view) {
        // A null view or null text gives "", never null.
        return view == null || view.getText() == null ? "" : view.getText().toString().trim();
    }

    public static void hideKeyboard(View view) {
        // The view must not be null; its window token tells the input method which window to hide
        // the keyboard for.
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
