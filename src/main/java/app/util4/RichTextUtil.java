/*
 * Builds spannable texts in which given phrases are coloured and clickable, and, once a TextView
 * has laid such text out, puts a line break before any clickable phrase that wraps.
 * buildHighlightText marks the spans, the TextView lays them out, and getAdjustedText reads that
 * layout and returns the text to set back.
 */
package app.util4;

import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import java.util.List;

/**
 * Texts with clickable highlighted phrases (agreement titles, links).
 */
public class RichTextUtil {
    private static final int LINK_COLOR = Color.parseColor("#1E6FFF");

    /**
     * The text with each occurrence of each highlight made clickable; a click tells the listener
     * the highlight's position in the list.
     */
    public static CharSequence buildClickableText(TextView textView, String text, List<String> highlights, OnItemClickListener2 listener) {
        return buildHighlightText(textView, text, highlights, listener);
    }

    public static CharSequence buildHighlightText(TextView textView, String text, List<String> highlights, OnItemClickListener2 listener) {
        // A null text becomes empty, and a null highlight list returns the text without spans.
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        if (highlights == null) {
            return builder;
        }
        for (int i = 0; i < highlights.size(); i++) {
            String highlight = highlights.get(i);
            if (highlight == null || highlight.isEmpty()) {
                continue;
            }
            // Copied to a final local so each span's click reports its own index.
            final int position = i;
            // Searching again from the end of each match finds every non-overlapping occurrence:
            // "ab" in "abab" is marked at 0 and 2.
            for (int start = builder.toString().indexOf(highlight); start >= 0; start = builder.toString().indexOf(highlight, start + highlight.length())) {
                builder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        if (listener != null) {
                            listener.onItemClick(widget, position);
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint paint) {
                        // Set here rather than with a ForegroundColorSpan so the default link
                        // colour and underline are replaced.
                        paint.setColor(LINK_COLOR);
                        paint.setUnderlineText(false);
                    }
                }, start, start + highlight.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }

    /**
     * After layout: the text with a line break before each clickable phrase that the layout split
     * over two lines, or null when none is split.
     */
    public static CharSequence getAdjustedText(TextView textView) {
        Layout layout = textView.getLayout();
        CharSequence text = textView.getText();
        // Without a layout, as before measuring, or without spans there is nothing to adjust.
        if (layout == null || !(text instanceof Spanned)) {
            return null;
        }
        Spanned spanned = (Spanned) text;
        ClickableSpan[] spans = spanned.getSpans(0, spanned.length(), ClickableSpan.class);
        SpannableStringBuilder builder = new SpannableStringBuilder(spanned);
        int inserted = 0;
        // Spans are visited in text order so that inserted counts only the breaks before the
        // current span.
        for (ClickableSpan span : sortByStart(spanned, spans)) {
            int start = spanned.getSpanStart(span);
            int end = spanned.getSpanEnd(span);
            // Compares the lines of the first and last character; a span starting at 0 gets no
            // break, as nothing precedes it.
            if (start > 0 && layout.getLineForOffset(start) != layout.getLineForOffset(end - 1)) {
                // With one break already inserted, a span starting at 20 is broken at 21 in the
                // builder.
                builder.insert(start + inserted, "\n");
                inserted++;
            }
        }
        // Null tells the caller the shown text can stay as it is.
        return inserted == 0 ? null : builder;
    }

    private static ClickableSpan[] sortByStart(final Spanned spanned, ClickableSpan[] spans) {
        // Sorts the array in place by span start.
        java.util.Arrays.sort(spans, (a, b) -> spanned.getSpanStart(a) - spanned.getSpanStart(b));
        return spans;
    }
}
