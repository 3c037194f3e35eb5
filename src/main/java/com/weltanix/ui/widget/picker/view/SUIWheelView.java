/*
 * Draws a list of strings as rows centred on the selected item, with two lines framing the middle
 * row. Dragging only shifts scrollOffset. On release, settle turns the offset into a whole number
 * of rows, clamps the new index to the list and resets the offset. So currentItem and scrollOffset
 * together decide where every row is drawn.
 */
package com.weltanix.ui.widget.picker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A picker wheel: shows its items in rows around the middle one, scrolls with a drag and settles on
 * the item nearest the middle, which becomes the selected one and is told to the listener.
 */
public class SUIWheelView extends View {

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    public static final int VISIBLE_ROWS = 5;

    public final List<String> items = new ArrayList<>();
    public OnItemSelectedListener onItemSelectedListener;
    public int currentItem;
    public float scrollOffset;
    public float lastY;
    public final float rowHeight;
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint linePaint = new Paint();

    public SUIWheelView(Context context) {
        this(context, null);
    }

    public SUIWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        rowHeight = 40 * density;
        textPaint.setTextSize(16 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.parseColor("#E5E5E5"));
    }

    public void setItems(List<String> newItems) {
        items.clear();
        items.addAll(newItems);
        // Keeps the current index if it still fits the new list, otherwise moves it to the last
        // item; an empty list gives 0. This goes through setCurrentItem, so any drag offset is
        // dropped and the listener is not told.
        setCurrentItem(Math.min(currentItem, Math.max(items.size() - 1, 0)));
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        currentItem = index;
        scrollOffset = 0;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for five rows of height, but resolveSize lets an exact or smaller size from the
        // parent win.
        int height = resolveSize((int) (rowHeight * VISIBLE_ROWS), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Keeps parents such as scroll containers from taking over the drag that started
                // here.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // The offset grows downward, so dragging the finger down moves rows down and, at
                // settle, selects earlier items.
                scrollOffset += event.getY() - lastY;
                lastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                settle();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** Moves the selection by the rows dragged (a drag up selects later items) and tells the listener. */
    public void settle() {
        if (items.isEmpty()) {
            scrollOffset = 0;
            return;
        }
        // Example: with 80px rows, a drag up of 130px leaves scrollOffset at -130. 130/80 = 1.625
        // rounds to 2, so item 3 becomes 5, or the last index if the list is shorter.
        int moved = Math.round(-scrollOffset / rowHeight);
        int selected = Math.max(0, Math.min(items.size() - 1, currentItem + moved));
        setCurrentItem(selected);
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(selected);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY - rowHeight / 2, getWidth(), centerY - rowHeight / 2, linePaint);
        canvas.drawLine(0, centerY + rowHeight / 2, getWidth(), centerY + rowHeight / 2, linePaint);
        // Half of ascent plus descent, subtracted from a row's centre y, places the baseline so
        // the text is centred vertically on that row.
        float textOffset = (textPaint.descent() + textPaint.ascent()) / 2;
        for (int i = 0; i < items.size(); i++) {
            float y = centerY + (i - currentItem) * rowHeight + scrollOffset;
            // Skips rows lying more than one row height beyond the top or bottom edge.
            if (y < -rowHeight || y > getHeight() + rowHeight) {
                continue;
            }
            // Only a row within half a row of the centre is drawn dark, so during a drag the
            // highlight follows whichever row passes the middle.
            boolean middle = Math.abs(y - centerY) < rowHeight / 2;
            textPaint.setColor(middle ? Color.parseColor("#333333") : Color.parseColor("#AAAAAA"));
            canvas.drawText(items.get(i), getWidth() / 2f, y - textOffset, textPaint);
        }
    }
}
