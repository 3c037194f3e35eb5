/*
 * Maps a terminal config list to view visibility: content shows only for a non-empty list, and the
 * placeholder never shows.
 */
package app.setting.sound3;

import android.view.View;

import com.brisatix.rennevel.ui.setting.sound.store.domain.model.TerminalConfig;

import java.util.List;

public class TerminalConfigViewState implements VisibilityState{
    /**
     * Holds the caller's list by reference, so later changes to that list change the content
     * visibility.
     */
    public List<TerminalConfig> terminalConfigs;
    public TerminalConfigViewState(List<TerminalConfig> list){
        terminalConfigs = list;
    }

    /**
     * 根据数据状态，返回内容可见性。
     */
    @Override
    public int getContentVisibility() {
        return terminalConfigs == null || terminalConfigs.isEmpty() ? View.GONE : View.VISIBLE;
    }

    /**
     * 返回占位图可见性，始终隐藏。
     */
    @Override
    public int getPlaceholderVisibility() {
        return View.GONE;
    }
}
