/*
 * An interceptor in the photo request chain that writes count, maxSize and source into the request
 * and then passes it on. The setters return this so calls can be chained.
 */
package app.camera;

import interceptor.Interceptor;
import trace.PhotoRequestCallback;
import trace.PhotoRequest;

/** The camera launch's limits: how many photos, their longest side in pixels, and their source. */
public class CameraOptions extends Interceptor {
    public int count = 1;
    public int maxSize;
    public int source;

    public CameraOptions setCount(int count) {
        this.count = count;
        return this;
    }

    public CameraOptions setMaxSize(int maxSize) {
        this.maxSize = maxSize;
        return this;
    }

    public CameraOptions setSource(int source) {
        this.source = source;
        return this;
    }

    /**
     * The three values overwrite what the request held. If their setters were never called, count
     * is 1 and maxSize and source are 0. The callback is always called, so the chain always goes
     * on.
     */
    @Override
    public void process(PhotoRequest request, PhotoRequestCallback callback) {
        request.setCount(count);
        request.setMaxSize(maxSize);
        request.setSource(source);
        callback.onResult(request);
    }
}
