package com.brisatix.rennevel.widget.marquee;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * One-line text that scrolls sideways (marquee) while setMarqyee(true) is on, without needing
 * focus.
 */
public class MarqueeTextView extends AppCompatTextView {

    public boolean marquee;

    public MarqueeTextView(Context context) {
        this(context, null);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setMarqueeRepeatLimit(-1);
    }

    public void setMarqyee(boolean enabled) {
        marquee = enabled;
        setEllipsize(enabled ? TextUtils.TruncateAt.MARQUEE : TextUtils.TruncateAt.END);
        setSelected(enabled);
    }

    /**
     * A marquee only runs on a focused view, so it reports focus while the marquee is on.
     */
    @Override
    public boolean isFocused() {
        return marquee || super.isFocused();
    }
}
