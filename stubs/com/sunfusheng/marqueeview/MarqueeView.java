// Stand-in for sunfusheng MarqueeView (not served by any registry): shows each text of a list in a TextView and
// flips to the next one every few seconds; a tap reports the shown position.
package com.sunfusheng.marqueeview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.List;

public class MarqueeView<T> extends ViewFlipper {
    private static final int INTERVAL_MILLIS = 3000;
    private final List<T> messages = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position, TextView textView);
    }

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL_MILLIS);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /** Shows the texts of the list, one at a time, flipping while there is more than one. */
    public void startWithList(List<T> list) {
        stopFlipping();
        removeAllViews();
        messages.clear();
        if (list == null) {
            return;
        }
        messages.addAll(list);
        for (int i = 0; i < messages.size(); i++) {
            addView(createTextView(i));
        }
        if (messages.size() > 1) {
            startFlipping();
        }
    }

    private TextView createTextView(final int position) {
        final TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        T message = messages.get(position);
        textView.setText(message instanceof CharSequence ? (CharSequence) message : String.valueOf(message));
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, textView);
                }
            }
        });
        return textView;
    }
}
