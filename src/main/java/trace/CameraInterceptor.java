package trace;

import interceptor.Interceptor;

/** A camera interceptor that works on the photo request (e.g. adds the location). */
public abstract class CameraInterceptor extends Interceptor {
}
