/*
 * Single-method callback told when a Surface becomes available.
 */
package surface;

import android.view.Surface;

public interface SurfaceAvailableListener {

    void onSurfaceAvailable(Surface surface);
}
