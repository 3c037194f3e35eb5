/*
 * Acts as the draggable reference point whose center drives the other ruler views. It starts at
 * the screen middle and keeps a list of listeners; on registration, on a layout update and on each
 * move it computes its center and calls updatePosition on every listener. In normal mode the
 * origin is the normal layout params' margins, otherwise the system layout params' x and y.
 * Destroying it clears the list.
 */
package dorvoria;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.didichuxing.doraemonkit.R;
import com.didichuxing.doraemonkit.kit.core.AbsDokitView;
import com.didichuxing.doraemonkit.kit.core.DokitViewLayoutParams;

import java.util.ArrayList;
import java.util.List;

import util.ScreenUtil;

/**
 * 所有其他view将根据它的坐标 来计算距离边缘的距离
 */
public class AlignMarkerView extends AbsDokitView {

    /**
     * No duplicate check: a listener added twice gets two calls per update, and ArrayList.remove
     * drops only one occurrence.
     */
    public List<OnAlignPositionListener> markers = new ArrayList<>();

    @Override
    public void onCreate(Context context) {

    }

    @Override
    public void onViewCreated(FrameLayout rootView) {

    }

    @Override
    public void initDokitViewLayoutParams(DokitViewLayoutParams config) {
        config.width = config.height =
                DokitViewLayoutParams.WRAP_CONTENT;
        // These put the view's top-left corner at the middle, so on a 1080 px wide screen x is 540
        // and, for an 80 px wide view, the reported center x is 580.
        config.x = ScreenUtil.getScreenWidth() / 2;
        config.y = ScreenUtil.getScreenHeight() / 2;
    }

    @Override
    public View onCreateView(Context context, FrameLayout rootView) {
        return LayoutInflater.from(context)
                .inflate(R.layout.dk_float_align_ruler_marker, null);
    }

    @Override
    public boolean restrictBorderline() {
        return false;
    }

    public void addMarker(OnAlignPositionListener listener) {
        // The loop then refreshes every listener, not only the new one, so earlier listeners get a
        // repeat of the same position.
        markers.add(listener);

        for (OnAlignPositionListener marker : markers) {
            // Both branches report the center. isNormalMode() only picks whether getNormalLayoutParams() margins or getSystemLayoutParams()
            // coordinates serve as the origin.
            if (isNormalMode()) {
                marker.updatePosition(
                        getNormalLayoutParams().leftMargin +
                                (getDoKitView().getWidth() / 2),
                        getNormalLayoutParams().topMargin +
                                (getDoKitView().getHeight() / 2)
                );
            } else {
                marker.updatePosition(
                        getSystemLayoutParams().x +
                                (getDoKitView().getWidth() / 2),
                        getSystemLayoutParams().y +
                                (getDoKitView().getHeight() / 2)
                );
            }
        }
    }

    /**
     * 移除滑动监听
     *
     * @param listener 回调对象
     */
    public void removeMarker(OnAlignPositionListener listener) {
        // Removing a listener that is not in the list changes nothing.
        markers.remove(listener);
    }

    /**
     * 回调每个遮罩view的位置更新接口
     */
    public interface OnAlignPositionListener {
        void updatePosition(int horizontal, int vertical);
    }


    @Override
    public void updateViewLayout(String tag, boolean isOver) {
        // The base update runs first so the layout params read below already hold the new
        // position.
        super.updateViewLayout(tag, isOver);
        for (OnAlignPositionListener marker : markers) {
            if (isNormalMode()) {
                marker.updatePosition(
                        getNormalLayoutParams().leftMargin +
                                (getDoKitView().getWidth() / 2),
                        getNormalLayoutParams().topMargin +
                                (getDoKitView().getHeight() / 2)
                );
            } else {
                marker.updatePosition(
                        getSystemLayoutParams().x +
                                (getDoKitView().getWidth() / 2),
                        getSystemLayoutParams().y +
                                (getDoKitView().getHeight() / 2)
                );
            }
        }
    }

    @Override
    public void onMove(int ps,
                                int pl, int width, int height) {
        // The four arguments go only to the base class; the center is reread from layout params,
        // for example leftMargin 400 with width 81 gives 400 + 40 = 440 through integer division.
        super.onMove(ps, pl, width, height);

        for (OnAlignPositionListener marker : markers) {
            if (isNormalMode()) {
                marker.updatePosition(
                        getNormalLayoutParams().leftMargin +
                                (getDoKitView().getWidth() / 2),
                        getNormalLayoutParams().topMargin +
                                (getDoKitView().getHeight() / 2)
                );
            } else {
                marker.updatePosition(
                        getSystemLayoutParams().x +
                                (getDoKitView().getWidth() / 2),
                        getSystemLayoutParams().y +
                                (getDoKitView().getHeight() / 2)
                );
            }
        }
    }

    // 清除所有监听
    public final void clearMarkers() {
        markers.clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Once cleared, later removeMarker calls from the line and info views find nothing to
        // remove.
        clearMarkers();
    }
}
