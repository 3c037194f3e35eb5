/*
 * Singleton marker object whose string form is NONE.
 */
package app.callback3;

public final class Sentinel {

    public static final Sentinel NONE = new Sentinel();

    @Override
    public String toString() {
        return "NONE";
    }
}
