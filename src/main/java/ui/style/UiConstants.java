/*
 * Groups string tokens for UI styling into nested interfaces, one per kind of setting. Interface
 * fields are implicitly public static final, and these String constants are compile-time constants
 * inlined into the code that uses them, so a changed value takes effect only after callers are
 * recompiled.
 */
package ui.style;

public class UiConstants {

    /**
     * IndicatorSize and TextSize share "huge", "large", "small" and "xsmall", so a value alone
     * does not show which group it came from.
     */
    public static interface IndicatorSize {

        public static final String BASE = "base";

        public static final String FATDOT = "fatdot";

        public static final String HUGE = "huge";

        public static final String LARGE = "large";

        public static final String NORMAL = "normal";

        public static final String SLIMDOT = "slimdot";

        public static final String SMALL = "small";

        public static final String XSMALL = "xsmall";
    }

    /**
     * Declared alphabetically rather than by speed, so there is no usable order among them;
     * compare them for equality only.
     */
    public static interface AnimationSpeed {

        public static final String FAST = "fast";

        public static final String IMMEDIATE = "immediate";

        public static final String NORMAL = "normal";

        public static final String SLOW = "slow";

        public static final String XFAST = "xfast";

        public static final String XSLOW = "xslow";
    }

    /**
     * The codes are stored as given; used as IconFontManager.getColor's colorName, each must be a
     * key of the current style's colorValues.
     */
    public static interface ColorToken {

        public static final String COLOR_BODY = "B";

        public static final String COLOR_EC = "EC";

        public static final String COLOR_MR = "MR";

        public static final String COLOR_N1 = "N1";

        public static final String COLOR_N2 = "N2";

        public static final String COLOR_N3 = "N3";

        public static final String COLOR_N4 = "N4";

        public static final String COLOR_N5 = "N5";

        public static final String COLOR_N6 = "N6";

        public static final String COLOR_N7 = "N7";

        public static final String COLOR_N8 = "N8";

        public static final String COLOR_NBC = "NBC";

        public static final String COLOR_NC = "NC";

        public static final String COLOR_SC = "SC";

        public static final String COLOR_STC = "STC";

        public static final String COLOR_TC = "TC";

        public static final String COLOR_WHITE = "W";
    }

    /**
     * "normal" is also the value of NORMAL in IndicatorSize, AnimationSpeed, FontWeight and
     * TextSize.
     */
    public static interface DialogStyle {

        public static final String DIALOG = "dialog";
        public static final String MODAL = "modal";
        public static final String NORMAL = "normal";
    }

    public static interface FontWeight {

        public static final String LIGHT = "light";
        public static final String NORMAL = "normal";
        public static final String THICK = "thick";
    }

    /**
     * Plain strings sort textually, so "T10" comes before "T2"; to order levels, compare the
     * number after T, e.g. 10 versus 2.
     */
    public static interface TextLevel {

        public static final String LEVEL_0 = "T0";

        public static final String LEVEL_1 = "T1";

        public static final String LEVEL_10 = "T10";

        public static final String LEVEL_11 = "T11";

        public static final String LEVEL_12 = "T12";

        public static final String LEVEL_2 = "T2";

        public static final String LEVEL_3 = "T3";

        public static final String LEVEL_4 = "T4";

        public static final String LEVEL_5 = "T5";

        public static final String LEVEL_6 = "T6";

        public static final String LEVEL_7 = "T7";

        public static final String LEVEL_8 = "T8";

        public static final String LEVEL_9 = "T9";
    }

    public static interface TextSize {

        public static final String HUGE = "huge";

        public static final String LARGE = "large";

        public static final String NORMAL = "normal";

        public static final String SMALL = "small";

        public static final String XSMALL = "xsmall";
    }

    /**
     * STANDARD equals IconFontManager's default currentStyleName, so it names the style getColor
     * reads until something changes it.
     */
    public static interface ThemeMode {

        public static final String DARK = "dark";
        public static final String STANDARD = "standard";
    }
}
