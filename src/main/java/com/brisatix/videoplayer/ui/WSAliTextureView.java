/*
 * Turns raw touches on the video surface into the seven callbacks of GestureListener. Each
 * constructor calls init, which builds one GestureDetector whose listener forwards each detected
 * gesture. onTouchEvent feeds events to that detector only while a GestureListener is set, and
 * every forwarding callback checks the listener again before calling it.
 */
package com.brisatix.videoplayer.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.TextureView;

/**
 * The texture the Aliyun player renders to (WSVideoPlayerView hands its SurfaceTexture to the
 * player). Touches on it are read by a GestureDetector and passed to the GestureListener: a drag
 * that moves more vertically than horizontally is reported as onVerticalScroll, any other drag as
 * onScroll.
 */
public class WSAliTextureView extends TextureView {

    /**
     * Callbacks get the detector's own events; the scroll distances are the last position minus
     * the new one, in pixels.
     */
    public interface GestureListener {
        void onDown(MotionEvent e);

        void onSingleTap(MotionEvent e);

        void onDoubleTap(MotionEvent e);

        void onLongPress(MotionEvent e);

        void onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);

        void onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);

        void onVerticalScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);
    }

    public GestureListener gestureListener;
    public GestureDetector gestureDetector;

    public WSAliTextureView(Context context) {
        super(context);
        init(context);
    }

    public WSAliTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WSAliTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Final, so no subclass can override this method while the constructors call it.
     */
    public final void init(Context context) {
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                if (gestureListener != null) {
                    gestureListener.onDown(e);
                }
                // True so that the detector goes on to see the rest of the gesture.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (gestureListener != null) {
                    gestureListener.onSingleTap(e);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (gestureListener != null) {
                    gestureListener.onDoubleTap(e);
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (gestureListener != null) {
                    gestureListener.onLongPress(e);
                }
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (gestureListener != null) {
                    // The choice is made per scroll event: e.g. distanceX 3 and distanceY -10 goes
                    // to onVerticalScroll, while equal magnitudes go to onScroll, so one drag can
                    // switch between the two.
                    if (Math.abs(distanceY) > Math.abs(distanceX)) {
                        gestureListener.onVerticalScroll(e1, e2, distanceX, distanceY);
                    } else {
                        gestureListener.onScroll(e1, e2, distanceX, distanceY);
                    }
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (gestureListener != null) {
                    gestureListener.onFling(e1, e2, velocityX, velocityY);
                }
                return true;
            }
        });
    }

    /**
     * A null listener turns gesture handling off; onTouchEvent then falls back to the TextureView
     * default.
     */
    public void setVideoGestureListener(GestureListener listener) {
        this.gestureListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a listener the touch is left to the views below.
        if (gestureListener == null) {
            return super.onTouchEvent(event);
        }
        // For a down event this returns the true from onDown, which keeps the rest of the gesture
        // coming to this view.
        return gestureDetector.onTouchEvent(event);
    }
}
