/*
 * Shows the marker's center as distances from the left, right, top and bottom screen edges, with a
 * close button that ends the ruler. onCreate caches the screen size, and onViewCreated binds the
 * views, then 100 ms later finds the AlignMarkerView attached to the top activity and registers
 * with it. The marker then feeds its center into updatePosition, and onDestroy unregisters.
 */
package dorvoria;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.didichuxing.doraemonkit.R;
import com.didichuxing.doraemonkit.kit.core.AbsDokitView;
import com.didichuxing.doraemonkit.kit.core.DokitViewLayoutParams;
import com.didichuxing.doraemonkit.kit.core.DokitViewManager;

import app.perfdata.flags.AlignRulerSetting;
import util.ScreenUtil;

public class AlignInfoView extends AbsDokitView implements AlignMarkerView.OnAlignPositionListener {

    public TextView hexText;
    public ImageView closeButton;

    public int screenWidth;
    public int screenHeight;
    public AlignMarkerView markerView;

    @Override
    public void onCreate(Context context) {
        screenWidth = ScreenUtil.getScreenWidth();
        screenHeight = ScreenUtil.getScreenHeight();

    }

    @Override
    public void onViewCreated(final FrameLayout rootView) {

        // The marker is found by its simple class name, the tag AlignRulerKit attaches it under;
        // if none exists after the delay, markerView stays null and this registration delivers no
        // positions.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                markerView = (AlignMarkerView) DokitViewManager.getInstance().getDoKitViews(ActivityUtils.getTopActivity()).get(
                        AlignMarkerView.class.getSimpleName());
                if (markerView != null) {
                    // addMarker at once pushes the current center to all registered listeners, so
                    // the text is filled before any drag.
                    markerView.addMarker(AlignInfoView.this);
                }
            }
        }, 100L);

        initViews();

    }

    @Override
    public void updatePosition(int left, int top) {
        // Right and bottom distances use the sizes cached in onCreate(). For example, a 1080 px wide
        // screen with left = 300 gives a right distance of 780.
        int leftMargin = screenWidth - left;
        int topMargin = screenHeight - top;
        // The format gets left, right distance, top and bottom distance in that order; with a 1920
        // px screen height and top = 500 the bottom distance is 1420.
        hexText.setText(getResources().getString(R.string
                        .dk_align_info_text,
                left, leftMargin, top, topMargin));
    }

    // 初始化View，初始化事件
    public final void initViews() {
        // Each touch on the root goes to the inherited mTouchProxy, whose return value decides
        // whether the event is consumed.
        getDoKitView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return mTouchProxy.onTouchEvent(v, event);
            }
        });

        hexText = findViewById(R.id.align_hex);
        closeButton = findViewById(R.id.close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is cleared first, then the three views are detached by the simple-name
                // tags they were attached under, this one last.
                AlignRulerSetting.setAlignRulerOpen(false);
                // 移除
                DokitViewManager.getInstance().detach(AlignMarkerView
                        .class.getSimpleName());
                DokitViewManager.getInstance().detach(AlignLineFloatView
                        .class.getSimpleName());
                DokitViewManager.getInstance().detach(AlignInfoView
                        .class.getSimpleName());
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (markerView != null) {
            markerView.removeMarker(this);
        }
    }

    @Override
    public void initDokitViewLayoutParams(DokitViewLayoutParams config) {
        // The width is the screen's short side so the panel fits either orientation; y puts its
        // top 95 dp above the screen height.
        config.width = getScreenShortSideLength();
        config.height = DokitViewLayoutParams.WRAP_CONTENT;
        config.x = 0;
        config.y = ScreenUtil.getScreenHeight() - ScreenUtil.dp2px(95);
    }

    @Override
    public View onCreateView(Context context, FrameLayout rootView) {
        return LayoutInflater.from(context)
                .inflate(R.layout.dk_float_align_ruler_info, null);
    }

}
