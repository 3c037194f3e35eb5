package route;

import android.os.Bundle;

/**
 * The route request that a permission interceptor sees: its path, its extras as a Bundle and an
 * optional transition that the interceptor may set.
 */
public class Postcard {
    public String path;
    public Bundle extras;
    public int enterAnim = -1;
    public int exitAnim = -1;

    public Postcard(String path, Bundle extras) {
        this.path = path;
        this.extras = extras == null ? new Bundle() : extras;
    }

    public String getPath() {
        return path;
    }

    public Postcard setPath(String path) {
        this.path = path;
        return this;
    }

    public Bundle getExtras() {
        return extras;
    }

    public Postcard withTransition(int enterAnim, int exitAnim) {
        this.enterAnim = enterAnim;
        this.exitAnim = exitAnim;
        return this;
    }
}
