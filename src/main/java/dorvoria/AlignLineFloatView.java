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
    public void d(Context context) {

    }

    @Override
    public void f(final FrameLayout rootView) {
        // The marker is found through this Runnable. If it is null, no position updates ever reach
        // the lines.
        c0(new Runnable() {
            @Override
            public void run() {
                markerView = (AlignMarkerView) DokitViewManager.getInstance().o(ActivityUtils.getTopActivity(),
                        AlignMarkerView.class.getSimpleName());
                if (markerView != null) {
                    markerView.addMarker(AlignLineFloatView.this);

                }
            }
        }, 100L);
        i0(G());
        lineView = (AlignLineView) C(R.id.info_view);
    }

    @Override
    public void updatePosition(int horizontal, int vertical) {
        // When R() is true, the coordinates pass through unclamped. Otherwise each is kept at
        // least margin away from both ends of its range.
        if (!R()) {
            int margin = ConvertUtils.dp2px(30);
            // Example: with margin 60 and a bound of 1080, vertical 20 becomes 60 and 1050 becomes
            // 1020.
            if (vertical <= margin) {
                vertical = margin;
            }
            // ScreenUtils.k() decides whether L() or M() bounds each axis. The horizontal checks below
            // use the opposite one, so the two axes never share a bound.
            if (ScreenUtils.k()) {
                if (vertical >= L() - margin) {
                    vertical = L() - margin;
                }
            } else {
                if (vertical >= M() - margin) {
                    vertical = M() - margin;
                }
            }

            if (horizontal <= margin) {
                horizontal = margin;
            }
            if (ScreenUtils.k()) {
                if (horizontal >= M() - margin) {
                    horizontal = M() - margin;
                }
            } else {
                if (horizontal >= L() - margin) {
                    horizontal = L() - margin;
                }
            }
        }

        lineView.d(horizontal, vertical);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so the marker no longer calls a destroyed view.
        if (markerView != null) {
            markerView.removeMarker(this);
        }
    }

    @Override
    public boolean f0() {
        return true;
    }

    @Override
    public boolean i() {
        return false;
    }

    @Override
    public void q(DokitViewLayoutParams config) {
        config.a = 24;
        config.e = config.f =
                DokitViewLayoutParams.i;
    }

    @Override
    public View r(Context context, FrameLayout rootView) {
        // rootView supplies the layout params, but attachToRoot is false, so the view is not added
        // to it here.
        return LayoutInflater.from(context)
                .inflate(R.layout.dk_float_align_ruler_line, rootView, false);
    }
}
