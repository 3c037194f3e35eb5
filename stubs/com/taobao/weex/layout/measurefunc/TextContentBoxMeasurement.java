// Stand-in for the Weex SDK (not served by any registry): measures a text component; createSpanned turns its text into the span that is drawn.
package com.taobao.weex.layout.measurefunc;

import android.text.Spanned;
import android.text.SpannableString;

import com.taobao.weex.layout.ContentBoxMeasurement;
import com.taobao.weex.ui.component.WXComponent;

public class TextContentBoxMeasurement extends ContentBoxMeasurement {
    public TextContentBoxMeasurement(WXComponent component) {
        super(component);
    }

    protected Spanned createSpanned(String text) {
        return new SpannableString(text == null ? "" : text);
    }
}
