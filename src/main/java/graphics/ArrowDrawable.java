/*
 * Draws a downward arrow that fills its bounds with the base class's paint: a shaft from the top
 * edge down to a point at the bottom centre, with two diagonal wings.
 */
package graphics;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

import androidx.annotation.NonNull;

import drawable.BasePaintDrawable;

/**
 * 绘制向下箭头图形
 */
public class ArrowDrawable extends BasePaintDrawable {

    public int lastWidth = 0;
    public int lastHeight = 0;
    public Path path = new Path();

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        int width = bounds.width();
        int height = bounds.height();

        // The path is rebuilt only when the bounds size changes, and reused otherwise.
        if (lastWidth != width || lastHeight != height) {
            // The shaft width r is 30/225 of the width in integer math, e.g. 225 px gives r 30;
            // 0.70710677 is cos 45°, so d = r·√2 ≈ 42.4.
            int r = width * 30 / 225;
            float d = r / 0.70710677f;

            path.reset();
            path.moveTo(width / 2f, height);
            path.lineTo(0, height / 2f);
            path.lineTo(r * 0.70710677f, height / 2f - r * 0.70710677f);
            path.lineTo(width / 2f - r / 2f, height - d - r / 2f);
            path.lineTo(width / 2f - r / 2f, 0);
            path.lineTo(width / 2f + r / 2f, 0);
            path.lineTo(width / 2f + r / 2f, height - d - r / 2f);
            path.lineTo(width - r * 0.70710677f, height / 2f - r * 0.70710677f);
            path.lineTo(width, height / 2f);
            path.close();

            lastWidth = width;
            lastHeight = height;

        }

        canvas.drawPath(path, paint);
    }

}
