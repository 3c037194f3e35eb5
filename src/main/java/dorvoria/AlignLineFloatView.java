/*
 * Draws guide lines through the marker's center across a full-screen, fixed overlay. After
 * creation it waits 100 ms, looks up the AlignMarkerView in the top activity and registers, so the
 * marker calls updatePosition with its center. Outside normal mode the coordinates are clamped 30
 * dp inside the screen before reaching AlignLineView.showInfo; onDestroy unregisters.
 */
package dorvoria;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.didichuxing.doraemonkit.R;
import com.didichuxing.doraemonkit.kit.alignruler.AlignLineView;
import com.didichuxing.doraemonkit.kit.core.AbsDokitView;
import com.didichuxing.doraemonkit.kit.core.DokitViewLayoutParams;
import com.didichuxing.doraemonkit.kit.core.DokitViewManager;

/**
 * 全局对齐view
 */
public class AlignLineFloatView extends AbsDokitView
        implements AlignMarkerView.OnAlignPositionListener {
    public AlignLineView lineView;
    public AlignMarkerView markerView;


    @Override
    public void onCreate(Context context) {

    }

    @Override
    public void onViewCreated(final FrameLayout rootView) {
        // Same delayed lookup as the info panel; a missing marker leaves markerView null and no
        // positions arrive.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                markerView = (AlignMarkerView) DokitViewManager.getInstance().getDoKitViews(ActivityUtils.getTopActivity()).get(
                        AlignMarkerView.class.getSimpleName());
                if (markerView != null) {
                    markerView.addMarker(AlignLineFloatView.this);

                }
            }
        }, 100L);
        setDoKitViewNotResponseTouchEvent(getDoKitView());
        // lineView is bound here, before the delayed runnable can register and trigger
        // updatePosition, which dereferences it.
        lineView = (AlignLineView) findViewById(R.id.info_view);
    }

    @Override
    public void updatePosition(int horizontal, int vertical) {
        // When isNormalMode() is true, the coordinates pass through unclamped. Otherwise each is kept at
        // least margin away from both ends of its range.
        if (!isNormalMode()) {
            // At a density of 3.0 the margin is 90 px: in portrait on a 1080 x 1920 screen,
            // vertical 1900 becomes 1830 and horizontal 20 becomes 90.
            int margin = ConvertUtils.dp2px(30);
            if (vertical <= margin) {
                vertical = margin;
            }
            // ScreenUtils.isPortrait() decides whether getScreenLongSideLength() or getScreenShortSideLength() bounds each axis. The horizontal checks below
            // use the opposite one, so the two axes never share a bound.
            if (ScreenUtils.isPortrait()) {
                if (vertical >= getScreenLongSideLength() - margin) {
                    vertical = getScreenLongSideLength() - margin;
                }
            } else {
                if (vertical >= getScreenShortSideLength() - margin) {
                    vertical = getScreenShortSideLength() - margin;
                }
            }

            if (horizontal <= margin) {
                horizontal = margin;
            }
            if (ScreenUtils.isPortrait()) {
                if (horizontal >= getScreenShortSideLength() - margin) {
                    horizontal = getScreenShortSideLength() - margin;
                }
            } else {
                if (horizontal >= getScreenLongSideLength() - margin) {
                    horizontal = getScreenLongSideLength() - margin;
                }
            }
        }

        lineView.showInfo(horizontal, vertical);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (markerView != null) {
            markerView.removeMarker(this);
        }
    }

    @Override
    public boolean restrictBorderline() {
        // Returns true, whereas the marker returns false.
        return true;
    }

    @Override
    public boolean canDrag() {
        // The overlay cannot be dragged; only the marker moves and this view just redraws.
        return false;
    }

    @Override
    public void initDokitViewLayoutParams(DokitViewLayoutParams config) {
        config.flags = 24;
        // Filling the screen makes the marker's screen coordinates usable directly as line
        // positions in this view.
        config.width = config.height =
                DokitViewLayoutParams.MATCH_PARENT;
    }

    @Override
    public View onCreateView(Context context, FrameLayout rootView) {
        // Inflating against rootView with attachToRoot false keeps the XML root's layout params,
        // unlike the marker and info views, which inflate with a null parent.
        return LayoutInflater.from(context)
                .inflate(R.layout.dk_float_align_ruler_line, rootView, false);
    }
}
