/*
 * Lets the user drag a video player by rewriting its FrameLayout margins, clamped between 0 and
 * maxLeft or maxTop. Down records the touch point, move repositions the player, and up decides
 * whether the gesture was a drag.
 */
package gesture;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class TouchDragListener implements View.OnTouchListener {

    public int downRawY;
    public int downRawX;
    public int offsetX;
    public int offsetY;
    public int maxTop = 0;
    public int maxLeft = 0;
    public GSYBaseVideoPlayer player;

    public TouchDragListener(GSYBaseVideoPlayer player,int maxLeft, int maxTop) {
        this.maxLeft = maxLeft;
        this.maxTop = maxTop;
        this.player = player;
    }

    @Override
    public boolean onTouch(View v, MotionEvent e) {
        int rawX = (int) e.getRawX();
        int rawY = (int) e.getRawY();
        FrameLayout.LayoutParams params;
        // Masking with 0xff keeps the action code and drops the pointer index bits.
        switch (e.getAction() & 0xff) {
            case MotionEvent.ACTION_UP:
                // Moving 5 px or more on either axis consumes the up event, so the view's click
                // does not fire after a drag.
                return Math.abs(downRawY - rawY) >= 5 || Math.abs(downRawX - rawX) >= 5;
            case MotionEvent.ACTION_MOVE:
                params = (FrameLayout.LayoutParams) player.getLayoutParams();
                params.leftMargin = rawX - this.offsetX;
                params.topMargin = rawY - this.offsetY;
                // Example: with offset (200, 350) and the finger at (500, 420), the margins become
                // (300, 70); with maxLeft 250, the left margin becomes 250.
                if (params.leftMargin >= maxLeft){
                    params.leftMargin = maxLeft;
                }
                if (params.topMargin >= maxTop){
                    params.topMargin = maxTop;
                }
                if (params.leftMargin <= 0) {
                    params.leftMargin = 0;
                }
                if (params.topMargin <= 0) {
                    params.topMargin = 0;
                }
                player.setLayoutParams(params);
                break;
            case MotionEvent.ACTION_DOWN:
                downRawX = rawX;
                downRawY = rawY;
                params = (FrameLayout.LayoutParams) player.getLayoutParams();
                // Offset from the finger to the margin corner, so the player keeps its grip point
                // while moving.
                this.offsetX = rawX - params.leftMargin;
                this.offsetY = rawY - params.topMargin;
                break;
            default:
                break;
        }
        return false;
    }
}
