/*
 * Implementations return View visibility constants, as TerminalConfigViewState does.
 */
package app.setting.sound3;

/**
 * 控制界面（占位图、内容）的可见性。
 */

public interface VisibilityState{
    int getContentVisibility();
    int getPlaceholderVisibility();
}
