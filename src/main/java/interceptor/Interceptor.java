package interceptor;

import trace.PhotoRequestCallback;
import trace.PhotoRequest;

/**
 * One step of the camera launch chain: it reads or fills the photo request and hands it on with
 * callback.onResult. InterceptorManager runs the steps in the order they were added.
 */
public abstract class Interceptor {

    /** Runs this step; subclasses may act before or after calling it. */
    public void start(PhotoRequest request, PhotoRequestCallback callback) {
        process(request, callback);
    }

    public abstract void process(PhotoRequest request, PhotoRequestCallback callback);
}
