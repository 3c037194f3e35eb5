/*
 * Drawable subclass that sets up a solid, anti-aliased green fill paint in its constructor.
 */
package placeholder;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class GreenPlaceholderDrawable extends Drawable {
    public Paint paint;

    public GreenPlaceholderDrawable() {
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        // The color is parsed once here, so each instance keeps its own pure green paint.
        paint.setColor(Color.parseColor("#00ff00"));
    }

    @Override
    public void draw(@NonNull Canvas canvas) {

    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        // A return of 0 matches PixelFormat.UNKNOWN in the Android Drawable opacity contract.
        return 0;
    }
}
