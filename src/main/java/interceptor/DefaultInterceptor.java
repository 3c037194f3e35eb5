package interceptor;

import trace.PhotoRequestCallback;
import trace.PhotoRequest;

/**
 * The check that every camera launch ends with unless it is turned off: a photo request with no
 * count or size limit gets one photo and no size limit.
 */
public class DefaultInterceptor extends Interceptor {

    @Override
    public void process(PhotoRequest request, PhotoRequestCallback callback) {
        if (request.getCount() <= 0) {
            request.setCount(1);
        }
        callback.onResult(request);
    }
}
