package graphics.doodle.core

/**
 * The doodle board that a brush draws for (each brush is made with it); StrokeBrush calls none of
 * its members.
 */
interface Doodle
