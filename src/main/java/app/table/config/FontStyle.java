package app.table.config;

import android.graphics.Paint;

/** Text size (pixels) and colour of a table's titles or cells. */
public class FontStyle {
    public int textSize;
    public int textColor;

    public FontStyle(int textSize, int textColor) {
        this.textSize = textSize;
        this.textColor = textColor;
    }

    public void fillPaint(Paint paint) {
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setStyle(Paint.Style.FILL);
    }
}
