package resource;

import android.text.TextUtils;
import android.widget.TextView;

/**
 * Text of a filter tag: the name in one line, cut with "…" where it is wider than the tag allows.
 */
public class TextStyleUtils {

    public static void bindTagText(TextView textView, String text, int maxWidthPx) {
        String value = text == null ? "" : text;
        textView.setSingleLine(true);
        textView.setText(TextUtils.ellipsize(value, textView.getPaint(), maxWidthPx, TextUtils.TruncateAt.END));
    }
}
