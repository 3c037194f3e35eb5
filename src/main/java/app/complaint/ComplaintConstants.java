/*
 * Holds one shared integer constant for the complaint package.
 */
package app.complaint;

public class ComplaintConstants {
    public static final int DEFAULT_LIMIT= 4;
}
