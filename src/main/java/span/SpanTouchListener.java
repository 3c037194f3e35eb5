/*
 * Maps a touch point to a character offset in the TextView's layout and looks up the ClickableSpan
 * objects at that offset. A DOWN on a span is consumed so that the following UP reaches this
 * listener, and that UP calls the first span's onClick.
 */
package span;

import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Lets a TextView without a movement method pass taps to the ClickableSpan under the finger;
 * touches elsewhere go on to the view's own handling.
 */
public class SpanTouchListener implements View.OnTouchListener {

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        if (!(v instanceof TextView) || (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_UP)) {
            return false;
        }
        TextView textView = (TextView) v;
        if (!(textView.getText() instanceof Spanned) || textView.getLayout() == null) {
            return false;
        }
        Layout layout = textView.getLayout();
        // Taking away the total padding and adding the scroll puts the point into layout space; a
        // touch at x 40 with left padding 16 and no scroll gives 24.
        int x = (int) event.getX() - textView.getTotalPaddingLeft() + textView.getScrollX();
        int y = (int) event.getY() - textView.getTotalPaddingTop() + textView.getScrollY();
        int line = layout.getLineForVertical(y);
        int offset = layout.getOffsetForHorizontal(line, x);
        // Start and end are both the offset, so only spans covering that character match.
        ClickableSpan[] spans = ((Spanned) textView.getText()).getSpans(offset, offset, ClickableSpan.class);
        if (spans.length == 0) {
            return false;
        }
        if (action == MotionEvent.ACTION_UP) {
            spans[0].onClick(textView);
        }
        return true;
    }
}
