package app.perfdata.flags;

/** Which floating performance charts are on: frame rate, CPU, memory, network (types 4, 2, 3, 1). */
public class FloatPerformanceManager {
    public static boolean flagOne;
    public static boolean flagTwo;
    public static boolean flagThree;
    public static boolean flagFour;
}
