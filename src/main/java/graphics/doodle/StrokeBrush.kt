/*
 * Draws a stored path as a round-capped, anti-aliased stroke. setPath copies the given path in,
 * and draw rebuilds the paint each time before applying the brush's pen, stroke and shadow
 * configs.
 */
package graphics.doodle

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import graphics.doodle.core.Doodle

class StrokeBrush(doodle: Doodle, attrs: BrushAttrs) : Brush(doodle, attrs) {


    private val path: Path = Path()

    private val paint: Paint = Paint()

    override fun draw(canvas: Canvas) {
        // Resetting first keeps the settings of a previous draw from carrying over.
        paint.reset()
        paint.isAntiAlias = true
        paint.isDither = true
        paint.style = Paint.Style.STROKE
        paint.strokeCap = Paint.Cap.ROUND
        paint.strokeWidth = size.toFloat()
        penConfig()?.config(this, paint)
        strokeConfig()?.config(this, paint)

        shadowConfig()?.config(this, paint)
        // The stroke is drawn from a copy of the stored path.
        canvas.drawPath(Path(path), paint)
    }

    fun setPath(path: Path) {
        // Resetting first makes the new path replace the old contents instead of being appended.
        this.path.reset()
        this.path.addPath(path)
    }
}
