package ui.refresh;

import com.didichuxing.doraemonkit.widget.easyrefresh.State;

/**
 * Pull start and release are reported apart from onMove, which carries position, offsets, touch
 * flag and state.
 */
public interface RefreshMoveListener {

    void onPullStart();

    void onPullRelease();

    /**
     * 有 content 跟随移动时，此处实时更新 content 的位置信息
     * @param contentPos
     * @param xOffset
     * @param yOffset
     * @param isTouch
     * @param state
     */
    void onMove(float contentPos, float xOffset, float yOffset, boolean isTouch, State state);

    void complete();

    void reset();

}
