/*
 * Ordered set of fixed levels, each with an index and a sparse flag, that precedes, next and
 * previous compare and step through by looking up VALUES by index.
 */
package app.flags;

public class Level {

    public static final Level LEVEL_0 = new Level(0, false);
    public static final Level LEVEL_1 = new Level(1, true);
    public static final Level LEVEL_2 = new Level(2, false);
    public static final Level LEVEL_3 = new Level(3, true);
    public static final Level LEVEL_4 = new Level(4, false);
    public static final Level LEVEL_5 = new Level(5, true);
    public static final Level LEVEL_6 = new Level(6, false);
    public static final Level LEVEL_7 = new Level(7, true);
    public static final Level LEVEL_8 = new Level(8, false);
    public static final Level LEVEL_9 = new Level(9, true);
    public static final Level LEVEL_10_A = new Level(10, false);
    public static final Level LEVEL_10_B = new Level(10, true);
    /**
     * Each entry's position equals its index except LEVEL_10_B, which sits at 11, so next from
     * LEVEL_10_A (index 10) reaches LEVEL_10_B.
     */
    public static final Level[] VALUES = new Level[]{
        LEVEL_0, LEVEL_1, LEVEL_2, LEVEL_3, LEVEL_4, LEVEL_5, LEVEL_6, LEVEL_7, LEVEL_8, LEVEL_9, LEVEL_10_A, LEVEL_10_B};

    public final int index;
    public final boolean sparse;

    public Level(int index, boolean sparse) {
        this.index = index;
        this.sparse = sparse;
    }

    public boolean precedes(Level other) {
        int oIndex = other.index;
        // On equal index only a non-sparse level or LEVEL_9 counts as preceding: LEVEL_10_A
        // precedes LEVEL_10_B, but not the reverse.
        return this.index < oIndex ||
               ((!this.sparse || LEVEL_9 == this) && this.index == oIndex);
    }

    public Level next() {
        return this.sparse ? this : VALUES[this.index + 1];
    }

    public Level previous() {
        if (this.sparse) {
            Level prev = VALUES[this.index - 1];
            // Stepping back from LEVEL_10_B finds LEVEL_9, which is sparse, so the result falls to
            // LEVEL_0.
            return prev.sparse ? LEVEL_0 : prev;
        }
        return this;
    }
}
