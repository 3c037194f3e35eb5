package graphics.doodle

import android.graphics.Paint

/** Sets part of a brush's paint (pen, stroke, shadow) before it draws. */
fun interface BrushConfig {
    fun config(brush: Brush, paint: Paint)
}
