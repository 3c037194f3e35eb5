/*
 * Declares enabling language settings and applying them, plus the inherited refresh action.
 */
package app.display.settings;

public interface LanguageSettings extends Refreshable {

    void setLanguageEnable(boolean enable);

    void apply();
}
