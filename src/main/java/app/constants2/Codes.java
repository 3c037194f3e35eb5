/*
 * Two groups of int constants, Modes and Flags, each defining FIRST, SECOND and THIRD as 0, 1 and
 * 2.
 */
package app.constants2;

public class Codes {

    public class Modes {
        public static final int FIRST = 0;
        public static final int SECOND = 1;
        public static final int THIRD = 2;
    }

    public class Flags {
        public static final int FIRST = 0;
        public static final int SECOND = 1;
        public static final int THIRD = 2;
    }
}
