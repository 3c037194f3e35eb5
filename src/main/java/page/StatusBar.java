/*
 * Controls the page's status bar: showing and hiding it, its color, and its light or dark style.
 */
package page;

import androidx.annotation.ColorInt;

public interface StatusBar {
    void showStatusBar();

    void hideStatusBar();

    void setStatusBarColor(@ColorInt int colorInt);

    void setStyle(boolean isBgLight, boolean isApplyTheme);
}
