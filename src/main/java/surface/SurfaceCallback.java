/*
 * Surface lifecycle callback extending the GSY player's surface listener, reporting availability,
 * size changes, destruction and updates.
 */
package surface;

import android.view.Surface;

import com.shuyu.gsyvideoplayer.render.view.listener.IGSYSurfaceListener;

public interface SurfaceCallback extends IGSYSurfaceListener {

    void onSurfaceAvailable(Surface surface);

    void onSurfaceSizeChanged(Surface surface, int width, int height);

    boolean onSurfaceDestroyed(Surface surface);

    void onSurfaceUpdated(Surface surface);
}
