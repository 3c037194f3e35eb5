/*
 * Builds the keypad in code as four horizontal rows of three equal-width keys, taken in order from
 * KEYS. Each tap is passed to the listener set on the view as that key's KEYS value.
 */
package com.weltanix.ui.widget.keyboard;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The keys of the number keyboard, four rows of three: 1-9, then ".", "0" and delete. A tap on a
 * key tells the listener which key it was.
 */
public class SUIKeyboardInnerView extends LinearLayout {

    public static final String KEY_DELETE = "DEL";
    public static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", ".", "0", KEY_DELETE};

    public interface OnKeyClickListener {
        void onKeyClick(String key);
    }

    public OnKeyClickListener onKeyClickListener;

    public SUIKeyboardInnerView(Context context) {
        this(context, null);
    }

    public SUIKeyboardInnerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#F2F2F2"));
        // Key height is 52dp and the gap is 1dp, both converted to pixels; the gap is truncated to
        // whole pixels, so at density 1.5 it is 1px.
        int keyHeight = (int) (52 * context.getResources().getDisplayMetrics().density);
        int gap = (int) context.getResources().getDisplayMetrics().density;
        for (int row = 0; row < 4; row++) {
            LinearLayout line = new LinearLayout(context);
            line.setOrientation(HORIZONTAL);
            for (int column = 0; column < 3; column++) {
                // Row-major index: row 3, column 2 gives index 11, the delete key.
                final String key = KEYS[row * 3 + column];
                TextView keyView = new TextView(context);
                // The delete key shows a glyph but still reports KEY_DELETE, which
                // SUIKeyboardView.input compares against.
                keyView.setText(KEY_DELETE.equals(key) ? "⌫" : key);
                keyView.setTag(key);
                keyView.setTextSize(22);
                keyView.setTextColor(Color.parseColor("#333333"));
                keyView.setGravity(Gravity.CENTER);
                keyView.setBackgroundColor(Color.WHITE);
                keyView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener field is read at tap time, so a listener set after
                        // construction still gets taps; with none set, taps are dropped.
                        if (onKeyClickListener != null) {
                            onKeyClickListener.onKeyClick(key);
                        }
                    }
                });
                // Zero width with weight 1 splits each row's width equally among its three keys,
                // and the margins leave the grey background showing as lines two gaps wide between
                // keys.
                LayoutParams params = new LayoutParams(0, keyHeight, 1f);
                params.setMargins(gap, gap, gap, gap);
                line.addView(keyView, params);
            }
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setOnKeyClickListener(OnKeyClickListener listener) {
        this.onKeyClickListener = listener;
    }
}
