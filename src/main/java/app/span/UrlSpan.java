/*
 * Clickable text span that draws its text in a chosen color with an optional underline and no
 * background. On a click it either hands the highlight text and url to a listener or navigates to
 * the url through the Router.
 */
package app.span;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.ColorInt;

import router.Router;

public class UrlSpan extends ClickableSpan {

    public String url;
    public String highlightText;
    public boolean underlined;
    @ColorInt
    public int textColor = Color.parseColor("#FF365DB0");
    public UrlSpan.ClickListener clickListener;

    public UrlSpan(boolean underlined, String url) {
        this.underlined = underlined;
        this.url = url;
    }

    public UrlSpan(String highlightText, boolean underlined, String url) {
        this.highlightText = highlightText;
        this.underlined = underlined;
        this.url = url;
    }

    public UrlSpan(boolean underlined, String url, UrlSpan.ClickListener clickListener) {
        this.underlined = underlined;
        this.url = url;
        this.clickListener = clickListener;
    }

    public UrlSpan(String highlightText, boolean underlined, String url, UrlSpan.ClickListener clickListener) {
        this.highlightText = highlightText;
        this.underlined = underlined;
        this.url = url;
        this.clickListener = clickListener;
    }

    public UrlSpan(String highlightText, @ColorInt int textColor, boolean underlined, String url, UrlSpan.ClickListener clickListener) {
        this.highlightText = highlightText;
        this.textColor = textColor;
        this.url = url;
        this.underlined = underlined;
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View view) {
        UrlSpan.ClickListener listener = this.clickListener;
        if (listener != null) {
            // highlightText stays null when the span is built with a constructor that does not
            // take it, so listeners may receive null.
            listener.onLinkClick(view, this.highlightText, this.url);
        } else {
            // no listener: open the url through the router
            Router.getInstance().build(this.url).navigation();
        }

    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(this.textColor);
        // A zero bgColor removes any background fill the paint carried, and the shadow layer is
        // cleared, so only color and underline show.
        ds.bgColor = 0;
        ds.setUnderlineText(this.underlined);
        ds.clearShadowLayer();
    }

    /**
     * Lets a caller replace the default router navigation with its own click handling.
     */
    public interface ClickListener {
        void onLinkClick(View widget, String highlight, String url);
    }
}
