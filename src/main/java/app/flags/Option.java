/*
 * Fixed set of options, each a code with active and hidden flags; VALUES lists them in code order,
 * so VALUES[n].code equals n.
 */
package app.flags;

public class Option {

    public static final Option OPTION_0 = new Option(0, true, false);
    /**
     * The only option created hidden.
     */
    @Deprecated
    public static final Option OPTION_1 = new Option(1, true, true);
    /**
     * The only option created inactive.
     */
    public static final Option OPTION_2 = new Option(2, false, false);
    public static final Option OPTION_3 = new Option(3, true, false);
    public static final Option OPTION_4 = new Option(4, true, false);
    public static final Option[] VALUES = new Option[]{
        OPTION_0, OPTION_1, OPTION_2, OPTION_3, OPTION_4};

    public final int code;
    public final boolean active;
    public final boolean hidden;

    public Option(int code, boolean active, boolean hidden) {
        this.code = code;
        this.active = active;
        this.hidden = hidden;
    }
}
