/*
 * Declares a single dismiss action for objects that can be closed.
 */
package app.display.settings;

public interface Dismissible {
    void dismiss();
}
