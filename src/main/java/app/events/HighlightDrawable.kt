/*
 * Draws a wrapped drawable and then outlines the full canvas with a stroked rectangle, yellow by
 * default, whose color can be changed later.
 */
package app.events

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.DrawableWrapper

class HighlightDrawable(drawable: Drawable?) : DrawableWrapper(drawable) {
    val paint: Paint

    override fun draw(canvas: Canvas) {
        // Content is drawn first so that the stroke drawn next sits on top of it.
        getDrawable()?.draw(canvas)
        val rect = Rect(0, 0, canvas.width, canvas.height)
        canvas.drawRect(rect, paint)
    }

    init {
        paint = Paint()
        paint.color = Color.YELLOW
        paint.strokeWidth = 8.0f
        paint.style = Paint.Style.STROKE
    }

    fun setStrokeColor(color: Int) {
        paint.color = color
    }
}
