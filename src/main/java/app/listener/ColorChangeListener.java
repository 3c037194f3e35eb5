/*
 * Callback receiving a color as hue, saturation and value floats.
 */
package app.listener;

public interface ColorChangeListener {

    void onColorChanged(float hue, float saturation, float value);
}
