/*
 * Declares a single refresh action, shared by the font and language settings.
 */
package app.display.settings;

public interface Refreshable {
    void refresh();
}
