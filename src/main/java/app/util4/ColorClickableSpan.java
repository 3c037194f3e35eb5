/*
 * A ClickableSpan that draws its text in a fixed colour, with or without underline, and passes
 * clicks to a listener when one is given.
 */
package app.util4;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * A clickable part of a text in its own colour, underlined or not.
 */
public class ColorClickableSpan extends ClickableSpan {

    public final int color;
    public final boolean underline;
    public final View.OnClickListener listener;

    public ColorClickableSpan(int color, boolean underline, View.OnClickListener listener) {
        this.color = color;
        this.underline = underline;
        this.listener = listener;
    }

    @Override
    public void onClick(@NonNull View widget) {
        // A null listener leaves a coloured text that ignores clicks.
        if (listener != null) {
            listener.onClick(widget);
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // Replaces the link colour and underline the default drawing would use.
        ds.setColor(color);
        ds.setUnderlineText(underline);
    }
}
