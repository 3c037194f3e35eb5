/*
 * Bit mask constants with values 2, 4 and 8, an all-bits mask, and a check that an int shares a
 * set bit with a mask.
 */
package app.event;

public class BitFlags {
    public static final int FLAG_BIT1 = 0b10;
    public static final int FLAG_BIT2 = 1 << 2;
    public static final int FLAG_BIT3 = 8;
    // every bit except the sign bit
    public static final int FLAG_ALL = Integer.MAX_VALUE;

    /**
     * True when f and flag have at least one bit in common, so a zero flag always gives false.
     */
    public static boolean hasFlag(int f, int flag) {
        return (f & flag) != 0;
    }
}
