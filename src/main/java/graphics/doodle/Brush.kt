package graphics.doodle

import android.graphics.Canvas
import graphics.doodle.core.Doodle

/** A brush of the doodle board: draws itself with the size and configurations of its attrs. */
abstract class Brush(val doodle: Doodle, val attrs: BrushAttrs) {

    val size: Int
        get() = attrs.size

    fun penConfig(): BrushConfig? = attrs.penConfig

    fun strokeConfig(): BrushConfig? = attrs.strokeConfig

    fun shadowConfig(): BrushConfig? = attrs.shadowConfig

    abstract fun draw(canvas: Canvas)
}
