package surface;

import android.view.Surface;

/**
 * Surface lifecycle: available, resized, updated and destroyed.
 */
public interface SurfaceCallback {

    void onSurfaceAvailable(Surface surface);

    void onSurfaceSizeChanged(Surface surface, int width, int height);

    boolean onSurfaceDestroyed(Surface surface);

    void onSurfaceUpdated(Surface surface);
}
