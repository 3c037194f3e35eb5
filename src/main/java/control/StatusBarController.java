package control;

/**
 * Sets the status bar of a web page's screen: immersive or not with dark or light icons, a colour,
 * or the dark and light presets.
 */
public interface StatusBarController {

    void setImmersion(boolean immersion, boolean darkFont);

    void applyDarkStatusBar();

    void applyLightStatusBar();

    void setStatusBarColor(int color);
}
