package graphics.doodle

/** A brush's settings: its size and the paint configurations that its draw applies in turn. */
class BrushAttrs(
    val size: Int,
    val penConfig: BrushConfig? = null,
    val strokeConfig: BrushConfig? = null,
    val shadowConfig: BrushConfig? = null,
)
