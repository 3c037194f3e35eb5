/*
 * Declares controls for font weight, size and dynamic sizing, plus the refresh action inherited
 * from Refreshable.
 */
package app.display.settings;

public interface FontSettings extends Refreshable {

    void setFontWeight(int weight);

    float getFontSize();

    void setDynamical(boolean enabled);

    void setPageDynamical(boolean affected);

    void setAreaDynamical(boolean affected);
}
