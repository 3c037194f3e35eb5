/*
 * Theme callbacks; NaviBarImpl fires the first three before recoloring itself.
 */
package app.navibar;

public interface ThemeListener {

    void onDarkTheme();

    void onDefaultTheme();

    void onBackgroundColor(int color);

    void setStatusBarTheme(boolean light, boolean dark);
}
