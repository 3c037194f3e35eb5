/*
 * Builds an input row in code: a vertical layout holding a horizontal row, in which the EditText
 * takes the width left by a square clear button, with a thin line under the row. A watcher on the
 * input shows the clear button only while there is text. Tapping the button empties the input,
 * which hides the button through that watcher, and then tells onClearListener. The views are
 * reachable through public fields and getters.
 */
package com.brisatix.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * An input row: the edit text, a clear button that shows while there is text (a tap empties the
 * field and tells the clear listener) and a thin line under the row.
 */
public class WInputView extends LinearLayout {

    public interface OnClearListener {
        void onClear();
    }

    public final EditText input;
    public final TextView clear;
    public final View line;
    public OnClearListener onClearListener;

    public WInputView(Context context) {
        this(context, null);
    }

    public WInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Pixels per dp, used to size the clear button and the line: at density 3 the button is 96
        // px square.
        float density = context.getResources().getDisplayMetrics().density;

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        input = new EditText(context);
        // Drops the EditText's own background so that the separate line below marks the field.
        input.setBackground(null);
        input.setSingleLine(true);
        input.setTextColor(Color.parseColor("#333333"));
        row.addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        clear = new TextView(context);
        clear.setText("×");
        clear.setTextSize(20);
        clear.setTextColor(Color.parseColor("#999999"));
        clear.setGravity(Gravity.CENTER);
        clear.setContentDescription("clear");
        // Hidden at first, and GONE also frees its width for the input.
        clear.setVisibility(GONE);
        int clearSize = (int) (32 * density);
        row.addView(clear, new LayoutParams(clearSize, clearSize));
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        line = new View(context);
        line.setBackgroundColor(Color.parseColor("#E5E5E5"));
        // Kept to at least 1 px: 0.5 dp is 1.5 px at density 3, cut to 1, and 0 at density 1,
        // raised to 1.
        addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, Math.max(1, (int) (0.5f * density))));

        clear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs after the text is empty and the watcher has already hidden the
                // button.
                input.setText("");
                if (onClearListener != null) {
                    onClearListener.onClear();
                }
            }
        });
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                clear.setVisibility(TextUtils.isEmpty(s) ? GONE : VISIBLE);
            }
        });
    }

    public EditText getInput() {
        return input;
    }

    public View getLine() {
        return line;
    }

    public Editable getText() {
        return input.getText();
    }

    public void setText(CharSequence text) {
        input.setText(text);
        // Puts the cursor after the new text.
        input.setSelection(input.length());
    }

    public void addTextWatcher(TextWatcher watcher) {
        input.addTextChangedListener(watcher);
    }

    public void setOnClearListener(OnClearListener listener) {
        this.onClearListener = listener;
    }
}
