/*
 * Declares resetting the display settings and switching dark mode on or off.
 */
package app.display.settings;

public interface DisplaySettings {

    void reset();

    void setDarkMode(boolean darkMode);
}
