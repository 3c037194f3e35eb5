// Stand-in for the Weex SDK (not served by any registry): a span that sets every line of the text to a fixed height in pixels.
package com.taobao.weex.dom;

import android.graphics.Paint;
import android.text.style.LineHeightSpan;

public class WXLineHeightSpan implements LineHeightSpan {
    private final int lineHeight;

    public WXLineHeightSpan(int lineHeight) {
        this.lineHeight = lineHeight;
    }

    @Override
    public void chooseHeight(CharSequence text, int start, int end, int spanstartv, int v, Paint.FontMetricsInt fm) {
        // Spreads the difference to the wanted height evenly above and below the glyphs.
        int leading = lineHeight - (fm.descent - fm.ascent);
        fm.top -= leading / 2;
        fm.bottom += leading - leading / 2;
        fm.ascent -= leading / 2;
        fm.descent += leading - leading / 2;
    }
}
